/*
 * Returns the raw download body for the given url; the caller must read and close it.
 */
package com.hrm.yyzj.http

import okhttp3.ResponseBody

suspend fun fetchDownloadBody(url: String): ResponseBody {
    return FywRetrofitClient.service.downloadFile(url)
}
