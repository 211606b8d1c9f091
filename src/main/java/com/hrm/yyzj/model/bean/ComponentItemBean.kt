/*
 * A picture entry with its title, sort order, image URLs, link and route type.
 */
package com.hrm.yyzj.model.bean

data class ComponentItemBean(
    val linkUrl: String,
    val picSort: Int,
    val picTitle: String,
    val pictureUrls: String,
    val routeType: String
)
