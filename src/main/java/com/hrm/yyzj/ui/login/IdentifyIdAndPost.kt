/*
 * Runs repository.identifyIdCard on the IO dispatcher, copies its data or error message into the
 * given UI state object and publishes that object through mUiIdentifyId.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.FywResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.identifyIdAndPost(uiIdentifyId: LoginViewModel.UiIdentifyId,name:String,id:String){
    val postResult = withContext(Dispatchers.IO) {
        repository.identifyIdCard(name,id)
    }
    when(postResult){
        is FywResult.Success->uiIdentifyId.mData=postResult.data
        is FywResult.Error->uiIdentifyId.errorMsg=postResult.exception.message
    }
    // The dialog flag is cleared on both outcomes, before the object is published.
    uiIdentifyId.showDialog=false
    mUiIdentifyId.value=uiIdentifyId
}
