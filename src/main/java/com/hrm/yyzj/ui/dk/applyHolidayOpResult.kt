/*
 * Puts a holiday operation's result into the given UI bean, as success data or the error's HTTP
 * message, and then publishes that bean.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.StatusDKBean

internal fun DkViewModel.applyHolidayOpResult(
    commonUiBean: CommonUiBean<StatusDKBean>,
    result: FywResult<StatusDKBean>
) {
    when (result) {
        is FywResult.Success -> {
            commonUiBean.apply {
                data = result.data
            }
        }
        is FywResult.Error -> {
            commonUiBean.apply {
                errorMsg = result.exception.httpErrorMsg
            }
        }
    }
    // This runs after either branch, so observers get the bean even when only errorMsg is set.
    mHolidayPostPicModel.value = commonUiBean
}
