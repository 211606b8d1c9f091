package com.hrm.yyzj.ui.login

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResponse

suspend fun setPwdResult(isChange: Boolean, map: HashMap<String, String>, token: String): FywResponse<Boolean> {
    // only the non-change call sends the token as a Bearer header
    return if (isChange) {
        FywRetrofitClient.service.setPwd(map)
    } else {
        FywRetrofitClient.service.setPwd(map, "Bearer $token")
    }
}
