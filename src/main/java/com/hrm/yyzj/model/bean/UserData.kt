package com.hrm.yyzj.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so every field is one.
 */
@Parcelize
class UserData(
    var token: String? = null,
    var peronInfoEntity: PeronInfoEntity? = null,
    var companyId: String? = null,
    var expiration: Int = 0,
    var employeeId: String? = null,
    var employeeUserInfo: EmployeeUserInfo? = null,
    var customerList: ArrayList<Customer>? = null,
    var userType: String? = null
) : Parcelable
