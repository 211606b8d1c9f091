package com.hrm.yyzj.http

import java.io.IOException

/**
 * A failed request: the HTTP or business code, the message to show and the address asked. It is
 * an IOException so OkHttp interceptors may throw it.
 */
class HttpException(
    var httpErrorCode: Int,
    var httpErrorMsg: String,
    val httpUrl: String
) : IOException(httpErrorMsg) {
    constructor() : this(0, "")
    constructor(msg: String) : this(0, msg)
    constructor(code: Int, msg: String) : this(code, msg, "")
}
