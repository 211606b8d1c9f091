package com.hrm.yyzj.http

import androidx.lifecycle.MutableLiveData

/**
 * 设置支付密码结果
 */
private fun msetPayPassword2(): MutableLiveData<Boolean> = MutableLiveData()
