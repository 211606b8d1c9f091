package com.hrm.yyzj.model.bean

import com.ck.baseresoure.view.wheel.interfaces.IPickerViewData

/**
 * Children nests the same type, so one class covers every picker level.
 */
data class ProvinceBean(var selected:Boolean,
                        var code: String,
                        var Ext_Name: String,
                        var Children: List<ProvinceBean>) : IPickerViewData {
    /**
     * Ext_Name is the row label.
     */
    override fun getPickerViewText(): String {
        return Ext_Name
    }
}
