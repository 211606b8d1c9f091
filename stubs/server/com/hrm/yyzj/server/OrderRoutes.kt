package com.hrm.yyzj.server

import com.google.gson.Gson
import com.google.gson.JsonObject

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
                "distributionInfo" to (o.delivery ?: Delivery("", "", "", "")),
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

/**
 * Checks pwd against the employee's payment password: null when it is right, else the refusal's code and message,
 * 444 with the tries left, or 445 once five wrong tries in a row lock it until it is set again.
 */
fun payPasswordRefusal(e: Employee, pwd: String?): Pair<Int, String>? {
    if (e.payFails >= 5) return 445 to "支付密码已锁定，请找回密码"
    if (e.payPassword == null || pwd != e.payPassword) {
        e.payFails++
        return if (e.payFails >= 5) 445 to "支付密码已锁定，请找回密码" else 444 to "支付密码错误，还可输入${5 - e.payFails}次"
    }
    e.payFails = 0
    return null
}

private val DAY = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd")
private val HOUR = java.time.format.DateTimeFormatter.ofPattern("HH:mm")

/** Ordering cards and vouchers, and paying orders with points behind the payment password. */
fun payRoutes(s: StandInServer) = with(s) {
    // The JSON CommitCardBean, or RealProductCommitBean for goods to deliver: the product is reserved and the order
    // waits for payment under its code; a good keeps its receiver, the buyer's note and a cake's delivery slot.
    for (path in listOf("order_card", "order_material")) route("POST", "PointBenefit/order/wx/$path") { c ->
        authed(c) { session ->
            val body = c.json
            val p = state.product(body["productCode"]?.asString)
            val quantity = body["productNum"]?.asInt ?: 0
            when {
                p == null || p.offShelf -> error(400, "商品已下架", 47106)
                (p.rootCategory == 1) != (path == "order_material") -> error(400, "商品类型不符", 5000)
                quantity < 1 -> error(400, "请输入正确的数量", 5000)
                p.storage < quantity -> error(400, "库存不足，仅剩${p.storage}份", 47107)
                else -> {
                    p.storage -= quantity
                    val now = java.time.LocalDateTime.now().withNano(0)
                    fun JsonObject?.f(k: String) = this?.get(k)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                    val to = body.getAsJsonObject("receiveAddress")
                    val slot = body["distributionInfo"]?.takeIf { it.isJsonObject }?.asJsonObject
                    val o = Order("O" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")) + state.newCode(),
                        session.employee.employeeId, session.company, "待付款", now.format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME), p.code, quantity,
                        to?.let { Receiver(body.f("receiveName"), body.f("telphone"), it.f("province"), it.f("city"), it.f("region"), it.f("town"), it.f("detailAddress")) },
                        remark = body.f("remark"),
                        delivery = slot?.let { Delivery(it.f("sendDate"), it.f("startTime"), it.f("endTime"), it.f("birthdayCard")) })
                    state.orders += o
                    ok(mapOf("batchCode" to o.code, "isSeparated" to false, "orderCode" to o.code, "state" to 0, "totalPrice" to (p.price * quantity).toInt()))
                }
            }
        }
    }
    route("GET", "PointBenefit/UnionPay/IsResetPayPassword") { c -> authed(c) { bare(it.employee.payPassword != null) } }
    route("POST", "PointBenefit/UnionPay/SetPayPassword") { c ->
        authed(c) { session ->
            val pwd = c.json["payPassWord"]?.asString.orEmpty()
            if (!pwd.matches(Regex("\\d{6}"))) return@authed error(400, "密码为6位数字")
            session.employee.payPassword = pwd
            session.employee.payFails = 0
            ok(true, "设置成功")
        }
    }
    // The password comes as the multipart form field "password". The batch is a shop order's code, or the code of an
    // order a partner's page placed. A paid card order gets one card per voucher bought: a code made of the order's
    // code and the card's number, a fresh secret, valid for a year.
    route("POST", "PointBenefit/order/wx/payment/{batch}") { c ->
        authed(c) { session ->
            val o = state.orders(session).firstOrNull { it.code == c.groups[0] && it.state == "待付款" }
            val partner = state.partnerOrders.firstOrNull {
                it.code == c.groups[0] && it.employeeId == session.employee.employeeId && it.companyId == session.company && it.paidTime == null
            }
            val total = o?.let { state.product(it.productCode)!!.price * it.quantity } ?: partner?.amount
                ?: return@authed error(400, "订单已失效，请重新下单", 47209)
            val pwd = Regex("name=\"password\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").find(c.text)?.groupValues?.get(1)
            payPasswordRefusal(session.employee, pwd)?.let { (code, msg) -> return@authed error(400, msg, code) }
            val purse = state.purse(session)
            if (purse == null || purse.balance < total) return@authed error(400, "积分不足", 47202)
            purse.balance -= total
            purse.consumed += total
            val now = java.time.LocalDateTime.now().withNano(0)
            partner?.paidTime = now.format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            if (o != null && state.product(o.productCode)!!.rootCategory == 1) o.state = "待确认"
            else if (o != null) {
                o.cards = (1..o.quantity).map { Card(2, "${o.code}%02d".format(it), state.newCode() + state.newCode(), "", "${now.toLocalDate().plusYears(1)}T23:59:59") }
                o.state = "已完成"
            }
            ok(null, "支付成功")
        }
    }
    // A cake's delivery slots for the product and address the order form sends: two-hour slots from 10:00 to 20:00 on
    // today and the next two days, the first one starting at least three hours from now, while the bakery has stock.
    route("POST", "api/order/v2/wx/immediately_sendtime") { c ->
        authed(c) {
            val body = c.json
            val p = state.product(body["productCode"]?.asString)
            val to = body["receiveAddress"]?.takeIf { it.isJsonObject }?.asJsonObject
            val msg = when {
                p == null || p.offShelf -> "商品已下架"
                p.type != "即时配送蛋糕" -> "该商品不支持预约送达"
                p.storage < (body["productNum"]?.asInt ?: 1) -> "库存不足，仅剩${p.storage}份"
                to?.get("city")?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank() -> "请先选择收货地址"
                else -> null
            }
            if (msg != null) return@authed bare(mapOf("data" to emptyList<Any>(), "msg" to msg))
            val earliest = java.time.LocalDateTime.now().plusHours(3)
            val days = (0L..2L).map { java.time.LocalDate.now().plusDays(it) }.map { day ->
                day to (10 until 20 step 2).map { day.atTime(it, 0) }.filter { !it.isBefore(earliest) }
            }.filter { it.second.isNotEmpty() }
            bare(mapOf("msg" to "成功", "data" to days.map { (day, starts) ->
                mapOf("sendDate" to day.format(DAY), "cakesSendTimeSlotOutput" to starts.map {
                    mapOf("startTime" to it.format(HOUR), "endTime" to it.plusHours(2).format(HOUR))
                })
            }))
        }
    }
    // Leaving the cashier, or its timeout: the order is cancelled and its stock freed.
    for (path in listOf("cancel_payment", "overtime")) route("POST", "PointBenefit/order/wx/$path/{batch}") { c ->
        authed(c) { session ->
            val o = state.orders(session).firstOrNull { it.code == c.groups[0] && it.state == "待付款" }
                ?: return@authed error(400, "订单已失效")
            o.state = "已取消"
            state.product(o.productCode)!!.storage += o.quantity
            ok(true, "订单已取消")
        }
    }
}
