/*
 * Contract for types that supply one text value through a read-only string property.
 */
package com.hrm.yyzj.model.bean

interface PickText {
    val string: String
}
