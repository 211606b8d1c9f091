/*
 * Calls the repository's checkLoginPwd with a CheckHasPassword URL that ends in the given id,
 * appended as-is.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CompanyBean
import com.hrm.yyzj.model.bean.FywResult

suspend fun LoginViewModel.checkLoginPwdRequest(id:String): FywResult<CompanyBean> {
    return repository.checkLoginPwd("https://api.hr-portal.example/api/Login/CheckHasPassword?employeeId="+id)
}
