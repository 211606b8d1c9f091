package com.hrm.yyzj.server

/** The points purse of the employee in the company the session acts for. */
fun pointsRoutes(s: StandInServer) = with(s) {
    route("GET", "PointBenefit/Purse/wx") { c ->
        authed(c) { session ->
            val purse = state.purse(session) ?: return@authed error(403, "该企业未开通积分")
            val e = session.employee
            ok(mapOf(
                "balancePoints" to purse.balance, "consumePoints" to purse.consumed, "obtainPoints" to purse.obtained,
                "createTime" to "2024-01-01T00:00:00", "customerId" to session.company,
                "customerName" to state.company(session.company)?.customerName, "groupTagStr" to "", "groupTags" to emptyList<Any>(),
                "isValid" to true, "mobile" to e.phone, "peopleId" to e.employeeId, "peopleName" to e.name,
                "priUserId" to e.priUserId, "purseGuidId" to "${e.employeeId}-${session.company}", "purseId" to 1,
            ))
        }
    }
    // The purse's changes, newest first; each line's balances are worked back from the purse's balance.
    route("GET", "api/Flow/wx/Page") { c ->
        authed(c) { session ->
            val purse = state.purse(session) ?: return@authed error(403, "该企业未开通积分")
            var after = purse.balance
            val lines = state.flows.filter { it.employeeId == purse.employeeId && it.companyId == purse.companyId }
                .sortedByDescending { it.createTime }.map {
                    val line = mapOf("createTime" to it.createTime, "type" to it.type, "remark" to it.remark, "afterBalance" to after,
                        "beforeBalance" to after - it.amount, "operatePoints" to it.amount.toBigDecimal().stripTrailingZeros().toPlainString())
                    after -= it.amount
                    line
                }
            bare(mapOf("code" to 200, "count" to lines.size, "data" to lines.page(c), "msg" to "成功",
                "pageIndex" to (c.query["pageIndex"]?.toIntOrNull() ?: 1), "pageSize" to (c.query["pageSize"]?.toIntOrNull() ?: 10)))
        }
    }
}
