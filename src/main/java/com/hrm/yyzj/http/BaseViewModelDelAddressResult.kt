/*
 * Deletes an address by id through safeApiCall and returns the wrapped result, a type delAddressUi
 * takes.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult

suspend fun BaseViewModel.delAddressResult(addressId:String): FywResult<FywResponse<Boolean>> {
    return safeApiCall { FywRetrofitClient.service.delAddress(addressId) }
}
