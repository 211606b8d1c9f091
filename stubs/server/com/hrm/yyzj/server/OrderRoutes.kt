package com.hrm.yyzj.server

import com.google.gson.Gson

/** The employee's shop orders. */
fun orderRoutes(s: StandInServer) = with(s) {
    route("GET", "PointBenefit/order/wx/statistic") { c ->
        authed(c) { session ->
            val orders = state.orders(session)
            ok(mapOf("ToBeConfirmed" to orders.count { it.state == "待确认" }, "ToBeReceived" to orders.count { it.state == "待收货" }))
        }
    }
    // The order list's tabs ask for orderState 0-4, the index of the status in ORDER_STATES; no orderState is every order.
    route("GET", "PointBenefit/order/wx/order_list") { c ->
        authed(c) { session ->
            val status = c.query["orderState"]?.let { ORDER_STATES.getOrNull(it.toIntOrNull() ?: -1) ?: return@authed error(400, "订单状态错误") }
            val orders = state.orders(session).filter { status == null || it.state == status }.sortedByDescending { it.createTime }
            ok(orders.page(c).map { o ->
                val p = state.product(o.productCode)!!
                mapOf("code" to o.code, "guid" to o.code, "fyoOrderCode" to "FYO${o.code}", "createTime" to o.createTime, "state" to o.state,
                    "totalPrice" to p.price * o.quantity, "type" to p.rootCategory.toString(), "receiveAddress" to "",
                    "wxOrderProducts" to products(c, o))
            }, count = orders.size)
        }
    }
    // One order: a physical good with its receiver and tracking, or a card with its issued cards.
    route("GET", "PointBenefit/order/wx/order_detail/{code}") { c ->
        authed(c) { session ->
            val o = state.orders(session).firstOrNull { it.code == c.groups[0] } ?: return@authed error(404, "订单不存在")
            val p = state.product(o.productCode)!!
            val r = o.receiver
            ok(mapOf("code" to o.code, "createTime" to o.createTime, "state" to o.state, "stateText" to o.state, "refundTime" to o.createTime,
                "orderType" to p.rootCategory.toString(), "orderTypeText" to if (p.rootCategory == 1) "实物" else "电子卡券",
                "receiveName" to r?.name.orEmpty(), "receiveTelephone" to r?.phone.orEmpty(), "receiveAddress" to (r?.let { Gson().toJson(it) } ?: ""),
                "logisticPrice" to 0.0, "totalPrice" to p.price * o.quantity, "wxOrderProducts" to products(c, o), "cardInfo" to o.cards.orEmpty(),
                "distributionInfo" to mapOf("birthdayCard" to "", "sendDate" to "", "startTime" to "", "endTime" to ""),
                "logisticInfo" to o.logistic?.let { l ->
                    mapOf("logisticCode" to l.code, "logisticCompany" to l.company,
                        "logisticMsg" to Gson().toJson(l.steps.map { mapOf("AcceptStation" to it.station, "AcceptTime" to it.time) }))
                }))
        }
    }
    route("GET", "PointBenefit/order/wx/get_address/{code}") { c ->
        authed(c) { session ->
            val r = state.orders(session).firstOrNull { it.code == c.groups[0] }?.receiver ?: return@authed error(404, "订单不存在")
            ok(mapOf("peopleName" to r.name, "telephone" to r.phone, "receiveAddress" to r))
        }
    }
    // The app sends a serialised org.json.JSONObject: the fields sit under nameValuePairs. Only an order still to be
    // confirmed can be sent elsewhere.
    route("PUT", "PointBenefit/order/wx/modify_address/{code}") { c ->
        authed(c) { session ->
            val o = state.orders(session).firstOrNull { "FYO${it.code}" == c.groups[0] } ?: return@authed error(404, "订单不存在")
            val f = c.json.getAsJsonObject("nameValuePairs") ?: return@authed error(400, "参数错误")
            val v = listOf("personName", "phone", "province", "city", "region", "town", "detailAddress").map { f.get(it)?.asString.orEmpty() }
            if (v.any { it.isBlank() }) return@authed error(400, "收货地址不完整")
            if (o.state != "待确认") return@authed refuse("订单已发货，不能修改地址")
            o.receiver = Receiver(v[0], v[1], v[2], v[3], v[4], v[5], v[6])
            ok(null)
        }
    }
}

/** The app's feedback form (kept here with the orders): a category 0-2 and a text are needed, pictures are optional. */
fun feedbackRoutes(s: StandInServer) = with(s) {
    route("POST", "api/App/Feedback") { c ->
        authed(c) {
            val parts = c.parts()
            fun field(name: String) = parts[name]?.second?.toString(Charsets.UTF_8).orEmpty()
            val type = field("feedbackType").toIntOrNull()?.takeIf { it in 0..2 }
            val answer = if (type == null || field("content").isBlank()) mapOf("IsSuccess" to false, "StatusCode" to 400, "Message" to "请选择分类并描述问题")
            else {
                state.feedbacks += Feedback(type, field("content"), field("name"), field("companyID"), field("IDCard"), c.fileNames("files[]"))
                mapOf("IsSuccess" to true, "StatusCode" to 200, "Message" to "提交成功")
            }
            bare(answer + ("JsonContent" to ""))
        }
    }
}

/** The file names of the parts called name (parts() keeps only the last of a name). */
private fun Call.fileNames(name: String): List<String> = Regex("name=\"${Regex.escape(name)}\"; filename=\"([^\"]*)\"")
    .findAll(String(body, Charsets.ISO_8859_1)).map { java.net.URLDecoder.decode(it.groupValues[1], "UTF-8") }.toList()

/** The products of an order as the list and the detail show them. */
private fun StandInServer.products(c: Call, o: Order): List<Map<String, Any>> {
    val p = state.product(o.productCode)!!
    return listOf(mapOf("productCode" to p.code, "pictureUrls" to img(c, p.picture), "productName" to p.name,
        "productPrice" to p.price, "productQuantity" to o.quantity, "productAttribute" to emptyList<Any>()))
}

/** The statuses in the order list's tab order. */
val ORDER_STATES = listOf("待确认", "待收货", "已完成", "待取消", "已取消")
