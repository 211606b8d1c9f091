/*
 * Runs each request and turns failures into HttpException before the caller sees them. If no
 * response arrives at all, this becomes code 5000, and login_exit is posted first when the error
 * text contains 401. For a response with a body, the whole body is buffered and, if gzip-encoded,
 * decompressed into a copy. Any status other than 200 then throws, while a 200 response is
 * returned as it came.
 */
package com.hrm.yyzj.http

import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

/**
 * 返回体处理
 */
class ResponseBodyInterceptor : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val response: okhttp3.Response
        //先校验请求体接口是否异常
        response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            if (e.message.toString().contains("401")) {
                LiveEventBus.get("login_exit", Boolean::class.java).post(true)
            }
            throw HttpException(5000, "请求错误，请稍候再试", url)
        }
        //读取返回信息
        val responseBody: ResponseBody? = response.body
        if (responseBody != null) {
            responseBody.contentLength()
            val source = responseBody.source()
            // This peeks rather than consumes: the data stays in the source's buffer and only
            // clones are read, so the returned body can still be read in full.
            source.request(Long.MAX_VALUE) // 缓冲整个主体。
            var buffer = source.buffer()
            //gzip 解压
            if ("gzip".equals(response.headers.get("Content-Encoding"), ignoreCase = true)) {
                // Decompresses from a clone into a new Buffer, so the source's own buffer keeps
                // the compressed bytes.
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }
            var charset = StandardCharsets.UTF_8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                // Falls back to UTF-8 when Content-Type names no charset.
                charset = contentType.charset(StandardCharsets.UTF_8)
            }


            if (response.code != HttpURLConnection.HTTP_OK) {
                //文档报错code
                var detailStatus: Int
                // 401 posts login_exit and throws, and 204 and 205 throw with an empty message.
                // Every other code falls through with the status as detailStatus.
                when (response.code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        //登录过期
                        LiveEventBus.get("login_exit", Boolean::class.java).post(true)
                        throw HttpException(response.code, "用户数据过期请重新登录", url)
                    }
                    HttpURLConnection.HTTP_NO_CONTENT -> {
                        throw HttpException(response.code, "", url)
                    }
                    HttpURLConnection.HTTP_RESET -> {
                        throw HttpException(response.code, "", url)
                    }
                    else -> {
                        //扩展异常码
                        detailStatus = response.code;
                    }
                }
                val log = buffer.clone().readString(charset)
                val header = response.header("DetailStatusCode");
                // A non-blank DetailStatusCode header replaces the status, so a 500 with header
                // 1002 throws HttpException(1002, body text, url). A non-numeric header makes
                // parseInt throw NumberFormatException instead.
                if (header != null && !header.isBlank()) {
                    detailStatus = Integer.parseInt(header);
                }
                throw HttpException(detailStatus, log, url)
            }
        }
        return response
    }
}
