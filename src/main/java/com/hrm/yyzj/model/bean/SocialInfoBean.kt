/*
 * Plain data holder of four strings: city, contact, employeeName and manCard.
 */
package com.hrm.yyzj.model.bean

data class SocialInfoBean(
    val city: String,
    val contact: String,
    val employeeName: String,
    val manCard: String
)
