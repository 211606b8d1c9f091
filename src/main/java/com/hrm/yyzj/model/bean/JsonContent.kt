package com.hrm.yyzj.model.bean

import java.util.ArrayList

/**
 * Clock window times and TodayDate are plain strings, so comparing them needs parsing first.
 */
data class JsonContent(
    val Address: ArrayList<Address>,
    val IsMissingCards: Int,
    val Shift: String,
    val IsFreeClock: String,
    val TodayDate: String,
    val Week: String,
    val IsNormalDevice: Boolean,
    val UpStartClockTime: String,
    val UpEndClockTime: String,
    val DownStartClockTime: String,
    val DownEndClockTime: String,
    val  WorkedContent:String,
    val WorkingContent:String
)
