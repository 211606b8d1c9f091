/*
 * Holds an access token and its expiry, both kept as strings.
 */
package com.hrm.yyzj.model.bean

data class LoginTokenBean(
    var access_token: String,
    var expires_in: String
)
