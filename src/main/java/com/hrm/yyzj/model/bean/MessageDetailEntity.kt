/*
 * Immutable message record whose Parcelable code @Parcelize generates from its six constructor
 * properties.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessageDetailEntity(
    val appContent: String,
    val createTime: String,
    val extParameters: String,
    val id: String,
    val pushContent: String,
    val title: String
): Parcelable {
}
