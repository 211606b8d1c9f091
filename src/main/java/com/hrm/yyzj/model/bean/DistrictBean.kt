/*
 * Holds a district's code, name, selection flag and its street list.
 */
package com.hrm.yyzj.model.bean

data class DistrictBean(var selected: Boolean, var code: String, var name: String, var street: List<StreetBean>)
