package com.hrm.yyzj.model.bean

/**
 * productAttribute, receiveName, remark, telphone and distributionInfo may be null, while productCode and
 * receiveAddress must always be given.
 */
data class RealProductCommitBean(

    /**
     * 属性一
     */
    val productAttribute: ArrayList<SkuAttributeEntity>?,
    val productCode: String,
    val productPrice: Double,
    val productNum:Int,
    /**
     * 地址详情实体类
     */
    val receiveAddress: GoodDetailAddressBean,
    val receiveName: String?,
    val remark: String?,
    val telphone: String?,
    /**
     * 蛋糕的预计送达时间
     */
    val distributionInfo: PostBirthData? = null



)
