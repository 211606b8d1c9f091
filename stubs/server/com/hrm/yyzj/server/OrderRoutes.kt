package com.hrm.yyzj.server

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
                    "wxOrderProducts" to listOf(mapOf("productCode" to p.code, "pictureUrls" to img(c, p.picture), "productName" to p.name,
                        "productPrice" to p.price, "productQuantity" to o.quantity, "productAttribute" to emptyList<Any>())))
            }, count = orders.size)
        }
    }
}

/** The statuses in the order list's tab order. */
val ORDER_STATES = listOf("待确认", "待收货", "已完成", "待取消", "已取消")

/** Ordering cards and vouchers, and paying orders with points behind the payment password. */
fun payRoutes(s: StandInServer) = with(s) {
    // The JSON CommitCardBean, or RealProductCommitBean for goods to deliver: the product is reserved and the order
    // waits for payment under its code.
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
                    val o = Order("O" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")) + state.newCode(),
                        session.employee.employeeId, session.company, "待付款", now.format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME), p.code, quantity)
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
    // The password comes as the multipart form field "password"; five wrong tries in a row lock it until it is set again.
    route("POST", "PointBenefit/order/wx/payment/{batch}") { c ->
        authed(c) { session ->
            val e = session.employee
            val o = state.orders(session).firstOrNull { it.code == c.groups[0] && it.state == "待付款" }
                ?: return@authed error(400, "订单已失效，请重新下单", 47209)
            val pwd = Regex("name=\"password\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").find(c.text)?.groupValues?.get(1)
            if (e.payFails >= 5) return@authed error(400, "支付密码已锁定，请找回密码", 445)
            if (e.payPassword == null || pwd != e.payPassword) {
                e.payFails++
                return@authed if (e.payFails >= 5) error(400, "支付密码已锁定，请找回密码", 445)
                else error(400, "支付密码错误，还可输入${5 - e.payFails}次", 444)
            }
            e.payFails = 0
            val total = state.product(o.productCode)!!.price * o.quantity
            val purse = state.purse(session)
            if (purse == null || purse.balance < total) return@authed error(400, "积分不足", 47202)
            purse.balance -= total
            purse.consumed += total
            o.state = if (state.product(o.productCode)!!.rootCategory == 1) "待确认" else "已完成"
            ok(null, "支付成功")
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
