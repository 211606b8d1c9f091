/*
 * Requests a phone code from the shared Retrofit service; a null phone is sent as the text "null".
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

suspend fun fetchPhoneCode(phone: String?): FywResponse<String> {
    return FywRetrofitClient.service.getPhoneCode(phone.toString())
}
