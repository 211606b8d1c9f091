/*
 * Forwards the caller's string map to the shared Retrofit service to fetch person info, returning
 * the wrapped response.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.PeronInfoEntity

import java.util.HashMap

suspend fun fetchPersonInfo(map: HashMap<String,String>): FywResponse<PeronInfoEntity> {
    return FywRetrofitClient.service.getPersonInfo(map)
}
