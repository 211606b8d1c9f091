package com.hrm.yyzj.ui.dk

import android.view.View
import androidx.viewpager.widget.ViewPager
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


/**
 * The page viewPager shows now: the child that is not a decor view and whose page position is the
 * current item, or null while that page is not laid out.
 */
fun ViewPager.getCurrentView(viewPager: ViewPager): View? {
    val positionField = ViewPager.LayoutParams::class.java.getDeclaredField("position")
    positionField.isAccessible = true
    for (i in 0 until viewPager.childCount) {
        val child = viewPager.getChildAt(i)
        val layoutParams = child.layoutParams as ViewPager.LayoutParams
        if (!layoutParams.isDecor && positionField.getInt(layoutParams) == viewPager.currentItem) {
            return child
        }
    }
    return null
}
