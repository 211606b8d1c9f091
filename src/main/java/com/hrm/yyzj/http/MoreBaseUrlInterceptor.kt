package com.hrm.yyzj.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 多个baseUrl拦截器
 */
class MoreBaseUrlInterceptor : Interceptor {

    companion object {
        /**
         * The server setting: when the system property "yyzj.server" holds a base URL (such as a
         * stand-in server on this machine), every request for a host the code names goes there,
         * keeping its path and query. Unset, the code's own hosts stand.
         */
        fun toServer(url: HttpUrl): HttpUrl {
            val server = System.getProperty("yyzj.server")?.toHttpUrlOrNull() ?: return url
            return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldUrlBuilder = chain.request().url //原来的url

        val oldRequest = chain.request()
        val oldRequestBuilder = oldRequest.newBuilder()

        // The urlname header picks the target host; it is removed so the server never receives it.
        val value = oldRequest.headers("urlname");

        if (value != null && value.isNotEmpty()) {//有需要多BaseUrl
            oldRequestBuilder.removeHeader("urlname");//移除
            val newUrl: HttpUrl
            // Only the first value counts; "business" and "clock" have their own hosts and any
            // other value falls back to the points host.
            when (value[0]) {
                "business" -> {
                    newUrl = "https://api.business.example/".toHttpUrlOrNull()!!; //更换baseUrl
                }
                "clock" -> newUrl = "https://api.attendance.example/".toHttpUrlOrNull()!!;
                else -> {
                    newUrl = "https://api.points.example/".toHttpUrlOrNull()!!
                }
            }

            // Only scheme, host and port are replaced; path and query of the original request stay
            // as they are.
            val newBuilder = oldUrlBuilder.newBuilder()
                .scheme(newUrl.scheme)
                .host(newUrl.host)
                .port(newUrl.port)


            val newFullUrl = newBuilder
                .build()

            return chain.proceed(oldRequestBuilder.url(toServer(newFullUrl)).build());
        } else {
            return chain.proceed(oldRequest.newBuilder().url(toServer(oldUrlBuilder)).build());
        }
    }
}
