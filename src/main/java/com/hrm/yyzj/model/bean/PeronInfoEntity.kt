/*
 * Holds one person's employee record as a mutable Parcelable, so it can be passed between Android
 * components. The SerializedName annotation maps the JSON key PersonID onto personID for Gson.
 * Text fields default to null, but the Int and Boolean fields have no default and must always be
 * supplied.
 */
package com.hrm.yyzj.model.bean

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties only, so a field declared in a
 * class body would not be carried.
 */
@Parcelize
class PeronInfoEntity(
    var CompanyID: String?=null,
    var CompanyName: String?=null,
    var CustomerID: Int,
    var Department: String?=null,
    var DepartmentID: Int,
    var GroupID: String?=null,
    var Hiredate: String?=null,
    var IDCard: String?=null,
    var IDType: String?=null,
    var Id: String?=null,
    var IsBindWechat: Int,
    var IsBindWechatConvert: String?=null,
    var IsUpdate: Boolean,
    var JobNumber: String?=null,
    var JudgeNumber: Int,
    var Name: String?=null,
    var Number: Int,
    @SerializedName("PersonID") var personID: String?=null,
    var PhoneCode: String?=null,
    var Position: String?=null,
    var PositionID: String?=null,
    var Sex: Int,
    var StartJobTime: String?=null,
    // "1": the person can clock in; "0": clocking is not available; "2": managers to notify
    var code: String? = null,
    var fcManager: String? = null,
    var fmManager: String? = null
) : Parcelable
