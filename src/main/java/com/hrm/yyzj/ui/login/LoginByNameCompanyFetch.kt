/*
 * Looks up the company name for one customer id by building a query URL from that id and passing
 * it to the view model's repository.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CustomerNameBean
import com.hrm.yyzj.model.bean.FywResult

class LoginByNameCompanyFetch(
    val viewModel: LoginViewModel,
    val id: String
) {

    suspend fun invoke(): FywResult<CustomerNameBean> {
        return viewModel.repository.getCompanyName("https://api.hrportal.example/SysAPI/CustomerInfo/CusInfo?cusId=${id}")
    }
}
