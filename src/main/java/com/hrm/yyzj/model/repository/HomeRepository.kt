/*
 * Loads festival header and list data and binds or unbinds a push token through
 * FywRetrofitClient.service, with one suspend method per endpoint. Each method builds a lambda
 * that awaits the service call and passes its result to executeResponseNoData. It then hands that
 * lambda and a failure message to safeApiCall from BaseRepository, which produces the FywResult
 * returned to the caller.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FestivalHeaderBean
import com.hrm.yyzj.model.bean.FestivalListBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

class HomeRepository : BaseRepository() {

    // 绑定 Push Token
    suspend fun bindPushToken(url: String): FywResult<FywResponse<Any?>> {
        return safeApiCall(
            {
                // The result keeps the whole FywResponse<Any?> wrapper, while the festival calls
                // return their bean types directly.
                executeResponseNoData(
                    FywRetrofitClient.service.bindPushToken(
                        options = url
                    )
                )
            },
            "绑定失败")
    }

    // 解绑 Push Token
    suspend fun unbindPushToken(url: String): FywResult<FywResponse<Any?>> {
        // Same flow as bindPushToken: the caller's url goes to the service's options parameter,
        // not to a parameter named url.
        return safeApiCall(
            {
                executeResponseNoData(
                    FywRetrofitClient.service.unbindPushToken(
                        options = url
                    )

                )
            }, "解绑失败")
    }

    //获取节日数据
    suspend fun getFestivalHeader(url: String): FywResult<FestivalHeaderBean> {
        // Here the caller's url goes to the service's url parameter. The failure message string is
        // identical to getFestivalList's.
        return safeApiCall(
            {
                executeResponseNoData(
                    FywRetrofitClient.service.getFestivalHeader(
                        url = url
                    )
                )
            }, "获取节日数据失败")
    }

    //获取节日数据
    suspend fun getFestivalList(url: String): FywResult<List<FestivalListBean>> {
        return safeApiCall(
            {
                // executeResponseNoData yields a List here, a single bean in getFestivalHeader and
                // a FywResponse wrapper in the token calls.
                executeResponseNoData(
                    FywRetrofitClient.service.getFestivalList(
                        url = url
                    )
                )
            }, "获取节日数据失败")
    }

}
