/*
 * Wraps a list of ProvinceBean items under one province property.
 */
package com.hrm.yyzj.model.bean

class RootProvinceBean(var province: List<ProvinceBean>)
