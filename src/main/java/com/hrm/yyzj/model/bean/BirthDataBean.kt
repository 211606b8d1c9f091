package com.hrm.yyzj.model.bean

/**
 * The delivery dates offered for a birthday cake, with the server's message.
 */
data class BirthDataBean(
    val data: List<BirthTimeData>?,
    val msg: String?
)
