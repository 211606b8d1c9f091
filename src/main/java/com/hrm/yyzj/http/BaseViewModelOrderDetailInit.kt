/*
 * Each invoke call creates a new MutableLiveData for an optional OrderDetailBean, with no value
 * set yet.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.OrderDetailBean

private object BaseViewModelOrderDetailInit : () -> MutableLiveData<OrderDetailBean?> {
    override fun invoke(): MutableLiveData<OrderDetailBean?> {
        return MutableLiveData()
    }
}
