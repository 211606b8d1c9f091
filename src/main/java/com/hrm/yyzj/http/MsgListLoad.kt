/*
 * Loads one page of messages. It builds the query map, runs the request through the view model's
 * safeApiCall, copies either the data or the error text into the supplied bean, and then publishes
 * that bean on mMessageListLiveData.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MsgItemEntity

import java.util.HashMap

/**
 * 请求消息列表
 * @param index Int
 * @param pageSize Int
 * @param model BaseViewModel
 * @param commonUiBean CommonUiBean<FywResponse<List<MsgItemEntity>>>
 */
suspend fun msgListLoad(
    index: Int,
    pageSize: Int,
    model: BaseViewModel,
    commonUiBean: CommonUiBean<FywResponse<List<MsgItemEntity>>>
) {
    val hashMap = HashMap<String, Int>().apply {
        // Status is always sent as -1, while index and pageSize are passed through unchanged.
        put("status", -1)
        put("index", index)
        put("pageSize", pageSize)
    }
    when (val result = model.safeApiCall({
        msgListRequest(hashMap)
    })) {
        is FywResult.Success -> {
            commonUiBean.data = result.data
        }
        is FywResult.Error -> {
            commonUiBean.errorMsg = result.exception.httpErrorMsg
        }
    }
    // The bean is published on both branches, and a field set by an earlier use of the same bean
    // is not cleared here.
    model.mMessageListLiveData.value = commonUiBean
}
