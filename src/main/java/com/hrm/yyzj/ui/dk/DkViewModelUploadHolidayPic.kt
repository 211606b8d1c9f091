/*
 * Uploads a local image file as a multipart form to the holiday upload endpoint on the IO
 * dispatcher. Then, on the main thread, it wraps either the returned StatusDKBean or the HTTP
 * error message in a CommonUiBean and publishes it through mHolidayPostPicModel.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun DkViewModel.uploadHolidayPic(picData: String) {
    val statusDKBeanCommonUiBean = CommonUiBean<StatusDKBean>()


    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
    val file = File(picData)

    // The file name is URL-encoded as UTF-8, so "photo 1.jpg" is sent as "photo+1.jpg".
    body.addFormDataPart(
        "file",
        URLEncoder.encode(file.name, "UTF-8"),
        file.asRequestBody("image/*".toMediaType())
    )
    val fywResult = withContext(Dispatchers.IO) {
        repository.uploadHolidayFile(
            "https://attendanceapi.example/api/WorkflowMobile/Upload",
            body.build()
        )
    }
    withContext(Dispatchers.Main) {
        when (fywResult) {
            is FywResult.Success -> statusDKBeanCommonUiBean.data = fywResult.data
            is FywResult.Error -> statusDKBeanCommonUiBean.errorMsg = fywResult.exception.httpErrorMsg
        }
        // Observers get one bean per call, with only data or errorMsg set.
        mHolidayPostPicModel.value = statusDKBeanCommonUiBean
    }
}
