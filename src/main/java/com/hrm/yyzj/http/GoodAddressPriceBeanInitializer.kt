package com.hrm.yyzj.http

import com.hrm.yyzj.ui.base.SingleLiveEvent

/**
 * Each invoke returns a new SingleLiveEvent that carries HttpException values directly, without a
 * CommonUiBean wrapper.
 */
internal object GoodAddressPriceBeanInitializer : Function0<SingleLiveEvent<HttpException>> {
    override fun invoke(): SingleLiveEvent<HttpException> {
        return SingleLiveEvent<HttpException>()
    }
}
