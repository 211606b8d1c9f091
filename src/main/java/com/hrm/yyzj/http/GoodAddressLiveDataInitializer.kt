/*
 * Each invoke creates a new SingleLiveEvent of CommonUiBean wrapping an ArrayList of
 * GoodAddressDetailEntity, so the list type here is mutable, unlike the read-only List used by
 * other factories in this package.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.ui.base.SingleLiveEvent

internal object GoodAddressLiveDataInitializer : Function0<SingleLiveEvent<CommonUiBean<ArrayList<GoodAddressDetailEntity>>>> {
    override fun invoke(): SingleLiveEvent<CommonUiBean<ArrayList<GoodAddressDetailEntity>>> {
        return SingleLiveEvent<CommonUiBean<ArrayList<GoodAddressDetailEntity>>>()
    }
}
