package com.hrm.yyzj.model.bean

/**
 * One notice in a list. The cover picture and its text show only when isUseCoverPic is set;
 * pushTime is shown as sent.
 */
data class NotifyDetailBean(
    val guid: String,
    val title: String,
    val pushTime: String,
    val isTop: Boolean,
    val isUseCoverPic: Boolean,
    val coverPicPath: String,
    val coverPicText: String
)
