/*
 * Builds a ForgetPassword URL from the phone, verify code and customer id, and passes it to the
 * repository's checkPwdSetCode.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.FywResult

// The userName parameter is only sent when one was given
suspend fun LoginViewModel.checkPwdSetCodeRequest(userName:String?,phone:String?,verifyCode:String,customerId:String?):FywResult<String>{
    // An empty userName is treated like null; a null phone or customerId is concatenated as the
    // text null, e.g. customerId=null.
    val url=if(userName.isNullOrEmpty())"https://api.hr-portal.example/api/Login/ForgetPassword" +"?phone="+
            phone+"&verifyCode="+verifyCode+"&customerId="+customerId
            else  "https://api.hr-portal.example/api/Login/ForgetPassword" +"?phone="+
            phone+"&userName="+userName+"&verifyCode="+verifyCode+"&customerId="+customerId
    return repository.checkPwdSetCode(url)
}
