/*
 * Holds a message list item; only isRead is var, so a shown entry can be marked read in place.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * extParameters defaults to null, so callers may leave it out.
 */
@Parcelize
data class MsgItemEntity(val createTime: String,
                         val id: String,
                         var isRead: Boolean,
                         val title: String,
                         val extParameters: String? = null) : Parcelable
