/*
 * Supplies a new, empty SingleLiveEvent for a Boolean set-password result per call.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

private val setPwdFactory: () -> SingleLiveEvent<CommonUiBean<Boolean>> = { SingleLiveEvent<CommonUiBean<Boolean>>() }
