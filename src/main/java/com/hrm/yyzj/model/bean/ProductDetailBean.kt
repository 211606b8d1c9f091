/*
 * Carries one product's detail: Double prices, a nested logistics bean and picture URLs in a
 * single String.
 */
package com.hrm.yyzj.model.bean

/**
 * Only isValide is mutable, and changing it alters equals and hashCode.
 */
data class ProductDetailBean(
        val attribute: String,
        val channel: String,
        val details: String,
        val name: String,
        val price: Double,
        val id: String,
        val code: String,
        val logisticDistribution: LogisticDistributionBean,
        val originalPrice: Double,
        val pictureUrls: String,        //商品图
        val refundNotice: String,
        val returnConditions: String,
        val type: String,
        val rootCategory: Int,       //根节点0-保健品1-矩阵子公司2-大消费
        var isValide: Boolean,
        val storage: Int
)
