package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 客户信息
 *
 */
@Parcelize
class Customer(
    var customerId: String? = null, // 客户id
    var customerName: String? = null, // 客户名字
    var isCurrent: Boolean = false // 是否是正在操作的对象
) : Parcelable {
    /**
     * Not a data class, so two Customers compare by identity, not by fields.
     */
}
