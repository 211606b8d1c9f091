package com.hrm.yyzj.model.bean

/**
 * Property names keep their capitals, so getters are getBindingTime, getPhoneName, getDeviceId and
 * getPhoneType.
 */
data class UseDeviceBean(
    val BindingTime: String,
    val PhoneName: String,
    val DeviceId: String,
    val PhoneType: String
)
