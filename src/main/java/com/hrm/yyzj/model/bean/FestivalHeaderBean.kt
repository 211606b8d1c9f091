package com.hrm.yyzj.model.bean

/**
 * Every field is a non-null String; the colors stay as text and are not parsed here.
 */
data class FestivalHeaderBean(
    val backgroundColor: String,//背景颜色
    val customerBlessing: String,//祝福语
    val festivalType: String,//节假日类型
    val headPicUrl: String,//头像url
    val fontColor: String//字体颜色
)
