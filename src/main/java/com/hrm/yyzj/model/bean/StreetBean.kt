/*
 * Street option with a mutable selected flag alongside its code and name.
 */
package com.hrm.yyzj.model.bean

data class StreetBean(var selected: Boolean, var code: String, var name: String)
