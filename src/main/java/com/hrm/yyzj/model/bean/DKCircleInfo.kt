package com.hrm.yyzj.model.bean

/**
 * Property names keep their capitalised form; JsonContent is both the name and the type.
 */
data class DKCircleInfo(
    val IsSuccess: Boolean,
    val JsonContent: JsonContent,
    val Message: String,
    val StatusCode: Int
)
