/*
 * Builds Retrofit services: getService creates a new OkHttpClient on every call and wraps it with
 * a lenient Gson converter and the given base URL. Each client uses the socket factory and trust
 * manager from HttpsVerification, has no proxy and a 10-second connect timeout. Requests pass
 * through MoreBaseUrlInterceptor, ResponseBodyInterceptor, CookieInterceptor, a header interceptor
 * and the logger, in that order. Because OkHttp runs application interceptors in the order they
 * are added, the logger sees each request after its headers are added.
 */
package com.hrm.yyzj.http

import android.webkit.WebSettings
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.util.UserInfoManager
import java.io.UnsupportedEncodingException
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

abstract class BaseRetrofitClient {

    companion object {
        private const val TIME_OUT = 10
    }

    /**
     * 12306 的证书字符串
     */
    private val CER_12306 = "-----BEGIN CERTIFICATE-----\n" +
            "MIICmjCCAgOgAwIBAgIIbyZr5/jKH6QwDQYJKoZIhvcNAQEFBQAwRzELMAkGA1UEBhMCQ04xKTAn\n" +
            "BgNVBAoTIFNpbm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMB4X\n" +
            "DTA5MDUyNTA2NTYwMFoXDTI5MDUyMDA2NTYwMFowRzELMAkGA1UEBhMCQ04xKTAnBgNVBAoTIFNp\n" +
            "bm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMIGfMA0GCSqGSIb3\n" +
            "DQEBAQUAA4GNADCBiQKBgQDMpbNeb34p0GvLkZ6t72/OOba4mX2K/eZRWFfnuk8e5jKDH+9BgCb2\n" +
            "9bSotqPqTbxXWPxIOz8EjyUO3bfR5pQ8ovNTOlks2rS5BdMhoi4sUjCKi5ELiqtyww/XgY5iFqv6\n" +
            "D4Pw9QvOUcdRVSbPWo1DwMmH75It6pk/rARIFHEjWwIDAQABo4GOMIGLMB8GA1UdIwQYMBaAFHle\n" +
            "tne34lKDQ+3HUYhMY4UsAENYMAwGA1UdEwQFMAMBAf8wLgYDVR0fBCcwJTAjoCGgH4YdaHR0cDov\n" +
            "LzE5Mi4xNjguOS4xNDkvY3JsMS5jcmwwCwYDVR0PBAQDAgH+MB0GA1UdDgQWBBR5XrZ3t+JSg0Pt\n" +
            "x1GITGOFLABDWDANBgkqhkiG9w0BAQUFAAOBgQDGrAm2U/of1LbOnG2bnnQtgcVaBXiVJF8LKPaV\n" +
            "23XQ96HU8xfgSZMJS6U00WHAI7zp0q208RSUft9wDq9ee///VOhzR6Tebg9QfyPSohkBrhXQenvQ\n" +
            "og555S+C3eJAAVeNCTeMS3N/M5hzBRJAoffn3qoYdAO1Q8bTguOi+2849A==\n" +
            "-----END CERTIFICATE-----"

    /**
     * Created once per instance, so every client built by this instance shares the same SSL
     * parameters.
     */
    private val sslParams = HttpsVerification.getSslSocketFactory()
    private fun getClient(): OkHttpClient {
        // okhttp请求配置
        val builder = OkHttpClient.Builder()
        val sSLSocketFactory = sslParams.sSLSocketFactory
        val trustManager = sslParams.trustManager
        // Both values must be non-null; otherwise building the client throws a
        // NullPointerException.
        builder.sslSocketFactory(sSLSocketFactory!!, trustManager!!)
        val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            try {
                // 避免log过长不打印
                if (message.length > 4000) {
                    // Chunks of 4000 characters are prefixed with their start offset; e.g. a
                    // 9000-character message logs 0>>, 4000>> and 8000>>, with the last chunk only
                    // 1000 long.
                    for (i in 0 until message.length step 4000) {
                        if (i + 4000 < message.length) {
                            val string = message.substring(i, i + 4000)
                            MyLog(i.toString() + ">>" + string)
                        } else {
                            val string = message.substring(i, message.length)
                            MyLog(i.toString() + ">>" + string)

                        }
                    }
                } else {
                    MyLog(message)
                }
            } catch (error: UnsupportedEncodingException) {
                error.printStackTrace()
            }

        })
        // Both literals are equal, so every client built here bypasses any system proxy.
        if ("https".equals("https", ignoreCase = true)) {
            builder.proxy(Proxy.NO_PROXY)
        }
        builder.addInterceptor(MoreBaseUrlInterceptor()).addInterceptor(ResponseBodyInterceptor()).addInterceptor(CookieInterceptor()).addInterceptor(Interceptor { chain ->
            val requestL = chain.request()
            // The token is read on every request, so login or logout takes effect without
            // rebuilding the client.
            val token = UserInfoManager.instance.getToken()
            val response: Response

            // Without a token, the same headers are sent but the Authorization header is left out.
            if (token.isNullOrBlank()) {
                val headerPar = requestL.newBuilder()
                        .addHeader("content-Type", "application/json-patch+json")
                        .addHeader("accept", "text/plain")
                        .addHeader("User-Agent", WebSettings.getDefaultUserAgent(SampleApplicationLike.instance))
                        .method(requestL.method, requestL.body)
                        .build()
                response = chain!!.proceed(headerPar)
            } else {
                val headerPar = requestL.newBuilder()
                        .addHeader("content-Type", "application/json-patch+json")
                        .addHeader("accept", "text/plain")
                        .addHeader("User-Agent", WebSettings.getDefaultUserAgent(SampleApplicationLike.instance))
                        .addHeader("Authorization", "Bearer ${UserInfoManager.instance.getToken()}")
                        .method(requestL.method, requestL.body)
                        .build()
                response = chain!!.proceed(headerPar)
            }
            response
        }).addInterceptor(interceptor).connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
        return builder.build()
    }


    /**
     * Each call builds its own client, with its own connection pool and dispatcher.
     */
    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {

        return Retrofit.Builder().client(getClient())
                .addConverterFactory(LenientGsonConverterFactory.create())
                .baseUrl(baseUrl).build().create(serviceClass)
    }
}
