/*
 * Loads one page of a category's product list and publishes the result through mUiProductList. The
 * query map goes to classifyListResultCall on the IO dispatcher, which wraps the request in
 * safeApiCall. On success the page is stored as data, and on failure the HTTP error message is
 * stored as errorMsg.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.ProductItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Description：分页获取分类商品列表
 */
suspend fun BaseViewModel.classifyListLoader(
    keyWord: String,
    catgoryGuid: String,
    pageIndex: Int,
    sort: String,
    uiClassifyList: CommonUiBean<List<ProductItemBean>>
) {
    val map = HashMap<String, String>().apply {
        this["keyWord"] = keyWord
        this["catgoryId"] = catgoryGuid.toString()
        this["pageIndex"] = pageIndex.toString()
        // Page size is fixed at ten items per request.
        this["pageSize"] = "10"
        this["sort"] = sort
    }
    when (val result = withContext(Dispatchers.IO) {
        classifyListResultCall(map)
    }) {
        is FywResult.Success -> {
            uiClassifyList.data = result.data.executeResult
        }
        is FywResult.Error -> {
            uiClassifyList.errorMsg = result.exception.httpErrorMsg
        }
    }
    // This runs after both branches, so the loading state is cleared whatever the outcome.
    uiClassifyList.showDialog(false)
    mUiProductList.value = uiClassifyList
}
