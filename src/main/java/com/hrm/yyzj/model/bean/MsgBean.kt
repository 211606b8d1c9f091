/*
 * Carries one message record with its text, sender details, read and sent flags, and extra
 * parameters.
 */
package com.hrm.yyzj.model.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MsgBean(
        var content: String,
        var sendTime: String,
        var businessType: String,
        var employeeName: String,
        var id: String,
        var isRead: Boolean,
        var isSend: Boolean,
        var manCard: String,
        var title: String,
        var extParameters:String
) : Parcelable
