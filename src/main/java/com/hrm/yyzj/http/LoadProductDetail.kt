/*
 * Loads a product's detail on the IO dispatcher through safeApiCall. It writes either the error
 * message or the response's executeResult into the caller's UI holder, then clears its dialog flag
 * and publishes it to mUiProductDetail. The holder comes as a Ref, so the object the caller owns
 * is the one changed.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.ProductDetailBean

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseViewModel.loadProductDetail(uiProductDetail: Ref.ObjectRef<CommonUiBean<ProductDetailBean>>, guid: String?){
        val result = withContext(Dispatchers.IO) {
            // A null guid reaches the service as the text "null".
            safeApiCall({ FywRetrofitClient.service.getProductDetail(guid.toString()) })
        }
        when (result) {
            is FywResult.Error -> {
                uiProductDetail.element.errorMsg = result.exception.httpErrorMsg
            }
            is FywResult.Success -> {
                uiProductDetail.element.data = result.data.executeResult
            }
            else -> {
            }
        }
        // Runs after whichever branch matched, including a result that is neither Error nor
        // Success, so the dialog flag is cleared once the call returns.
        uiProductDetail.element.showDialog = false
        mUiProductDetail.value = uiProductDetail.element
}
