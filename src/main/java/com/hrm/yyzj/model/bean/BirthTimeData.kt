package com.hrm.yyzj.model.bean

import com.ck.baseresoure.view.wheel.interfaces.IPickerViewData

/**
 * One delivery date with its time slots; the date wheel shows sendDate.
 */
data class BirthTimeData(
    val sendDate: String,
    val cakesSendTimeSlotOutput: List<BirthTimeSlot>
) : IPickerViewData {
    override fun getPickerViewText(): String = sendDate
}

/**
 * One delivery time slot of a date; the slot wheel shows it as "start-end".
 */
data class BirthTimeSlot(
    val startTime: String,
    val endTime: String
) : IPickerViewData {
    override fun getPickerViewText(): String = "$startTime-$endTime"
}
