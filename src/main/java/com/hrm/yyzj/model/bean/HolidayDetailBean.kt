package com.hrm.yyzj.model.bean

//请假详情
data class HolidayDetailBean(
    val AuditState: Int,//0 待审核   1 审核中   2审核通过   3驳回
    val BusinessKey: String,
    val BusinessType: String,//事项类型
    val CompletedDate: String,//审核完成时间
    val FormDataJson: String,//请假/加班信息 json格式
    val Id: String,
    val Initiator: String,//发起人Id
    val Name: String,//发起人名字
    val RejectReason: String,
    val StartDate: String,//发起时间
    val StepApprovers: StepApproverDetail//审批人列表
)
