/*
 * Maps the JSON keys Name and SortNumber; sortNumber stays a String.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName

data class SalaryHeadBean(
    @SerializedName("Name") val name: String,
    @SerializedName("SortNumber") val sortNumber: String
)
