package com.hrm.yyzj.model.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so these body fields come back null, or 0,
 * after parceling.
 */
@Parcelize
class UserData() : Parcelable {
    var token: String? = null
    var peronInfoEntity: PeronInfoEntity? = null
    var companyId: String? = null
    var expiration: Int = 0
    var employeeId: String? = null
    var employeeUserInfo: EmployeeUserInfo? = null
    var customerList: ArrayList<Customer>? = null
    var userType: String? = null
}
