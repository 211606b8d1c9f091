/*
 * Approver entry, where unannotated fields such as IDCard and Order are matched by their exact
 * Kotlin names.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class StepApproversItemData(
    @SerializedName("PersonName") var personName: String,
    var IDCard: String,
    @SerializedName("Title") var title: String,
    var Type: Int,
    var Order: Int,
    var IsCustomCC: Boolean
)
