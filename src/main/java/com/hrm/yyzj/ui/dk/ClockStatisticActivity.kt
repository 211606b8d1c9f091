package com.hrm.yyzj.ui.dk

import java.util.Calendar

/**
 * --------------------------
 * 全局配置
 * --------------------------
 */


/**
 * 每条item的高度
 */
var mItemHeightDP = 48
/**
 * 开始年
 */
var startYear = 2016

private val calendar = Calendar.getInstance()
/**
 * 结束年
 */
var endYear = calendar.get(Calendar.YEAR) + 1


/**
 * For example, 2016 through 2025 gives 10 years, or 120 months.
 */
fun getMonthCount(): Int {
    return (endYear - startYear + 1) * 12
}


/**
 * Index 0 is January of startYear, so index 13 is February of the next year.
 */
fun getYearFromIndex(index: Int): Int {
    return startYear + index / 12
}


fun getMonthFromIndex(index: Int): Int {
    return index % 12 + 1
}


fun getIndexFromYearAndMonth(year: Int, month: Int): Int {
    return (year - startYear) * 12 + month - 1
}
