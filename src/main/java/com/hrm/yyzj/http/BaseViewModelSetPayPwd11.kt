/*
 * Maps a pay-password request result to a Boolean on msetPayPassword: the server's isSuccess flag,
 * or false on error.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

internal fun BaseViewModel.setPayPwd11(result1: FywResult<FywResponse<Any>>) {
    when (result1) {
        is FywResult.Success -> {
            msetPayPassword.value = result1.data.isSuccess
        }
        is FywResult.Error -> {
            msetPayPassword.value = false
        }
    }
}
