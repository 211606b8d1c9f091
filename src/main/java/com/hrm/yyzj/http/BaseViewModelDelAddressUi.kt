/*
 * Copies a delete-address result into a CommonUiBean: on success the executeResult flag and
 * message, on error the exception's message.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

fun delAddressUi(result: FywResult<FywResponse<Boolean>>, uiAddAddress: CommonUiBean<Boolean>) {
    if (result is FywResult.Success){
        uiAddAddress.data = result.data.executeResult
        uiAddAddress.errorMsg = result.data.msg
    }else if (result is FywResult.Error){
        // data is left as it was on error.
        uiAddAddress.errorMsg = result.exception.httpErrorMsg
    }
}
