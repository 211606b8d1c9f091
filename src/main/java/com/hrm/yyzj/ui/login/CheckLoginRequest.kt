/*
 * Sends the phone number to the repository's checkLogin as a one-entry map keyed mobile.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

suspend fun LoginViewModel.checkLoginRequest(phone: String):FywResult<FywResponse<Boolean>>{
    val hashMap=HashMap<String,String>()
    hashMap["mobile"]=phone
    return repository.checkLogin(hashMap)
}
