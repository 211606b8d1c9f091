/*
 * Holds nullable contact fields, a photo URL, a user id and the current customer, made parcelable
 * by Parcelize.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class EmployeeUserInfo(
    var currentCustomer: Customer? = null,
    var email: String? = null,
    var mobile: String? = null,
    var name: String? = null,
    var photoUrl: String? = null,
    var priUserId: String? = null
) : Parcelable
