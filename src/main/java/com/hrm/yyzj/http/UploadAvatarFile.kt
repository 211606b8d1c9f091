package com.hrm.yyzj.http

import com.hrm.yyzj.getExtensionName
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult

import java.io.File
import java.net.URLEncoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 上传头像
 */
suspend fun BaseViewModel.uploadAvatarFile(file: File, commonUiBean: CommonUiBean<String>) {
    val map = hashMapOf<String, String>()
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    builder.addFormDataPart(
        "file",
        URLEncoder.encode(file.name, "UTF-8"),
        file.asRequestBody("image/*".toMediaTypeOrNull())
    )
    map["fileExpand"] = file.absolutePath.getExtensionName()
    map["module"] = "pointbenefit"
    map["isShowName"] = "true"
    val result = safeApiCall { uploadAvatarCall(builder, map) }
    // Only a Success or an Error result fills the bean, but the bean is posted either way.
    if (result is FywResult.Success)
        commonUiBean.data = result.data.executeResult
    else if (result is FywResult.Error)
        commonUiBean.errorMsg = result.exception.httpErrorMsg
    mUploadFileLiveData.value = commonUiBean
}
