/*
 * Holds an integer preIndex and a string, both mutable.
 */
package com.hrm.yyzj.model.bean

data class ProvinceClickBean (var preIndex: Int,var str:String)
