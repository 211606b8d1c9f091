/*
 * Uploads one material's local image as a multipart form and records the outcome in shared refs.
 * On success the bean is marked uploaded, keeps the server result and raises the counter; when the
 * counter equals the adapter's item count, the whole list is serialized to JSON and committed
 * through the view model. Each failure hides loading, toasts the item name and lowers the counter
 * on the main dispatcher.
 */
package com.hrm.yyzj.ui.fragment

import com.google.gson.Gson
import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.MaterialBean
import java.io.File
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
     * 上传文件
     * @param tempBean 材料实体类
     * @param successCount 成功上传的数量
     */
    internal suspend fun DocPicFragment.uploadToServer(tempBean: Ref.ObjectRef<MaterialBean>, successCount: Ref.IntRef){
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val file = File(tempBean.element.localPath)
        body.addFormDataPart(
            "file",
            URLEncoder.encode(file.name, "UTF-8"),
            file.asRequestBody("image/*".toMediaType())
        )

        val response: FywResponse<String>
        try {
            response = FywRetrofitClient.service.uploadFile("https://social.upload-host.example/api/UploadImg", body.build())
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                dismissLoading()
                showToast("${tempBean.element.name}上传失败")
                successCount.element --
            }
            return
        }
        try{
            // Only this exact message counts as success; a failed cast of the result below falls
            // into the catch.
            if (response.msg == "上传成功") {
                tempBean.element.upload = true
                tempBean.element.writedValue = response.executeResult as String

                successCount.element ++
                if(successCount.element == adapter.data.size) {
                    mTempUploadList.addAll(adapter.data)
                    val json = Gson().toJson(mTempUploadList)
                    mViewModel.commitMaterials(json)
                }
            }else{
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    showToast("${tempBean.element.name}上传失败")
                    successCount.element --
                }
            }
        }catch (e: Exception){
            withContext(Dispatchers.Main) {
                dismissLoading()
                showToast("${tempBean.element.name}上传失败")
                successCount.element --
            }
        }
    }
