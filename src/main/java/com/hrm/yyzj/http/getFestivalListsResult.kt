/*
 * Fetches the festival gift list from a fixed full URL passed to the service.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FestivalItemBean

suspend fun getFestivalListsResult(): List<FestivalItemBean> {
    return FywRetrofitClient.service.getFestivalLists("https://fg.backend.example/api/CustomFestivalGifts/app/list")
}
