/*
 * Wraps the product list request in safeApiCall, so callers get a FywResult (Success or Error)
 * instead of the raw response.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.ProductItemBean

suspend fun BaseViewModel.classifyListResultCall(
    map: HashMap<String, String>
): FywResult<FywResponse<List<ProductItemBean>>> {
    return safeApiCall {
        classifyListProductCall(map)
    }
}
