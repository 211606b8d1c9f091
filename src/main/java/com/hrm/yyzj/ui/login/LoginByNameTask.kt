/*
 * Runs the token, user and company lookups at the same time in the caller's scope and waits for
 * all three. It then merges their results into the shared UI bean on the main thread and publishes
 * that bean to the view model.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CustomerNameBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.LoginTokenBean
import com.hrm.yyzj.model.bean.LoginUserBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoginByNameTask(
    val loginUserBean: Ref.ObjectRef<LoginViewModel.UiLoginUserBean>,
    val viewModel: LoginViewModel,
    val json: String,
    val idNumber: String,
    val id: String
) {

    suspend fun CoroutineScope.invoke() {
        // All three requests start before any await, so the total wait is the slowest request
        // rather than the sum of all three.
        val deferredToken = async { LoginByNameLogin(json, viewModel).invoke() }
        val deferredUser = async { LoginByNameUserFetch(viewModel, idNumber).invoke() }
        val deferredCompany = async { LoginByNameCompanyFetch(viewModel, id).invoke() }

        // Each result is put in a Ref because LoginByNameUpdate reads its inputs through Ref
        // holders.
        val resultToken = Ref.ObjectRef<FywResult<LoginTokenBean>>()
        resultToken.element = deferredToken.await()
        val resultUser = Ref.ObjectRef<FywResult<LoginUserBean>>()
        resultUser.element = deferredUser.await()
        val resultCompany = Ref.ObjectRef<FywResult<CustomerNameBean>>()
        resultCompany.element = deferredCompany.await()

        withContext(Dispatchers.Main) {
            LoginByNameUpdate(resultToken, resultUser, resultCompany, loginUserBean).invoke()
        }
        // The dialog flag is cleared after every merge outcome, success or error, before the bean
        // is published.
        loginUserBean.element.showDialog = false
        viewModel.mUiLoginUserBean.value = loginUserBean.element
    }
}
