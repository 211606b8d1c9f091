/*
 * Combines the token, user and company results into the shared UI bean. When all three succeed and
 * the company list is non-empty, it copies the token, the token's expiry as text and the first
 * company's short name into the user object, then stores that user as mData. Otherwise it records
 * the message of the first failed request, checked in token, user, company order.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CustomerNameBean
import com.hrm.yyzj.model.bean.DataCustomer
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.LoginTokenBean
import com.hrm.yyzj.model.bean.LoginUserBean
import kotlin.jvm.internal.Ref

class LoginByNameUpdate(
    val resultToken: Ref.ObjectRef<FywResult<LoginTokenBean>>,
    val resultUser: Ref.ObjectRef<FywResult<LoginUserBean>>,
    val resultCompany: Ref.ObjectRef<FywResult<CustomerNameBean>>,
    val loginUserBean: Ref.ObjectRef<LoginViewModel.UiLoginUserBean>
) {

    fun invoke() {
        // Merge token and company name into the user only when all three requests succeeded
        if (resultToken.element is FywResult.Success && resultUser.element is FywResult.Success
            && resultCompany.element is FywResult.Success
        ) {
            // If all three succeed but the company list is null or empty, nothing is written, so
            // mData and errorMsg keep their previous values.
            if (!(resultCompany.element as FywResult.Success<CustomerNameBean>).data.data.isNullOrEmpty()) {
                (resultUser.element as FywResult.Success<LoginUserBean>).data.access_token =
                    (resultToken.element as FywResult.Success<LoginTokenBean>).data.access_token
                (resultUser.element as FywResult.Success<LoginUserBean>).data.expires_in =
                    (resultToken.element as FywResult.Success<LoginTokenBean>).data.expires_in.toString()
                (resultUser.element as FywResult.Success<LoginUserBean>).data.customerName =
                    ((resultCompany.element as FywResult.Success<CustomerNameBean>).data.data[0] as DataCustomer).shortName
                loginUserBean.element.mData =
                    (resultUser.element as FywResult.Success<LoginUserBean>).data
            }
        } else if (resultToken.element is FywResult.Error) {
            // The token's error wins even when other requests also failed. For example, if both
            // token and company return Error, errorMsg gets the token's message.
            loginUserBean.element.errorMsg =
                (resultToken.element as FywResult.Error).exception.message
        } else if (resultUser.element is FywResult.Error) {
            loginUserBean.element.errorMsg =
                (resultUser.element as FywResult.Error).exception.message
        } else if (resultCompany.element is FywResult.Error) {
            loginUserBean.element.errorMsg =
                (resultCompany.element as FywResult.Error).exception.message
        }
    }
}
