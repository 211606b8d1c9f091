/*
 * Each invoke call creates a new MutableLiveData for an optional RechargeResultBean, with no value
 * set.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.RechargeResultBean

private object BaseViewModelRechargeDataInit : () -> MutableLiveData<RechargeResultBean?> {
    override fun invoke(): MutableLiveData<RechargeResultBean?> {
        return MutableLiveData()
    }
}
