/*
 * Each call creates a separate SingleLiveEvent for CommonUiBean<Boolean> results.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal fun BaseViewModel.newAccountWriteOffLiveData() = SingleLiveEvent<CommonUiBean<Boolean>>()
