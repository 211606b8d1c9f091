/*
 * Immutable profile data for a person; every field is non-null, so each must be given when the
 * object is built.
 */
package com.hrm.yyzj.model.bean

data class PersonalDataBean(
    val Age: Int,
    val BirthDate: String,
    val CompanyName: String,
    val DepartmentName: String,
    val EmployeeID: String,
    val EnglishName: String,
    val Gender: Int,
    val GenderName: String,
    val JobPositionName: String,
    val Mobile: String,
    val Name: String,
    val WorkEmail: String,
    val WorkNumber: String
)
