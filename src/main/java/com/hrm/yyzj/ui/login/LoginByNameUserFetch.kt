/*
 * Fetches the user record for the given id number through the view model's repository and returns
 * the wrapped result.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.LoginUserBean

class LoginByNameUserFetch(
    val viewModel: LoginViewModel,
    val idNumber: String
) {

    suspend fun invoke(): FywResult<LoginUserBean> {
        return viewModel.repository.getUserBean(idNumber)
    }
}
