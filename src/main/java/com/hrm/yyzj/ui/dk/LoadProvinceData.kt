/*
 * Fills the activity's provinceData from the pcas-code.json data, parsed into ProvinceBean items.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.ProvinceBean
import com.hrm.yyzj.util.GsonUtils

/**
 * Adds to whatever provinceData already holds and returns the addAll result.
 */
fun loadProvinceData(activity: HolidayGoActivity): Boolean {
    val mJson = GsonUtils.getJson("pcas-code.json", activity)
    return activity.provinceData.addAll(
        GsonUtils.parseJsonToList(
            mJson,
            ProvinceBean::class.java
        )
    )
}
