/*
 * Lazily builds the FywApi service from getService on first access, with a fixed base URL.
 */
package com.hrm.yyzj.http

object FywRetrofitClient : BaseRetrofitClient() {

    val service: FywApi by lazy {
        getService(FywApi::class.java, "https://api.points.example/")
    }


}
