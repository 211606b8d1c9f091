/*
 * Each invoke builds a new SingleLiveEvent whose values are CommonUiBean wrappers around a
 * FywResponse of UserData, using the SingleLiveEvent type from com.hrm.yyzj.ui.base.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object ChangeCompanyLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<FywResponse<UserData>>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<FywResponse<UserData>>> {
        return SingleLiveEvent<CommonUiBean<FywResponse<UserData>>>()
    }
}
