/*
 * Maps a plain cancel-order result onto the bean the same way the overtime handler does, and
 * publishes nothing.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

internal fun handleCancelOrderResult(result: FywResult<FywResponse<Any>>, commonUiBean: CommonUiBean<Any>) {
    if (result is FywResult.Success) {
        // A response with isSuccess false records the server's code and message in the bean.
        if (result.data.isSuccess) {
            commonUiBean.apply {
                errorCode = result.data.code
            }
        } else {
            commonUiBean.apply {
                errorCode = result.data.code
                errorMsg = result.data.msg
            }
        }
    } else if (result is FywResult.Error) {
        // Only errorMsg is set on an Error, so a reused bean may still carry an earlier errorCode.
        commonUiBean.apply {
            errorMsg = result.exception.httpErrorMsg
        }
    }
}
