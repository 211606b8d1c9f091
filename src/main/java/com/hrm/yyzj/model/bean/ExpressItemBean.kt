package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from these two constructor properties, so both travel in
 * a Parcel.
 */
@Parcelize
data class ExpressItemBean(var AcceptStation: String, var AcceptTime: String) : Parcelable
