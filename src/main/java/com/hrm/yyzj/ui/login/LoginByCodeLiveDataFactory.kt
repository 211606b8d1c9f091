/*
 * Supplies a new, empty SingleLiveEvent carrying a UserData login response wrapped in
 * CommonUiBean, one per call.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.SingleLiveEvent

private val loginByCodeFactory: () -> SingleLiveEvent<CommonUiBean<FywResponse<UserData>>> = { SingleLiveEvent<CommonUiBean<FywResponse<UserData>>>() }
