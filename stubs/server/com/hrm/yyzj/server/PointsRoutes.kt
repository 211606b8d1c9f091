package com.hrm.yyzj.server

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Points as text: 200, -45, 69.9. */
private fun Double.points(): String = toBigDecimal().stripTrailingZeros().toPlainString()

/** The points purse of the employee in the company the session acts for, its history, and top-ups paid with its points. */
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
    // The purse's movements, newest first, a page at a time; each line's balances are worked back from the purse's balance.
    route("GET", "api/Flow/wx/Page") { c ->
        authed(c) { session ->
            val purse = state.purse(session) ?: return@authed error(403, "该企业未开通积分")
            var after = purse.balance
            val lines = state.movements(session).map {
                val line = mapOf("createTime" to it.time, "type" to it.type, "remark" to it.remark, "afterBalance" to after,
                    "beforeBalance" to after - it.amount, "operatePoints" to it.amount.points())
                after -= it.amount
                line
            }
            bare(mapOf("code" to 200, "count" to lines.size, "data" to lines.page(c), "msg" to "成功",
                "pageIndex" to (c.query["pageIndex"]?.toIntOrNull() ?: 1), "pageSize" to (c.query["pageSize"]?.toIntOrNull() ?: 10)))
        }
    }
    // A top-up (the JSON PostRechargeBean) paid with points behind the payment password. The answer is bare, with the
    // code the cashier switches on: 110 taken and on its way (the result page then asks order_state), 444 or 445 the
    // password refused, 47202 too few points. A listed face value costs its pay price; a typed one, where the
    // product takes one, its face value.
    route("POST", "api/PropertyCredit/create_order") { c ->
        authed(c) { session ->
            val j = c.json
            fun JsonObject.f(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            fun answer(code: Int, msg: String, orderNo: String = "") = bare(mapOf("code" to code, "fyuOrderNo" to orderNo, "msg" to msg))
            val product = state.rechargeProducts.firstOrNull { it.f("productCode") == j.f("rechargeProductCode") }
                ?: return@authed answer(400, "充值商品不存在")
            val amount = j.f("rechargeAmount").toDoubleOrNull() ?: 0.0
            val listed = product["rechargeMoney"].asJsonArray.indexOfFirst { it.asString.toDouble() == amount }
            val points = when {
                listed >= 0 -> product["payMoney"].asJsonArray[listed].asString.toDouble()
                product.f("iscustomMoney") == "true" && amount > 0 -> amount
                else -> return@authed answer(400, "充值金额错误")
            }
            payPasswordRefusal(session.employee, j.f("payPassWord"))?.let { (code, msg) -> return@authed answer(code, msg) }
            val purse = state.purse(session)
            if (purse == null || purse.balance < points) return@authed answer(47202, "积分不足")
            purse.balance -= points
            purse.consumed += points
            val now = LocalDateTime.now().withNano(0)
            val r = Recharge("CZ" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + state.newCode(), session.employee.employeeId,
                session.company, now.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), j.f("rechargeAccount"), amount, points,
                product.f("productName"), j.f("rechargeType"))
            state.recharges += r
            answer(110, "充值中", r.orderNo)
        }
    }
    fun StandInServer.recharges(session: Session) =
        state.recharges.filter { it.employeeId == session.employee.employeeId && it.companyId == session.company }
    // A top-up's state, as a bare string: "充值中" or "充值成功".
    route("GET", "api/PropertyCredit/order_state/{orderNo}") { c ->
        authed(c) { session -> recharges(session).firstOrNull { it.orderNo == c.groups[0] }?.let { bare(it.state) } ?: error(404, "订单不存在") }
    }
    route("GET", "api/PropertyCredit/charge_record") { c ->
        authed(c) { session ->
            val list = recharges(session).sortedByDescending { it.createTime }
            ok(list.page(c).map {
                mapOf("createTime" to it.createTime, "orderNo" to it.orderNo, "orderState" to it.state, "rechargeAccount" to it.account,
                    "rechargeAmount" to it.amount.points(), "rechargeProduct" to it.product, "rechargeType" to it.type)
            }, count = list.size)
        }
    }
}
