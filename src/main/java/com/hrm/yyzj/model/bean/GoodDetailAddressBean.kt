/*
 * Holds the five parts of a goods detail address, filled either all at once by the full
 * constructor or field by field after the empty constructor.
 */
package com.hrm.yyzj.model.bean

class GoodDetailAddressBean {
    var province: String? = null
    var city: String? = null
    var region: String? = null
    var town: String? = null
    var detailAddress: String? = null

    constructor(
        province: String?,
        city: String?,
        region: String?,
        town: String?,
        detailAddress: String?
    ) {
        this.province = province
        this.city = city
        this.region = region
        this.town = town
        this.detailAddress = detailAddress
    }

    constructor()

    override fun toString(): String {
        // Joins the parts with no separator, so a null part appears as the text null in the
        // result.
        return "$province$city$region$town$detailAddress"
    }
}
