package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.FywResult
import java.net.URLEncoder

suspend fun setLoginPwdResult(model:LoginViewModel,userId:String,newPassword:String):FywResult<Boolean>{
    // query values are encoded so characters like '&' or '#' stay part of the value
    val encodedUserId = URLEncoder.encode(userId, "UTF-8")
    val encodedPassword = URLEncoder.encode(newPassword, "UTF-8")
    return model.repository.setLoginPwd("https://api.service.example/api/Login/SetNewPassword?userId=$encodedUserId&newPassword=$encodedPassword")
}
