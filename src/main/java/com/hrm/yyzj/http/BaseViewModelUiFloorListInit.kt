/*
 * Each invoke call creates a new, empty MutableLiveData for a CommonUiBean of ShopHomeBean.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.ShopHomeBean

private object BaseViewModelUiFloorListInit :
    Function0<MutableLiveData<CommonUiBean<ShopHomeBean?>?>?> {
    override fun invoke(): MutableLiveData<CommonUiBean<ShopHomeBean?>?> {
        return MutableLiveData()
    }
}
