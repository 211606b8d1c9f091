package com.hrm.yyzj.model.bean

/**
 * @Description 用户已领取的贺卡包
 *
 *   id	Int	r行ID（主键，自增）	①	②	④	⑤
packageName	String	礼包名称	①	②	④	⑤
blessingWord	String	祝福语	①	②	④	⑤
pictureName	String	请祥和	①	②	④	⑤
packagePrice	String	价格	①	②	④	⑤
customerName	String	用户姓名	①	②	④	⑤
state	String	用户领取礼包状态	①	②	④	⑤
grantTime	String	发放时间	②	④	⑤
exchangeDeadline	String	当次礼品卡有效期	②	④	⑤
validDay	String	订单有效期时间（从发放时间开始数）;示例：【0.5】= 半个月；【1】=一个月；以此类推	②	④	⑤
peopleName	String	赠送人姓名	②	④	⑤
packageType	String	礼包类型；【将领取：0】；【可选：1】；【自选：2】	②	④	⑤
packageIsCompose	Boolean	是否是组合包	②	④	⑤
packageId	String	自定义 礼包ID	②	④	⑤
couponTotalPrice	Int	礼包金额（单位：人民币 分）	②	④	⑤
couponRemainPrice	Int	礼包剩余金额（单位：人民币 分）	②	④	⑤
greetingCardInfo	object	【此次用于兑换的】礼包信息	②	④	⑤
 */
data class FestivalListBean(
    val blessingWord: String,
    val couponRemainPrice: Int,
    val couponTotalPrice: Int,
    val customerName: String,
    val exchangeDeadline: String,
    val grantTime: String,
    val id: Int,
    val packageId: String,
    val packageIsCompose: Boolean,
    val packageName: String,
    val packagePrice: String,
    val packageType: String,
    val peopleName: String,
    val pictureName: String,
    val greetingCardInfo: FestivalHeaderBean,
    val state: String,
    val validDay: String
)
