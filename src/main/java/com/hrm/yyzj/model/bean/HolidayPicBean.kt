/*
 * Carries a single clock-in address ID value.
 */
package com.hrm.yyzj.model.bean

data class HolidayPicBean(
        val ClockInAddressID: String
)
