/*
 * Holds one first-level classify entry, which is Parcelable so it can travel in Android Bundles.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Only pictureUrl and selected are var; the other fields are fixed once built.
 */
@Parcelize
data class FirstClassifyBean(
    val code: String,
    val createTime: String,
    val id: String,
    val name: String,
    var pictureUrl: String,
    var selected: Boolean
) : Parcelable
