package com.hrm.yyzj.server

import com.google.gson.JsonObject

/** A message's JSON as the text the app parses, its "/img/..." pictures made links to this server. */
private fun StandInServer.text(c: Call, json: JsonObject?): String =
    json?.toString()?.replace("\"/img/", "\"" + link(c, "/img/")) ?: ""

/** The employee's messages in the company the session acts for, and the push device of the login. */
fun messageRoutes(s: StandInServer) = with(s) {
    route("GET", "MessagePush/GetMessageList") { c ->
        authed(c) { session ->
            // status -1 lists all, 0 the unread, 1 the read ones; index counts pages from 1.
            val status = c.query["status"]?.toIntOrNull() ?: -1
            val all = state.messages(session).filter { status == -1 || it.isRead == (status == 1) }
            val index = (c.query["index"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val size = (c.query["pageSize"]?.toIntOrNull() ?: 10).coerceAtLeast(1)
            ok(all.drop((index - 1) * size).take(size).map {
                mapOf("createTime" to it.createTime, "id" to it.id, "isRead" to it.isRead, "title" to it.title,
                    "extParameters" to text(c, it.extParameters))
            }, count = all.size)
        }
    }
    route("GET", "MessagePush/GetUnreadCount") { c -> authed(c) { session -> ok(state.messages(session).count { !it.isRead }) } }
    route("PUT", "MessagePush/UpdateReadStatus/{id}/{isRead}") { c ->
        authed(c) { session ->
            val message = state.messages(session).firstOrNull { it.id == c.groups[0] } ?: return@authed refuse("消息不存在")
            message.isRead = c.groups[1].toBoolean()
            ok(true, "修改成功")
        }
    }
    route("GET", "MessagePush/GetMessageDetail/{id}") { c ->
        authed(c) { session ->
            val m = state.messages(session).firstOrNull { it.id == c.groups[0] } ?: return@authed refuse("消息不存在")
            ok(mapOf("appContent" to text(c, m.appContent), "createTime" to m.createTime, "extParameters" to text(c, m.extParameters),
                "id" to m.id, "pushContent" to m.pushContent, "title" to m.title))
        }
    }
    route("POST", "MessagePush/UpdateDeviceInfo") { c ->
        // An empty token unbinds the device. Logout and write-off send it after their login has
        // ended, and the binding ended with that login, so there is nothing left to unbind.
        if (session(c) == null && c.json.get("deviceToken")?.asString.isNullOrEmpty()) return@route ok(true, "解绑成功")
        authed(c) { session ->
            session.pushToken = c.json.get("deviceToken")?.asString?.ifEmpty { null }
            ok(true, if (session.pushToken == null) "解绑成功" else "绑定成功")
        }
    }
}
