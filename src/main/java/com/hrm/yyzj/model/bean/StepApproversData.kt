/*
 * Gson maps the HasApproverSteps and Steps JSON keys onto this approval step holder.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class StepApproversData(
    @SerializedName("HasApproverSteps") var hasApproverSteps: Boolean,
    @SerializedName("Steps") var steps: List<StepApproversItemData>
)
