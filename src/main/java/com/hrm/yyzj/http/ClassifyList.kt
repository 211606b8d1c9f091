/*
 * Requests one ten-item page of a category's products in the given sort order, running the call on
 * the IO dispatcher. The result or HTTP error goes into the CommonUiBean held by the Ref. The
 * dialog is then hidden and the bean is published to mUiProductList.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.ProductItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun BaseViewModel.classifyList(
    pageIndex: Int,
    sort: String,
    uiClassifyList: Ref.ObjectRef<CommonUiBean<List<ProductItemBean>>>,
    catgoryGuid: String?
) {
    val map = HashMap<String, String>()
    map["pageIndex"] = pageIndex.toString()
    map["pageSize"] = "10"
    map["sort"] = sort
    val result = withContext(Dispatchers.IO) {
        safeApiCall {
            // A null catgoryGuid is sent as the text "null", because toString() is called on it.
            FywRetrofitClient.service.getFloorSort(catgoryGuid.toString(), map)
        }
    }
    when(result) {
        is FywResult.Success -> uiClassifyList.element.data = result.data.data
        is FywResult.Error -> uiClassifyList.element.errorMsg = result.exception.httpErrorMsg
    }
    // This runs on success and on error alike, before the shared bean is published.
    uiClassifyList.element.showDialog(false)
    mUiProductList.value = uiClassifyList.element
}
