package com.hrm.yyzj.server

/** The employee's shop orders. */
fun orderRoutes(s: StandInServer) = with(s) {
    route("GET", "PointBenefit/order/wx/statistic") { c ->
        authed(c) { session ->
            val orders = state.orders(session)
            ok(mapOf("ToBeConfirmed" to orders.count { it.state == "待确认" }, "ToBeReceived" to orders.count { it.state == "待收货" }))
        }
    }
}
