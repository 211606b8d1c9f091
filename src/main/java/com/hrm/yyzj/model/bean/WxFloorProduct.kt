/*
 * Holds one product entry with its code, name, picture URL and a Double price.
 */
package com.hrm.yyzj.model.bean

data class WxFloorProduct(
    val productGuid: String,
    val productCode: String,
    val productName: String,
    val productPictureUrl: String,
    val productPrice: Double
)
