package com.hrm.yyzj.model.bean

/**
 * One weekday of the alarm setting; str is the day number "1" to "7".
 */
data class AlarmWeekBean(var selected: Boolean, val str: String)
