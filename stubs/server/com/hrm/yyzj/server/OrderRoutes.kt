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
