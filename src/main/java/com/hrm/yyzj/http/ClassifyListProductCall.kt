/*
 * Sends the product list request with the given query map and returns the raw response.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.ProductItemBean

suspend fun classifyListProductCall(map: HashMap<String, String>): FywResponse<List<ProductItemBean>> {
    return FywRetrofitClient.service.getProductList(map)
}
