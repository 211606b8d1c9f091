/*
 * Each invoke builds a new SingleLiveEvent whose values are CommonUiBean wrappers around a
 * read-only List of FirstClassifyBean items, and the factory object itself holds no state.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object FirstClassifyBeanInitializer : Function0<SingleLiveEvent<CommonUiBean<List<FirstClassifyBean>>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<List<FirstClassifyBean>>> {
        return SingleLiveEvent<CommonUiBean<List<FirstClassifyBean>>>()
    }
}
