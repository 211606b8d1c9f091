/*
 * Serves payslips and social insurance data from the in-memory state, and lets most routes through
 * own only when the ID number in the request matches one of the caller's person records. The fund
 * and social totals come from share, which counts contributions named 公积金 as housing fund and all
 * others as social schemes. A payslip is confirmed under a lock on that slip, so a second confirm
 * of the same slip gets the refusal 该工资单已确认.
 */
package com.hrm.yyzj.server

/** Whether id is the caller's own ID number (the person records of the employee carry it). */
private fun State.isOwn(session: Session, id: String?) = persons.any { it.employeeId == session.employee.employeeId && it.idCard == id }

private const val FUND = "公积金"

/** The employee's (person) or the company's share of the housing fund (fund) or of the social schemes. */
private fun List<Contribution>.share(fund: Boolean, person: Boolean) =
    filter { (it.insuranceName == FUND) == fund }.sumOf { if (person) it.personMoney else it.enterpriseMoney }

private fun Contribution.row(money: Double? = null) = mapOf("insuranceName" to insuranceName, "isSocial" to (insuranceName != FUND),
    "personMoney" to personMoney, "enterpriseMoney" to enterpriseMoney, "insuredMoney" to money)

/** Salary slips (bare answers) and the social insurance status and ledger (in the envelope), all by the caller's ID number. */
fun salaryRoutes(s: StandInServer) = with(s) {
    /** Runs block when id is the caller's own ID number; anyone else's is forbidden. */
    fun own(c: Call, id: String?, block: (Session) -> Reply) =
        authed(c) { if (state.isOwn(it, id)) block(it) else error(403, "无权查看该员工的信息") }

    route("GET", "api/SalaryCommon/GetSalaryDataListNew") { c ->
        own(c, c.query["idCard"]) {
            val year = c.query["year"] ?: "-1"
            val rows = state.payslips.filter { it.idCard == c.query["idCard"] && (year == "-1" || it.month.startsWith("$year-")) }
            bare(mapOf("code" to 200, "msg" to "成功", "totalPage" to 1, "data" to rows.sortedByDescending { it.month }.map { mapOf(
                "CompanyName" to it.companyName, "IDCard" to it.idCard, "IsSend" to true, "Name" to it.name, "Payroll" to it.payroll,
                "SalaryCalculateDataID" to it.dataId, "SalaryCalculateTaskID" to it.taskId, "TaskName" to it.taskName,
                "IsConfirm" to it.isConfirm, "SendDate" to it.sendDate, "SystemType" to 1, "TaxType" to it.taxType,
            ) }))
        }
    }
    // A pay run's columns; SortNumber is the 1-based place of the column's value in a slip's content.
    route("GET", "api/SalaryCommon/GetSalarySheetHeadNew") { c ->
        authed(c) {
            val slip = state.payslips.firstOrNull { it.taskId == c.query["taskID"] } ?: return@authed error(404, "工资表不存在")
            bare(slip.columns.mapIndexed { i, name -> mapOf("Name" to name, "SortNumber" to "${i + 1}") })
        }
    }
    route("GET", "api/SalaryCommon/GetSalaryContentNew") { c ->
        val slip = state.payslips.firstOrNull { it.dataId == c.query["dataID"] }
        own(c, slip?.idCard) { bare(slip!!.values) }
    }
    route("POST", "api/SalaryCommon/ConfirmPayroll/{taskID}/{idNumber}") { c ->
        own(c, c.groups[1]) {
            fun status(ok: Boolean, msg: String) = bare(mapOf("IsSuccess" to ok, "Message" to msg, "JsonContent" to "", "StatusCode" to if (ok) 200 else 400))
            val slip = state.payslips.firstOrNull { it.taskId == c.groups[0] && it.idCard == c.groups[1] }
            if (slip == null) status(false, "未找到该工资单")
            else synchronized(slip) {
                if (slip.isConfirm == "已确认") status(false, "该工资单已确认")
                else { slip.isConfirm = "已确认"; status(true, "确认成功") }
            }
        }
    }

    route("GET", "api/SocialSecurity/GetSocialApplysByIDnumber/{id}") { c ->
        own(c, c.groups[0]) {
            val ins = state.insured.firstOrNull { it.idCard == c.groups[0] } ?: return@own refuse("未查询到参保数据")
            val p = ins.policies
            val per = p.sumOf { it.personMoney }
            val com = p.sumOf { it.enterpriseMoney }
            ok(mapOf("joinCity" to ins.joinCity, "paymentType" to ins.paymentType, "perMoney" to per, "comMoney" to com,
                "enterpriseTotal" to com, "allMoney" to per + com,
                "gjjMoney" to p.share(fund = true, person = true) + p.share(fund = true, person = false),
                "soMoney" to p.share(fund = false, person = true) + p.share(fund = false, person = false),
                "perPolicys" to p.map { it.row(it.personMoney) }, "comPolicys" to p.map { it.row(it.enterpriseMoney) }))
        }
    }
    // The months paid, per kind of payment, oldest first.
    route("GET", "Ledger/GetLedgerMonths/{id}") { c ->
        own(c, c.groups[0]) {
            ok(state.ledger.filter { it.idCard == c.groups[0] }.groupBy { it.type }
                .map { (type, months) -> mapOf("type" to type, "months" to months.map { it.month }.sorted()) })
        }
    }
    route("GET", "Ledger/GetLedgerDetailByMonth") { c ->
        own(c, c.query["idNumber"]) {
            val m = state.ledger.firstOrNull { it.idCard == c.query["idNumber"] && it.month == c.query["month"] && it.type == c.query["operateType"] }
            val items = m?.items.orEmpty()
            ok(mapOf("joinCity" to m?.joinCity, "accountType" to c.query["operateType"], "insurances" to items.map { it.row() },
                "personSocialMoney" to items.share(fund = false, person = true), "personAccumulateFundMoney" to items.share(fund = true, person = true),
                "enterpriseSocialMoney" to items.share(fund = false, person = false), "enterpriseAccumulateFundMoney" to items.share(fund = true, person = false),
                "allMoney" to items.sumOf { it.personMoney + it.enterpriseMoney }))
        }
    }
}
