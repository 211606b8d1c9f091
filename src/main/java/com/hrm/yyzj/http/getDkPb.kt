/*
 * Requests data for one personID and time through safeApiCall, stores either the returned data or
 * the error message in the DkPbModel held by the Ref, then publishes that model.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.ui.dk.DkViewModel
import kotlin.jvm.internal.Ref

suspend fun getDkPb(
    personID: String,
    time: String,
    model: BaseViewModel,
    dkPbModel: Ref.ObjectRef<DkViewModel.DkPbModel>
) {
    val params = HashMap<String, String>()
    params["personID"] = personID
    params["time"] = time
    val result = model.safeApiCall { dkPbCall(params) }
    when (result) {
        is FywResult.Success -> {
            dkPbModel.element.apply {
                mDkPbBean = result.data
            }
        }
        is FywResult.Error -> {
            dkPbModel.element.errorMsg = result.exception.message
        }
    }
    // Runs after either branch, so the dialog flag is cleared even when the call failed.
    dkPbModel.element.showDialog = false
    model.mDkPbModel.value = dkPbModel.element
}
