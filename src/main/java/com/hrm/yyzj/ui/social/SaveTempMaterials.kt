/*
 * Temporarily saves material JSON by wrapping it as an application/json body and sending it
 * through tempSaveRequest on the IO dispatcher, then hands the result to updateCommitState, which
 * publishes it through mCommitMaterials.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SocialDocViewModel.saveTempMaterials(json: String) {

    var part: Ref.ObjectRef<RequestBody> = Ref.ObjectRef()
    part.element = json.toRequestBody("application/json".toMediaType())
    val result: Ref.ObjectRef<FywResult<String>?> = Ref.ObjectRef()
    result.element = withContext(Dispatchers.IO) {
        tempSaveRequest(part)
    }

    val commonUiBean = Ref.ObjectRef<CommonUiBean<String>>()
    commonUiBean.element = CommonUiBean()

    // Returning to Main runs the state update only after the request has finished and keeps the
    // mCommitMaterials write on the main thread.
    withContext(Dispatchers.Main) {
        updateCommitState(result, commonUiBean)
    }
}
