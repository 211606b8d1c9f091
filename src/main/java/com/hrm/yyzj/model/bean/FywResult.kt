/*
 * Sealed outcome of a request: Success holds non-null data and Error holds an HttpException, typed
 * Nothing so it fits any FywResult.
 */
package com.hrm.yyzj.model.bean

import com.hrm.yyzj.http.HttpException

sealed class FywResult<out T> {
    data class Success<out T : Any>(val data: T) : FywResult<T>()
    data class Error(val exception: HttpException) : FywResult<Nothing>()

    /**
     * Exhaustive over both subclasses, so no else branch.
     */
    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
    }
}
