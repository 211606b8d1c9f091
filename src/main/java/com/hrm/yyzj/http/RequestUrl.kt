package com.hrm.yyzj.http

/**
 * Addresses under which failed requests are reported; they name the FywApi endpoints.
 */
object RequestUrl {
    const val HolidayBalanceDistance = FywApi.HOLIDAYDIS
    const val LOCATION_MAP = FywApi.GETLOCATION
    const val PostPicData = FywApi.HOLIDAYPICUPLOAD
}
