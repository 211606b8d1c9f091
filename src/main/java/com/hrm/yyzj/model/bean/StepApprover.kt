/*
 * Gson-mapped approval step naming the current and superior approvers with ID cards, the step
 * order, a title, a person name, and the state as text and integer.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class StepApprover(
    val CurrentApprover: String,
    val CurrentApproverIDCard: String,
    val Order: Int,
    @SerializedName("State") val state: String,
    @SerializedName("Title") val title: String,
    @SerializedName("PersonName") val personName: String,
    @SerializedName("StateEnum") val stateEnum: Int,
    val SuperiorApprover: String,
    val SuperiorApproverIDCard: String
)
