package com.hrm.yyzj.model.bean

/**
 * One banner picture. targetLink is either a web address or a shop code (PBQ/KCP) the screens
 * route on.
 */
data class BannerBean(
    val imgPath: String,
    val targetLink: String,
    val title: String
)
