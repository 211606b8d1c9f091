/*
 * Mutable city record whose selection flag and district list can be reassigned.
 */
package com.hrm.yyzj.model.bean

data class CityBean(
    var selected: Boolean,
    var code: String,
    var name: String,
    var district: List<DistrictBean>
)
