package com.hrm.yyzj

import com.hrm.yyzj.http.HttpException
import com.hrm.yyzj.http.ResponseBodyInterceptor
import com.hrm.yyzj.server.Reply
import com.hrm.yyzj.server.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the response interceptor turns the server's answers into results and errors. */
@RunWith(RobolectricTestRunner::class)
class ResponseRulesTest {
    private val server = StandInServer().start().apply {
        route("GET", "rules/detail") { error(500, "库存不足", 1002) }
        route("GET", "rules/plain") { error(404, "您未被加入考勤系统") }
        route("GET", "rules/empty") { Reply(204, "") }
    }
    private val client = OkHttpClient.Builder().addInterceptor(ResponseBodyInterceptor()).build()

    @After
    fun tearDown() = server.stop()

    private fun get(path: String) = client.newCall(Request.Builder().url(server.url + path).build()).execute()

    /**
     * Returns the HttpException that the call must throw; a call that returns normally fails the
     * test.
     */
    private fun failure(path: String): HttpException {
        try {
            get(path)
        } catch (e: HttpException) {
            return e
        }
        fail("$path was answered as a success")
        // JUnit's fail is not typed as returning Nothing, so this throw lets the function end
        // without a return value.
        throw AssertionError()
    }

    @Test
    fun anErrorCarriesItsBodyAsMessageAndTheDetailStatusCodeOverTheHttpCode() {
        // The detail code 1002 in the body wins over the HTTP status 500.
        failure("/rules/detail").let {
            assertEquals(1002, it.httpErrorCode)
            assertEquals("库存不足", it.httpErrorMsg)
        }
        failure("/rules/plain").let {
            assertEquals(404, it.httpErrorCode)
            assertEquals("您未被加入考勤系统", it.httpErrorMsg)
        }
        // Even a 204 with an empty body must raise, with 204 as the code and an empty message.
        failure("/rules/empty").let {
            assertEquals(204, it.httpErrorCode)
            assertEquals("", it.httpErrorMsg)
        }
    }
}
