/*
 * Sends the avatar URL to the service and publishes the outcome on mSetAvatarLiveData: the URL
 * itself on success, otherwise the server's message or the HTTP error message.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import java.util.HashMap

/**
 * 头像设置
 * @param avatarUrl String
 * @param commonUiBean CommonUiBean<String>
 */
internal suspend fun BaseViewModel.setAvatarFile1(
    avatarUrl: String,
    commonUiBean: CommonUiBean<String>
) {
    val map = HashMap<String, String>()
    map["avatarUrl"] = avatarUrl
    when (val result = safeApiCall { FywRetrofitClient.service.setAvatarFile(map) }) {
        is FywResult.Success -> {
            // A delivered response can still report failure, so isSuccess decides between data and
            // msg.
            if (result.data.isSuccess) {
                commonUiBean.data = avatarUrl
            } else {
                commonUiBean.errorMsg = result.data.msg
            }
        }
        is FywResult.Error -> {
            commonUiBean.errorMsg = result.exception.httpErrorMsg
        }
    }
    mSetAvatarLiveData.value = commonUiBean
}
