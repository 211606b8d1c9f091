/*
 * A region tree node that Gson fills from the Ext_Name and Children keys, nesting itself for lower
 * levels.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import com.ck.baseresoure.view.wheel.interfaces.IPickerViewData

data class ProvinceBean(var selected:Boolean,
                        var code: String,
                        @SerializedName("Ext_Name") var ext_Name: String,
                        @SerializedName("Children") var children: List<ProvinceBean>) : IPickerViewData {
    /**
     * The wheel picker shows ext_Name as each entry's label.
     */
    override fun getPickerViewText(): String {
        return ext_Name
    }
}
