/*
 * Fetches address details for the employee ID held in the Ref, reading its element when called,
 * and returns the raw response.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import kotlin.jvm.internal.Ref

suspend fun getGoodAddressResult(employeeId: Ref.ObjectRef<String>): FywResponse<ArrayList<GoodAddressDetailEntity>> {
    return FywRetrofitClient.service.getGoodAddress(employeeId.element)
}
