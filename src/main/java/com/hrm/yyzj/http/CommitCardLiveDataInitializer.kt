/*
 * Each invoke creates a new SingleLiveEvent of CommonUiBean<HttpException>, and HttpException has
 * no import, so it resolves within com.hrm.yyzj.http.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object CommitCardLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<HttpException>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<HttpException>> {
        return SingleLiveEvent<CommonUiBean<HttpException>>()
    }
}
