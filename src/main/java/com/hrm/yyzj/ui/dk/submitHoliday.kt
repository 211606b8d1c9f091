/*
 * Submits a leave application in two requests on viewModelScope. The first posts the JSON to
 * obtain a business key, and the second starts or auto-completes the workflow through
 * submitHolidayStep. Both requests run on Dispatchers.IO, and their results return to the
 * launching context. Each outcome fills one fresh CommonUiBean that is posted to
 * mHolidayPostModel.
 */
package com.hrm.yyzj.ui.dk

import androidx.lifecycle.viewModelScope
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal fun DkViewModel.submitHoliday(json: String, hasStep: Boolean) {
    viewModelScope.launch {
        val dataBean = CommonUiBean<StatusDKBean>()
        val body = json.toRequestBody("application/json;charset=UTF-8".toMediaType())
        val keyResult = withContext(Dispatchers.IO) {
            fetchHolidayKey(body)
        }
        if (keyResult is FywResult.Success) {
            // A successful transport can still carry a server refusal. In that case the bean gets
            // the server's message, and the second request is skipped.
            if (keyResult.data.isSuccess) {
                val result = withContext(Dispatchers.IO) {
                    submitHolidayStep(hasStep, keyResult)
                }
                if (result is FywResult.Success) {
                    dataBean.data = result.data
                    mHolidayPostModel.value = dataBean
                } else if (result is FywResult.Error) {
                    dataBean.errorMsg = result.exception.httpErrorMsg
                    mHolidayPostModel.value = dataBean
                }
            } else {
                dataBean.errorMsg = keyResult.data.message
                mHolidayPostModel.value = dataBean
            }
        } else if (keyResult is FywResult.Error) {
            dataBean.errorMsg = keyResult.exception.httpErrorMsg
            mHolidayPostModel.value = dataBean
        }
    }
}
