/*
 * Immutable value pairing a name with an integer id.
 */
package com.hrm.yyzj.model.bean

data class SelfIconBean(val name:String,val id:Int)
