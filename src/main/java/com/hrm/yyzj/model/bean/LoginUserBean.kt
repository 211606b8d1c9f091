package com.hrm.yyzj.model.bean

/**
 * Employee record of the name login. The token, its expiry and the company name are copied in
 * after the other two requests answer.
 */
data class LoginUserBean(
    var access_token: String?,
    var expires_in: String?,
    var customerName: String?
)
