/*
 * Each invoke call builds a new MutableLiveData for an optional HttpException, starting with no
 * value set.
 */
package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

private object BaseViewModelCheckPayPwdInit : () -> MutableLiveData<HttpException?> {
    override fun invoke(): MutableLiveData<HttpException?> {
        return MutableLiveData()
    }
}
