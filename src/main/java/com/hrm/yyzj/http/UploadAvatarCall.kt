/*
 * Builds the multipart body from the builder and sends it with the extra string map to the
 * service's uploadAvatarFile.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse

import java.util.HashMap

import okhttp3.MultipartBody

suspend fun uploadAvatarCall(
    builder: MultipartBody.Builder,
    map: HashMap<String, String>
): FywResponse<String> {
    return FywRetrofitClient.service.uploadAvatarFile(builder.build(), map)
}
