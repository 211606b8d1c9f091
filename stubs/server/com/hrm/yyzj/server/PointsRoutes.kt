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
}
