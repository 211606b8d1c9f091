/*
 * Each invoke returns a new SingleLiveEvent whose values are CommonUiBean objects wrapping a
 * read-only List of BannerBean, and it keeps no state between calls.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object HomeBannerLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<List<BannerBean>>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<List<BannerBean>>> {
        return SingleLiveEvent<CommonUiBean<List<BannerBean>>>()
    }
}
