/*
 * Gson reads the JSON keys Time, ShowContent and Shift, and Shift nests a DKPbContentBean.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class DKPbBean(
    @SerializedName("Time") val time: String,
    @SerializedName("ShowContent") val showContent: String,
    @SerializedName("Shift") val shift: DKPbContentBean
)
