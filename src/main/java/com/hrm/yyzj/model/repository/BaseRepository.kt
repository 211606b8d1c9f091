/*
 * Turns raw network replies into FywResult values. The two execute methods map a reply to Success
 * or Error and run an optional callback first. safeApiCall runs a request block on the IO
 * dispatcher and turns a thrown HttpException into an Error.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.HttpException
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

open class BaseRepository {

    suspend fun <T : Any> executeResponse(
        response: FywResponse<T>,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): FywResult<T> {
        return coroutineScope {
            // Both 200 and 0 count as success; for example, code 500 runs errorBlock and returns
            // an Error carrying msg.
            if (response.code == 200 || response.code == 0) {
                // The callback runs inside coroutineScope, so any child coroutines it launches
                // finish before the result is returned.
                successBlock?.let { it() }
                FywResult.Success(response.executeResult)
            } else {
                errorBlock?.let { it() }
                FywResult.Error(HttpException(response.msg))
            }
        }
    }

    suspend fun <T : Any> executeResponseNoData(
        response: T?,
        successBlock: (suspend CoroutineScope.() -> Unit)? = null,
        errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): FywResult<T> {
        return coroutineScope {
            // Only null counts as failure; any non-null value becomes Success.
            if (response == null){
                errorBlock?.let { it() }
                FywResult.Error(HttpException("请求错误"))
            }else{
                successBlock?.let { it() }
                FywResult.Success(response)
            }

        }
    }

    /**
     * 处理网络请求
     * @param call Function1<Continuation<T>, Any?>
     * @param errorMessage String
     * @return FywResult<T>
     */
    suspend fun <T> safeApiCall(call: suspend () -> FywResult<T>, errorMessage: String = "操作失败"): FywResult<T> {
        // Only HttpException is caught; any other exception reaches the caller.
        return try {
            withContext(Dispatchers.IO) {
                call()
            }
        } catch (e: HttpException) {
            // Only the own backend's non-empty error message is passed through; otherwise the generic message is used
            if (e.httpUrl.contains("https://hr-portal.example") && e.httpErrorMsg.isNotEmpty()) {
                FywResult.Error(e)
            } else {
                // Keeps the original error code but swaps in the caller-supplied errorMessage.
                FywResult.Error(HttpException(e.httpErrorCode, errorMessage))
            }
        }
    }

}
