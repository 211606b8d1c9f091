/*
 * Adds one Cookie header to each request while UserInfoManager reports a login, and otherwise
 * passes the request through unchanged. The values are read from the current user data and
 * getToken() on every request, so a change of customer or token applies from the next request on.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.util.UserInfoManager
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLEncoder

class CookieInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        if(UserInfoManager.instance.isLogin()){
            val cookies = HashMap<String,String>()
            val customerId = UserInfoManager.instance?.getUserData()?.employeeUserInfo?.currentCustomer?.customerId
            // A null anywhere in the chain becomes the text "null" through toString() and is sent
            // encoded, and URLEncoder turns spaces into "+".
            cookies["CustomerId"] = URLEncoder.encode(customerId.toString(),"UTF-8")
            cookies["CustomerName"] = URLEncoder.encode(UserInfoManager.instance?.getUserData()?.employeeUserInfo?.currentCustomer?.customerName.toString(),"UTF-8")
            cookies["RealName"] = URLEncoder.encode(UserInfoManager.instance?.getUserData()?.employeeUserInfo?.name.toString(),"UTF-8")
            // The token is sent as it is, without URL encoding.
            cookies[".AspNetCore.FyHomeMobile_Login"] = UserInfoManager.instance.getToken().toString()
            cookies["openId"] = "yyzj"
            cookies["versionName"] = "1.2"
            cookies["versionCode"] = "24102811"
            requestBuilder.addHeader("Cookie",cookieHeader(cookies))
            return chain.proceed(requestBuilder.build())
        }
        else{
            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Joins entries as key=value separated by "; ", so a=1 and b=2 give "a=1; b=2". HashMap
     * iteration fixes no order.
     */
    private fun cookieHeader(cookies: HashMap<String, String>) = buildString {
        cookies.entries.forEachIndexed { index, entry ->
            if (index > 0) append("; ")
            append(entry.key).append('=').append(entry.value)
        }
    }
}
