/*
 * Holds a key and value pair, made Parcelable by @Parcelize so it can travel in an Intent or
 * Bundle.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SkuAttributeEntity(
    val key: String,
    val value: String
) : Parcelable
