package com.hrm.yyzj.http

import com.hrm.yyzj.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The requests BaseViewModel makes, each one FywApi call. Arguments come in the form the view
 * model holds them (JSON text from getEncode, maps, plain values) and go out in the form FywApi
 * takes. Nothing is caught here; BaseViewModel.safeApiCall does that.
 */
object ServerRepository {

    /** Attendance server: devices, clock-ins, alarms and the calendar. */
    object DkRep {
        suspend fun bindDevice(json: String) = FywRetrofitClient.service.bindDevice(jsonBody(json))

        suspend fun getDeviceUse(personID: String) =
            FywRetrofitClient.service.getUseDeviceBean(hashMapOf("personID" to personID))

        suspend fun getDKPairangServer(time: String, personID: String) =
            dkPbCall(hashMapOf("personID" to personID, "time" to time))

        suspend fun getClockPersonInfo(map: HashMap<String, String>) = fetchPersonInfo(map)

        suspend fun clockOutNetworkNormal(body: RequestBody) = FywRetrofitClient.service.outClock(body)

        suspend fun clockOutInnerNormal(json: String) = FywRetrofitClient.service.neiQinClock(toQueryMap(json))

        suspend fun getClockAlarmMine(personID: String) = fetchAlarmList(personID)

        suspend fun setAlarmChange(json: String) = baseViewModelModifyAlarmResult(toQueryMap(json))

        suspend fun setAlarmSwitch(id: Int) = switchAlarmCall(id)

        suspend fun setAlarmDel(id: Int) = FywRetrofitClient.service.delAlarm(id)

        suspend fun setAlarmAdd(param: JSONObject) = FywRetrofitClient.service.addAlarm(toQueryMap(param.toString()))

        suspend fun getTodayDKClockDetail(personID: String) =
            FywRetrofitClient.service.getTodayClock(hashMapOf("personID" to personID))

        suspend fun getCalendarList(personID: String, time: String) =
            FywRetrofitClient.service.getCalendar(hashMapOf("time" to time, "personID" to personID))
    }

    /** Festivals, app updates and message status. */
    object AuthRep {
        /**
         * Binds this phone's push device id to the user; with isPreView set (on logout) it sends an
         * empty id, which unbinds it.
         */
        suspend fun bindDevice(aliToken: String, isPreView: Boolean) = FywRetrofitClient.service.bindPushToken(
            jsonBody(JSONObject().put("deviceToken", if (isPreView) "" else aliToken).put("deviceType", 1).toString())
        )

        suspend fun getFestivalLists() = getFestivalListsResult()

        suspend fun getUpdateInfo(versionName: String) = fetchUpdateInfo(versionName)

        suspend fun getHistoryInfo(pageIndex: Int) = getHistoryInfoResult(pageIndex)

        suspend fun changeMsgStatus(id: String) = changeMsgStatusResult(id)
    }

    val dkRep = DkRep
    val authRep = AuthRep

    /**
     * The fields of a JSON object as query values; numbers and booleans become their text.
     */
    private fun toQueryMap(json: String): HashMap<String, String> {
        val obj = JSONObject(json)
        val map = HashMap<String, String>()
        obj.keys().forEach { map[it] = obj.get(it).toString() }
        return map
    }

    private fun jsonBody(json: String): RequestBody = json.toRequestBody("application/json".toMediaType())

    suspend fun loginOut() = fetchLoginOut()

    suspend fun accountWriteOff() = accountWriteOffResult()

    suspend fun getHomeBanner(str: String) = getHomeBannerResult(jsonBody(str))

    /** The shop banners come from the same picture list as the home banners. */
    suspend fun getShopBanner(str: String) = getHomeBannerResult(jsonBody(str))

    suspend fun getHomeEightTop(map: HashMap<String, Int>) = homeEightTopResult(map)

    suspend fun getPop(customerId: String?) = FywRetrofitClient.service.getPop(customerId)

    suspend fun commitCard(json: String) = commitCardResult(jsonBody(json))

    suspend fun commitMaterialCard(json: String) = FywRetrofitClient.service.commitMaterialOrder(jsonBody(json))

    suspend fun getScoreDetail() = fetchScoreDetail()

    suspend fun getAddressList(employeeId: String) = FywRetrofitClient.service.getGoodAddress(employeeId)

    suspend fun getOrderAddress(code: String) = orderAddressRequest(code)

    suspend fun changeOrderAddress(code: String, json: String) =
        FywRetrofitClient.service.changeOrderAddress(code, jsonBody(json))

    suspend fun delAddress(addressId: String) = FywRetrofitClient.service.delAddress(addressId)

    suspend fun getFirstClassify() = FywRetrofitClient.service.getFirstClassify()

    suspend fun getSecondClassify(parentID: String) = FywRetrofitClient.service.getSecondClassify(parentID)

    suspend fun getMsgById(id: String) = msgByIdRequest(id)

    suspend fun getUnReadCount() = FywRetrofitClient.service.getUnReadCount()

    suspend fun getGoodAddressPrice(map: HashMap<String, String>) =
        FywRetrofitClient.service.getPostPrice(jsonBody(GsonUtils.parseToJson(map)))

    suspend fun setPayPwd(pwd: String) = setPayPwdCall(jsonBody(JSONObject().put("payPassWord", pwd).toString()))

    suspend fun getVerifyCode() = fetchVerifyCode()

    suspend fun getPhoneCode(phone: String?) = fetchPhoneCode(phone)

    suspend fun checkCode(code: String) = checkCodeResult(code)

    /**
     * siginID is the order batch in the path; the password goes as a form field.
     */
    suspend fun checkPayPwd(map: HashMap<String, String>) = FywRetrofitClient.service.checkPayPwd(
        map["siginID"].toString(),
        MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("password", map["password"].toString()).build()
    )

    suspend fun isShouldPwd() = fetchShouldPwd()

    suspend fun cancelOrder(code: String) = requestCancelOrder(code)

    suspend fun cancelOrderOvertime(code: String) = requestCancelOrderOvertime(code)

    suspend fun getOrderDetail(code: String) = orderDetailRequest(code)

    suspend fun getOrderStatistic() = fetchOrderStatistic()

    suspend fun downloadFile(url: String?) = FywRetrofitClient.service.downloadFile(url)
}
