/*
 * Wraps the JSON "Steps" array as a list of StepApprover entries.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class StepApproverDetail(
    @SerializedName("Steps") val steps: List<StepApprover>
)
