/*
 * Fetches login, password, company and identity data from the remote service through
 * FywRetrofitClient.service, with one suspend method per endpoint. Each method passes its
 * arguments unchanged to the matching service call, hands that call to executeResponse or
 * executeResponseNoData from BaseRepository, and wraps the result in safeApiCall with a fixed
 * error message, so every caller gets a FywResult. The class keeps no state of its own.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.CompanyBean
import com.hrm.yyzj.model.bean.CustomerNameBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.IdentifyPhoneBean
import com.hrm.yyzj.model.bean.LoginTokenBean
import com.hrm.yyzj.model.bean.LoginUserBean
import com.hrm.yyzj.model.bean.UserData
import okhttp3.RequestBody

class LoginRepository : BaseRepository() {

    /**
     * Unlike most methods here, the result type keeps the FywResponse wrapper around the Boolean
     * instead of the bare value.
     */
    suspend fun checkLogin(map: Map<String, String>): FywResult<FywResponse<Boolean>> {
       return safeApiCall(
           call = { executeResponseNoData(FywRetrofitClient.service.checkLogin(map)) },
           errorMessage = "获取用户信息失败"
       )
    }

    suspend fun checkLoginPwd(url: String): FywResult<CompanyBean> {
        return safeApiCall(
            call = { executeResponseNoData(FywRetrofitClient.service.checkLoginPwd(url)) },
            errorMessage = "获取用户信息失败"
        )
    }

    /**
     * This is one of three methods, with loginByName and setLoginPwd, that use executeResponse
     * rather than executeResponseNoData.
     */
    suspend fun checkPwdSetCode(url: String): FywResult<String> {
        return safeApiCall(
            call = { executeResponse(FywRetrofitClient.service.checkPwdSetCode(url)) },
            errorMessage = "请输入正确的验证码"
        )
    }

    /**
     * It shares its error message with checkLogin, checkLoginPwd and getUserBean.
     */
    suspend fun getCompanyName(url: String): FywResult<CustomerNameBean>{
        return safeApiCall(
            call = { executeResponseNoData(FywRetrofitClient.service.getCompanyName(url)) },
            errorMessage = "获取用户信息失败"
        )
    }

    /**
     * idNumber may be null and is forwarded without a check.
     */
    suspend fun getUserBean(idNumber: String?): FywResult<LoginUserBean> {
        return safeApiCall(
            call = { executeResponseNoData(FywRetrofitClient.service.getUserBean(idNumber)) },
            errorMessage = "获取用户信息失败"
        )
    }

    /**
     * The arguments reach identifyIDCard in the order body, then id.
     */
    suspend fun identifyIdCard(body: String, id: String): FywResult<IdentifyPhoneBean> {
        return safeApiCall(
            call = { executeResponseNoData(FywRetrofitClient.service.identifyIDCard(body, id)) },
            errorMessage = "员工不存在或姓名与身份证号不匹配"
        )
    }

    /**
     * Like checkLogin, it keeps the FywResponse wrapper, here around UserData.
     */
    suspend fun loginByCode(body: RequestBody): FywResult<FywResponse<UserData>> {
        return safeApiCall(
            call = { executeResponseNoData(FywRetrofitClient.service.loginByCode(body)) },
            errorMessage = "登录失败"
        )
    }

    suspend fun loginByName(body: RequestBody): FywResult<LoginTokenBean> {
        return safeApiCall(
            call = { executeResponse(FywRetrofitClient.service.loginByName(body)) },
            errorMessage = "验证码无效"
        )
    }

    /**
     * It yields the bare Boolean, whereas checkLogin keeps the FywResponse wrapper.
     */
    suspend fun setLoginPwd(url: String): FywResult<Boolean> {
        return safeApiCall(
            call = { executeResponse(FywRetrofitClient.service.setLoginPwd(url)) },
            errorMessage = "重置密码失败"
        )
    }
}
