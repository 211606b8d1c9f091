/*
 * Holds whether the current location is in range, with that location and time.
 */
package com.hrm.yyzj.model.bean

data class LocationBean(
    val IsRange: Boolean,
    val NowLocation: String,
    val NowTime: String
)
