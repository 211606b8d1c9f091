/*
 * Requires implementers to expose a read-only isSuccess flag.
 */
package com.hrm.yyzj.model.bean

interface Result {
    val isSuccess: Boolean
}
