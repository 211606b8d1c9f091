package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

/**
 * Only fills the bean; the caller is responsible for publishing it.
 */
internal fun handleCancelOrderResult(result: FywResult<FywResponse<Any>>, commonUiBean: CommonUiBean<Any>) {
    if (result is FywResult.Success) {
        // A response with isSuccess false leaves the bean unchanged.
        if (result.data.isSuccess) {
            commonUiBean.apply {
                errorCode = result.data.code
            }
        }
    } else if (result is FywResult.Error) {
        commonUiBean.apply {
            errorMsg = result.exception.httpErrorMsg
        }
    }
}
