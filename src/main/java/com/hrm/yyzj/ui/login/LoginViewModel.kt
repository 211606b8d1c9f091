/*
 * Runs the login screen's network calls and hands their outcomes to the UI through observable
 * fields. Each public method starts a coroutine with launch and calls a request or task function.
 * Where the handling is shown here, the FywResult is turned into a CommonUiBean, with data on
 * success and errorMsg on failure, and assigned to one LiveData. The password, set-password, name
 * and identity methods instead pass a fresh holder, and for some the view model too, to helper
 * functions that fill it. Every call builds its own holder, so calls share no result state.
 */
package com.hrm.yyzj.ui.login

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.CompanyBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.IdentifyPhoneBean
import com.hrm.yyzj.model.bean.LoginUserBean
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.model.repository.LoginRepository
import com.hrm.yyzj.ui.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import com.hrm.yyzj.ui.login.loginByCode as loginByCodeRequest

class LoginViewModel : BaseViewModel() {

    /**
     * Properties are var so a holder made before the coroutine starts can be filled in by the
     * helper that receives it.
     */
    data class UiIdentifyId(var showDialog: Boolean, var errorMsg: String?, var mData: IdentifyPhoneBean?)
    data class UiLoginUserBean(var showDialog: Boolean, var errorMsg: String?, var mData: LoginUserBean?)


    val mLoginData = MutableLiveData<String>()
    val mUiIdentifyId = MutableLiveData<UiIdentifyId>()
    val mUiLoginUserBean = MutableLiveData<UiLoginUserBean>()
    val mLoginCheck = MutableLiveData<CommonUiBean<Boolean>>()
    val mLoginCheckPwd = MutableLiveData<CommonUiBean<CompanyBean>>()
    val mCheckPwdSetCode = MutableLiveData<CommonUiBean<String>>()
    val mLoginPwdSet = MutableLiveData<CommonUiBean<Boolean>>()


    val mLoginPwdLiveData: SingleLiveEvent<CommonUiBean<FywResponse<UserData>>> by lazy {
        SingleLiveEvent<CommonUiBean<FywResponse<UserData>>>()
    }
    val mLoginByCode: SingleLiveEvent<CommonUiBean<FywResponse<UserData>>> by lazy {
        SingleLiveEvent<CommonUiBean<FywResponse<UserData>>>()
    }

    /**
     * Created on first access; internal visibility lets other code in the module read it.
     */
    internal val repository: LoginRepository by lazy {
        LoginRepository()
    }

    val mFirstLoginLiveData: SingleLiveEvent<CommonUiBean<Boolean>> by lazy {
        SingleLiveEvent<CommonUiBean<Boolean>>()
    }

    val mSetPwdLiveData: SingleLiveEvent<CommonUiBean<Boolean>> by lazy {
        SingleLiveEvent<CommonUiBean<Boolean>>()
    }

    /** 验证码方式登录 */
    fun loginByCode(mobile: String, code: String) {
        // The alias keeps this call from resolving back to this member method of the same name.
        launch {
            loginByCodeRequest(mobile, code)
        }
    }

    /**
     * 密码登录
     * */
    fun loginByPwd(mobile: String, pwd: String) {
        // A new result holder per call, filled in by loginByPwdTask inside the coroutine.
        var uiLoginUserBean = Ref.ObjectRef<CommonUiBean<FywResponse<UserData>>>().apply { element = CommonUiBean() }
        // The view model itself is passed in; this method posts nothing, so any LiveData update
        // happens inside loginByPwdTask.
        launch {
            loginByPwdTask(mobile, pwd, this@LoginViewModel, uiLoginUserBean)
        }
    }


    /**
     * 首次登录
     * */
    fun isFirstLogin(token: String) {
        val uiBean = CommonUiBean<Boolean>()
        launch {

            // The outcome is matched below as FywResult, either Success or Error.
            val result = safeApiCall {
                isFirstLoginRequest(token)
            }

            // A Success whose response has isSuccess true sets data to executeResult, a Success
            // with isSuccess false sets errorMsg to the server msg, and an Error sets errorMsg to
            // httpErrorMsg; each path sets only one of the two.
            when (result) {
                is FywResult.Success -> {
                    val fywResponse = result.data
                    if (fywResponse.isSuccess) {
                        uiBean.data = fywResponse.executeResult
                    } else {
                        uiBean.errorMsg = fywResponse.msg
                    }
                }
                is FywResult.Error -> {
                    uiBean.errorMsg = result.exception.httpErrorMsg
                }
            }

            // Assigned after the when, so every branch reaches observers exactly once per call.
            mFirstLoginLiveData.value = uiBean
        }

    }


    /**
     * 设置密码
     * */
    fun setPwd(pwd: String, token: String, isLoginPage: Boolean) {
        var uiLoginUserBean = Ref.ObjectRef<CommonUiBean<Boolean>>().apply { element = CommonUiBean() }
        launch {
            // Same holder pattern as loginByPwd; isLoginPage and token are passed through
            // unchanged.
            setPwdTask(pwd, this@LoginViewModel, uiLoginUserBean, isLoginPage, token)
        }

    }

    fun loginByName(json: String, loginName: String?, pwd: String?) {
        // Starts with showDialog true and a preset "验证码无效" message; LoginByNameTask receives this
        // instance to fill in, so any field it leaves alone reaches observers as preset.
        val uiLoginUserBean = UiLoginUserBean(true, "验证码无效", null)

        launch {
            val ui = Ref.ObjectRef<UiLoginUserBean>().apply { element = uiLoginUserBean }
            // A null loginName or pwd becomes the string "null" through toString; run calls the
            // task's invoke inside the coroutine.
            LoginByNameTask(ui, this@LoginViewModel, json, loginName.toString(), pwd.toString()).run { invoke() }
        }
    }

    fun identifyId(name: String, id: String) {
        // Starts with showDialog true and no message or data; identifyIdAndPost receives this
        // instance to fill in.
        val uiIdentifyId = UiIdentifyId(true, null, null)
        launch {
            identifyIdAndPost(uiIdentifyId, name, id)
        }
    }

    fun checkLogin(phone: String) {
        launch {
            val uiBean = CommonUiBean<Boolean>()
            // The request runs on Dispatchers.IO, and the result is handled back in the launch
            // context, where value is set directly, which LiveData allows only on the main thread.
            val getCheckPwdSetPhone = withContext(Dispatchers.IO) {
                checkLoginRequest(phone)
            }
            when (getCheckPwdSetPhone) {
                is FywResult.Success -> {
                    // On Success the server msg and isSuccess are both copied, so a rejected phone
                    // arrives as data false together with the server's message.
                    uiBean.errorMsg = getCheckPwdSetPhone.data.msg
                    uiBean.data = getCheckPwdSetPhone.data.isSuccess
                }
                is FywResult.Error -> {
                    // data is set explicitly here too, so observers of this field always get a
                    // non-null Boolean.
                    uiBean.data = false
                    uiBean.errorMsg = getCheckPwdSetPhone.exception.httpErrorMsg
                }
            }
            mLoginCheck.value = uiBean
        }
    }

    fun checkLoginPwd(id: String) {
        launch {
            val uiBean = CommonUiBean<CompanyBean>()
            val getCheckPwdSetPhone = withContext(Dispatchers.IO) {
                checkLoginPwdRequest(id)
            }
            when (getCheckPwdSetPhone) {
                is FywResult.Success -> {
                    // The returned CompanyBean is passed on as is, with no isSuccess check like
                    // the one in isFirstLogin.
                    uiBean.data = getCheckPwdSetPhone.data
                }
                is FywResult.Error -> {
                    uiBean.errorMsg = getCheckPwdSetPhone.exception.httpErrorMsg
                }
            }
            mLoginCheckPwd.value = uiBean
        }
    }

    fun checkPwdSetCode(phone: String?, userName: String?, verifyCode: String, customerId: String?) {
        launch {
            val uiBean = CommonUiBean<String>()
            val getCheckPwdSetCode = withContext(Dispatchers.IO) {
                val id = customerId
                // userName is passed before phone, the reverse of this method's parameter order.
                checkPwdSetCodeRequest(userName, phone, verifyCode, id)
            }
            when (getCheckPwdSetCode) {
                is FywResult.Success -> {
                    uiBean.data = getCheckPwdSetCode.data
                }
                is FywResult.Error -> {
                    uiBean.errorMsg = getCheckPwdSetCode.exception.httpErrorMsg
                }
            }
            mCheckPwdSetCode.value = uiBean
        }
    }

    fun setLoginPwd(userId: String?, newPassword: String) {
        launch {
            val uiBean = CommonUiBean<Boolean>()
            val setLoginPwdByCode = withContext(Dispatchers.IO) {
                // The view model is handed to setLoginPwdResult, and a null userId is sent as the
                // string "null".
                setLoginPwdResult(this@LoginViewModel, userId.toString(), newPassword)
            }
            when (setLoginPwdByCode) {
                is FywResult.Success -> {
                    uiBean.data = setLoginPwdByCode.data
                }
                is FywResult.Error -> {
                    uiBean.errorMsg = setLoginPwdByCode.exception.httpErrorMsg
                }
            }
            // As in the other check methods, exactly one of data or errorMsg is set before
            // posting.
            mLoginPwdSet.value = uiBean
        }
    }

}
