/*
 * Wraps a JSON string as an application/json body and posts it to the current employee's material
 * endpoint on the IO dispatcher. It then switches to the main thread, wraps the outcome in a
 * CommonUiBean and publishes it through mCommitMaterials. A success carries the server's data, and
 * an error becomes the string "false".
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.userBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 提交材料
 */
private suspend fun SocialDocViewModel.commitMaterials(json: String) {
    val part = Ref.ObjectRef<RequestBody>().apply {
        element = json.toRequestBody("application/json".toMediaType())
    }
    val result = Ref.ObjectRef<FywResult<String>>().apply {
        element = withContext(Dispatchers.IO) {
            repository.commitMaterial("https://social.example/ApplyingMaterials/EmployeeMaterial/" + userBean?.employeeID + "/By/员工", part.element)
        }
    }
    val commonUiBean = Ref.ObjectRef<CommonUiBean<String>>().apply {
        element = CommonUiBean()
    }
    // The result is assigned to mCommitMaterials.value only after switching to Main, so the
    // UI-facing value is always set on the main thread.
    withContext(Dispatchers.Main) {
        result.element.run {
            when (this) {
                is FywResult.Success -> commonUiBean.element.data = this.data
                is FywResult.Error -> commonUiBean.element.data = "false"
            }
            mCommitMaterials.value = commonUiBean.element
        }
    }

}
