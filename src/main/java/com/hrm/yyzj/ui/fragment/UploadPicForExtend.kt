/*
 * Uploads one bean's local image as a multipart form and records the result in state shared by all
 * the beans being uploaded. If there is no response, saveExtendError runs, and if the message is
 * not a success, saveExtendFailed runs, each on the main thread. A success marks the bean as
 * uploaded, stores the returned value and increments the shared counter. The call that brings the
 * counter to mShouldData's size appends mShouldData and mSuccessData to mTempSaveList and posts
 * true on "SAVE".
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.MaterialBean
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 文档拍照——保存时上传图片
 */
internal suspend fun uploadPicForExtend(
    tempBean: Ref.ObjectRef<MaterialBean>,
    shouldSuccessCount: Ref.IntRef,
    docPicFragment: DocPicFragment
) {
    //此接口采用multipart/form-data来发送请求，调用接口上传图片
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    //文件
    val file = File(tempBean.element.localPath!!)
    // Encoding the name as UTF-8 with URLEncoder keeps non-ASCII file names valid in the part
    // header.
    builder.addFormDataPart(
        "file",
        URLEncoder.encode(file.name, "UTF-8"),
        file.asRequestBody("image/*".toMediaType())
    )
    // Any exception from the request becomes null, so failed requests take the error path below.
    val fywResponse: FywResponse<String>? = try {
        FywRetrofitClient.service.uploadFile("https://social.example/api/UploadImg", builder.build())
    } catch (e: Exception) {
        null
    }
    if (fywResponse == null) {
        //上传错误
        withContext(Dispatchers.Main) {
            saveExtendError(docPicFragment, tempBean, shouldSuccessCount)
        }
        return
    }
    try {
        if ("上传成功" == fywResponse.msg) {
            //上传成功
            tempBean.element.upload = true
            tempBean.element.writedValue = fywResponse.executeResult as String?
            shouldSuccessCount.element++
            if (shouldSuccessCount.element == docPicFragment.mShouldData.size) {
                docPicFragment.mTempSaveList.addAll(docPicFragment.mShouldData)
                docPicFragment.mTempSaveList.addAll(docPicFragment.mSuccessData)
                LiveEventBus.get<Any>("SAVE").post(true)
            }
        } else {
            //上传失败
            withContext(Dispatchers.Main) {
                saveExtendFailed(docPicFragment, tempBean, shouldSuccessCount)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            saveExtendError(docPicFragment, tempBean, shouldSuccessCount)
        }
    }
}
