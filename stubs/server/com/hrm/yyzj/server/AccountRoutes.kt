package com.hrm.yyzj.server

import java.util.concurrent.ConcurrentHashMap

/** The first file part of a multipart/form-data body: its file name and bytes. */
private fun filePart(c: Call): Pair<String, ByteArray>? {
    val boundary = c.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null } ?: return null
    val text = String(c.body, Charsets.ISO_8859_1)
    val part = text.split("--$boundary").firstOrNull { "filename=" in it.substringBefore("\r\n\r\n") } ?: return null
    val name = Regex("filename=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: return null
    return name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
}

/** The logged-in employee's account: SMS check before a new password, write-off, avatar; file uploads (the avatar, enrolment documents). */
fun accountRoutes(s: StandInServer) = with(s) {
    route("GET", "PointBenefit/LoginUser/Employee/SendCodeMessage") { c ->
        authed(c) {
            val code = state.newCode()
            state.smsCodes[it.employee.phone] = code
            say("SMS to ${it.employee.phone}: $code")
            ok(true, "验证码已发送")
        }
    }
    route("GET", "PointBenefit/LoginUser/Employee/CheckCode/{code}") { c ->
        authed(c) {
            if (state.smsCodes[it.employee.phone] != c.groups[0]) refuse("验证码错误")
            else {
                state.smsCodes.remove(it.employee.phone)
                ok(true, "验证成功")
            }
        }
    }
    route("PUT", "PointBenefit/LoginUser/Employee/AccountWriteOff") { c ->
        authed(c) { session ->
            state.employees.remove(session.employee)
            state.sessions.values.removeIf { it.employee === session.employee }
            ok(true, "账号已注销")
        }
    }

    // Uploaded files by name; the upload answers the link the app then sets as the avatar or keeps as a document's value.
    val uploads = ConcurrentHashMap<String, ByteArray>()
    for (path in listOf("Common/UploadFile/V2", "api/UploadImg")) route("POST", path) { c ->
        authed(c) {
            val (name, bytes) = filePart(c) ?: return@authed refuse("请选择文件")
            val stored = "${uploads.size + 1}-${name.substringAfterLast('/')}"
            uploads[stored] = bytes
            ok(link(c, "/upload/$stored"), "上传成功")
        }
    }
    route("GET", "upload/{name}") { c ->
        uploads[c.groups[0]]?.let { Reply(200, "", mapOf("Content-Type" to "image/jpeg"), it) } ?: error(404, "文件不存在")
    }
    route("PUT", "PointBenefit/LoginUser/Employee/SetAvatar") { c ->
        authed(c) {
            val url = c.query["avatarUrl"]
            if (url.isNullOrBlank()) refuse("头像地址不能为空")
            else {
                it.employee.photoUrl = url
                ok(url, "修改成功")
            }
        }
    }
}
