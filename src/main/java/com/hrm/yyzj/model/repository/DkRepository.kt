/*
 * Wraps each remote endpoint used by the attendance and leave screens in a suspend call that
 * returns an FywResult. Every method has the same shape. It takes a full URL built by the caller
 * and sometimes a request body. It invokes the matching FywRetrofitClient.service call inside
 * executeResponseNoData, then hands that lambda to safeApiCall with a fixed error message. The
 * repository holds no state of its own, and nothing here enforces an order between calls.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.AliTimeBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayBalanceBean
import com.hrm.yyzj.model.bean.HolidayDetailBean
import com.hrm.yyzj.model.bean.HolidayListBean
import com.hrm.yyzj.model.bean.LocationBean
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.model.bean.StepApproversData
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Inherits safeApiCall and executeResponseNoData from BaseRepository, so any change to error
 * handling or response unwrapping there affects every method below.
 */
class DkRepository : BaseRepository() {

    /**
     * The request is passed as a lambda, so safeApiCall decides when the service call runs and can
     * catch what it throws. The call is not made eagerly at the point where the argument is built.
     */
    suspend fun getLocation(url:String) : FywResult<LocationBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getLocation(url))},
            errorMessage = "内外勤校验失败"
        )
    }

    suspend fun checkDKBean(url:String) : FywResult<StatusDKBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.checkDKBean(url))},
            errorMessage = "校验人员失败"
        )
    }

    /**
     * Unlike its siblings, the type argument keeps the FywResponse envelope around AliTimeBean, so
     * callers unwrap one more level to reach the bean.
     */
    suspend fun getAliTime(url:String) : FywResult<FywResponse<AliTimeBean>> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getAliTime(url))},
            errorMessage = "获取打卡信息失败"
        )
    }

    /**
     * The caller builds the RequestBody, including its media type, and it is forwarded unchanged
     * to the service.
     */
    suspend fun postAlarm(url:String,body: RequestBody) : FywResult<StatusDKBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.postAlarm(url,body))},
            errorMessage = "回传闹钟失败"
        )
    }

    /**
     * This and the other holiday reads share one error message, so a failure cannot be told apart
     * by its message alone.
     */
    suspend fun getHolidayList(url:String) : FywResult<HolidayListBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getHolidayList(url))},
            errorMessage = "获取数据失败"
        )
    }

    suspend fun getHolidayDetail(url:String) : FywResult<HolidayDetailBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getHolidayDetail(url))},
            errorMessage = "获取数据失败"
        )
    }

    suspend fun getHolidayPersonTree(url:String) : FywResult<List<NodeBean>> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getHolidayPersonTree(url))},
            errorMessage = "获取数据失败"
        )
    }

    suspend fun getHolidayPersonSearch(url:String) : FywResult<List<NodeBean>> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getHolidayPersonSearch(url))},
            errorMessage = "获取数据失败"
        )
    }

    suspend fun getHolidayBalanceList(url:String) : FywResult<List<HolidayBalanceBean>> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getHolidayBalanceList(url))},
            errorMessage = "获取假期失败"
        )
    }

    /**
     * Returns the raw ResponseBody rather than a bean, so the caller must read and parse the body
     * itself.
     */
    suspend fun getHolidayBalanceDistance(url:String) : FywResult<ResponseBody> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getHolidayBalanceDistance(url))},
            errorMessage = "计算假期时长失败"
        )
    }

    suspend fun postHoliday(url:String,body: RequestBody) : FywResult<StatusDKBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.postHoliday(url,body))},
            errorMessage = "请假失败"
        )
    }

    suspend fun getHolidayHrStep(url:String) : FywResult<StepApproversData> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.getHolidayHrStep(url))},
            errorMessage = "获取数据失败"
        )
    }

    /**
     * Shares its error message with postHoliday and postHolidayStart.
     */
    suspend fun uploadHolidayFile(url:String,body: RequestBody) : FywResult<StatusDKBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.uploadHolidayFile(url,body))},
            errorMessage = "请假失败"
        )
    }

    suspend fun postHolidayStart(url:String) : FywResult<StatusDKBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.postHolidayStart(url))},
            errorMessage = "请假失败"
        )
    }

    /**
     * Takes only a URL, so any operation parameters must be encoded in it by the caller.
     */
    suspend fun postHolidayOp(url:String) : FywResult<StatusDKBean> {
        return safeApiCall(
            {executeResponseNoData(FywRetrofitClient.service.postHolidayOp(url))},
            errorMessage = "操作失败"
        )
    }
}
