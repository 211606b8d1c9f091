package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

//请假详情
data class HolidayDetailBean(
    @SerializedName("AuditState") val auditState: Int,//0 待审核   1 审核中   2审核通过   3驳回
    val BusinessKey: String,
    val BusinessType: String,//事项类型
    val CompletedDate: String,//审核完成时间
    @SerializedName("FormDataJson") val formDataJson: String,//请假/加班信息 json格式
    @SerializedName("Id") val id: String,
    @SerializedName("Initiator") val initiator: String,//发起人Id
    val Name: String,//发起人名字
    @SerializedName("RejectReason") val rejectReason: String,
    val StartDate: String,//发起时间
    @SerializedName("StepApprovers") val stepApprovers: StepApproverDetail//审批人列表
)
