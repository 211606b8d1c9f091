/*
 * Plain holder pairing a title with its guid and code.
 */
package com.hrm.yyzj.model.bean

data class TitleFloorEntity(var title: String, var guid: String, var code: String)
