package com.hrm.yyzj.http

import android.os.Build
import com.hrm.yyzj.aliToken
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean
import java.util.HashMap

/**
 * 内勤打卡
 * @param personId String
 * @param latitude Double
 * @param longitude Double
 * @param location String
 * @param isAnomaly Boolean
 * @param time String
 * @param clockType Int
 * @param deviceName String
 * @param neiQinClockModel CommonUiBean<StatusDKBean>
 */
private suspend fun BaseViewModel.neiQinClock1(
    personId: String,
    latitude: Double,
    longitude: Double,
    location: String,
    isAnomaly: Boolean,
    time: String,
    clockType: Int,
    deviceName: String,
    neiQinClockModel: CommonUiBean<StatusDKBean>
) {
    val map = HashMap<String, String>()
    map["personID"] = personId
    map["latitude"] = latitude.toString()
    map["longitude"] = longitude.toString()
    map["location"] = location.toString()
    // Booleans and numbers are sent as their Kotlin toString text, for example true or 31.2.
    map["IsAnomaly"] = isAnomaly.toString()
    map["time"] = time
    // Device model and deviceId come from the build and global state, not from the caller.
    map["deviceModel"] = Build.MODEL
    map["deviceId"] = aliToken.toString()
    map["clockType"] = clockType.toString()
    map["deviceName"] = deviceName

    when (val result = safeApiCall { FywRetrofitClient.service.neiQinClock(map) }) {
        is FywResult.Success -> {
            neiQinClockModel.data = result.data
        }
        is FywResult.Error -> {
            // This uses httpErrorMsg, whereas modifyAlarm1 uses the exception's plain message.
            neiQinClockModel.errorMsg = result.exception.httpErrorMsg
        }
    }
    mNeiQinModel.value = neiQinClockModel
}
