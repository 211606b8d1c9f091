package com.hrm.yyzj.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A company's leave type: unit "天", "小时" or "次"; calcType 1 counts workdays only, 2 every day.
 * approvers are the person ids that approve it in order (an applicant skips himself); balances by person id.
 */
class LeaveType(val id: String, val companyId: String, val name: String, val unit: String, val calcType: Int,
                val workDayHour: Double, val approvers: List<String>, val balances: MutableMap<String, Double>)

/** One approval step: its approver, and once acted on, "同意" or "驳回" with the time. */
class LeaveStep(val personId: String, val title: String, @Volatile var result: String?, @Volatile var time: String?)

/**
 * A leave request: form is the JSON the app posted; state 0 created, 1 pending, 2 in approval, 3 approved, 4 rejected.
 * Its approval tasks are "<id>-<step number>".
 */
class Leave(val id: String, val personId: String, val typeId: String, val form: JsonObject, val duration: Double,
            val steps: List<LeaveStep>, val created: String, @Volatile var state: Int,
            @Volatile var rejectReason: String?, @Volatile var completed: String?)

/** The leave types and requests of the attendance system, seeded from seed.json's "leaveTypes" and "leaves". */
class LeaveBook(val types: List<LeaveType>, val leaves: CopyOnWriteArrayList<Leave>) {
    fun type(id: String?) = types.firstOrNull { it.id == id }
    /** The request a task id (or the request's own id) belongs to. */
    fun byTask(taskId: String?) = leaves.firstOrNull { taskId == it.id || taskId?.startsWith(it.id + "-") == true }
}

private class LeaveSeed(val leaveTypes: List<LeaveType>, val leaves: List<Leave>)

private val books = WeakHashMap<State, LeaveBook>()

/** The leave book of this server's state. */
val State.leave: LeaveBook
    get() = synchronized(books) {
        books.getOrPut(this) {
            val seed = Gson().fromJson(State::class.java.getResource("/seed.json")!!.readText(), LeaveSeed::class.java)
            LeaveBook(seed.leaveTypes, CopyOnWriteArrayList(seed.leaves))
        }
    }

private val minute = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
private val statusText = mapOf(1 to "待审核", 2 to "审批中", 3 to "已通过", 4 to "已驳回")

private fun now() = LocalDateTime.now().withNano(0).toString()

/** The length of a leave in the type's unit; null when a time can't be read. Day units count whole dates. */
private fun duration(unit: Int, calcType: Int, start: String, end: String): Double? = try {
    if (unit == 1) {
        val from = LocalDate.parse(start.take(10))
        val days = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(LocalDate.parse(end.take(10))) }
        days.count { calcType != 1 || (it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY) }.toDouble()
    } else Duration.between(LocalDateTime.parse(start, minute), LocalDateTime.parse(end, minute)).toMinutes() / 60.0
} catch (e: Exception) { null }

private fun unitOf(type: LeaveType) = when (type.unit) { "天" -> 1; "小时" -> 2; else -> 3 }

/** Leave: balances, durations, approvers, applying, the approval lists, a request's detail, and approving or rejecting it. */
fun leaveRoutes(s: StandInServer) = with(s) {
    fun status(ok: Boolean, msg: String, content: String = "") =
        bare(mapOf("IsSuccess" to ok, "Message" to msg, "JsonContent" to content, "StatusCode" to if (ok) 200 else 500))
    fun person(id: String) = state.persons.firstOrNull { it.personId == id }
    fun nameOf(id: String) = person(id)?.let { p -> state.employees.firstOrNull { it.employeeId == p.employeeId }?.name } ?: ""
    fun mine(session: Session) = state.person(session)
    /** Whether the request is copied to p, by name or by department. */
    fun copied(l: Leave, p: Person) = l.form.getAsJsonArray("CustomCCSender")?.any {
        val cc = it.asJsonObject
        if (cc.get("Type")?.asInt == 2) cc.get("OrgId")?.asString == p.departmentId.toString() else cc.get("IdCard")?.asString == p.idCard
    } == true

    route("GET", "api/HolidayTypeLeaveApply/GetHolidayTypeBalance") { c ->
        authed(c) { session ->
            val p = mine(session) ?: return@authed error(404, "您未被加入考勤系统")
            bare(state.leave.types.filter { it.companyId == p.companyId }.map {
                mapOf("Balance" to (it.balances[p.personId] ?: 0.0), "LeaveType" to it.name, "LeaveTypeID" to it.id,
                    "Unit" to it.unit, "CalcType" to it.calcType, "WorkDayHour" to it.workDayHour)
            })
        }
    }
    route("GET", "api/HolidayTypeLeaveApply/CalcDuration") { c ->
        authed(c) {
            val d = duration(c.query["unit"]?.toIntOrNull() ?: 1, c.query["calcType"]?.toIntOrNull() ?: 2,
                c.query["leaveApplyStartTime"].orEmpty(), c.query["leaveApplyEndTime"].orEmpty())
            when {
                d == null -> error(400, "时间格式错误")
                d <= 0 -> error(400, "结束时间应大于开始时间")
                else -> Reply(200, d.toString())
            }
        }
    }
    route("GET", "api/WorkflowMobile/GetApproverStepsByLeaveType") { c ->
        authed(c) { session ->
            val p = mine(session) ?: return@authed error(404, "您未被加入考勤系统")
            val type = state.leave.type(c.query["leaveTypeId"])?.takeIf { it.companyId == p.companyId }
                ?: return@authed error(404, "假期类型不存在")
            val steps = type.approvers.filter { it != p.personId }.mapIndexed { i, id ->
                mapOf("PersonName" to nameOf(id), "IDCard" to person(id)?.idCard, "Title" to "${i + 1}级审批", "Type" to 1,
                    "Order" to i + 1, "IsCustomCC" to false)
            }
            bare(mapOf("HasApproverSteps" to steps.isNotEmpty(), "Steps" to steps))
        }
    }
    route("POST", "api/HolidayTypeLeaveApply/LeaveApply") { c ->
        authed(c) { session ->
            val p = mine(session) ?: return@authed error(404, "您未被加入考勤系统")
            val form = c.json
            val type = state.leave.type(form.get("LeaveTypeID")?.asString)?.takeIf { it.companyId == p.companyId }
                ?: return@authed status(false, "假期类型不存在")
            val d = duration(unitOf(type), type.calcType, form.get("LeaveApplyStartTime")?.asString.orEmpty(),
                form.get("LeaveApplyEndTime")?.asString.orEmpty()) ?: return@authed status(false, "时间格式错误")
            val balance = type.balances[p.personId] ?: 0.0
            when {
                d <= 0 -> return@authed status(false, "结束时间应大于开始时间")
                form.get("LeaveReasons")?.asString.isNullOrBlank() -> return@authed status(false, "请输入请假事由")
                d > balance -> return@authed status(false, "${type.name}余额不足")
            }
            // The balance is held when the request is made, and given back if it is rejected.
            type.balances[p.personId] = balance - d
            form.addProperty("Duration", d.toString().removeSuffix(".0"))
            form.addProperty("Unit", type.unit)
            val steps = type.approvers.filter { it != p.personId }.mapIndexed { i, id -> LeaveStep(id, "${i + 1}级审批", null, null) }
            val leave = Leave("LV" + state.newCode(), p.personId, type.id, form, d, steps, now(), 0, null, null)
            state.leave.leaves += leave
            status(true, "提交成功", leave.id)
        }
    }
    fun start(c: Call, withApprovers: Boolean) = authed(c) { session ->
        val leave = state.leave.byTask(c.query["businessKey"])?.takeIf { it.personId == mine(session)?.personId && it.state == 0 }
            ?: return@authed status(false, "申请不存在")
        if (leave.steps.isNotEmpty() != withApprovers) return@authed status(false, if (withApprovers) "未匹配到审批人" else "该申请需要审批")
        if (withApprovers) leave.state = 1 else { leave.state = 3; leave.completed = now() }
        status(true, if (withApprovers) "提交成功" else "已自动审批通过", leave.id)
    }
    route("POST", "api/WorkflowMobile/Start") { c -> start(c, true) }
    route("POST", "api/WorkflowMobile/CompleteNoApprover") { c -> start(c, false) }

    // The lists: Created (my requests), Todo (steps waiting for me), Done (steps I acted on), Cc (requests copied to me).
    route("GET", "api/WorkflowMobile/(Created|Todo|Done|Cc)") { c ->
        authed(c) { session ->
            val p = mine(session) ?: return@authed error(404, "您未被加入考勤系统")
            val live = state.leave.leaves.filter { it.state != 0 }.sortedByDescending { it.created }
            fun row(l: Leave, id: String, status: Int, description: String, completed: String? = l.completed) = mapOf(
                "Id" to id, "TaskId" to id, "Name" to nameOf(l.personId), "StartDate" to l.created, "CreatedDate" to l.created,
                "CompletedDate" to completed, "Description" to "${l.form.get("LeaveType")?.asString} $description",
                "Status" to status, "Assignee" to p.personId, "Owner" to l.personId, "FormNo" to l.id, "ProcessInstanceId" to l.id,
                "ParentTaskId" to "", "Priority" to 0)
            val rows = when (c.groups[0]) {
                "Created" -> live.filter { it.personId == p.personId }.map { row(it, it.id, it.state, statusText[it.state]!!) }
                "Todo" -> live.filter { it.state in 1..2 }.mapNotNull { l ->
                    val i = l.steps.indexOfFirst { it.result == null }
                    if (i >= 0 && l.steps[i].personId == p.personId) row(l, "${l.id}-${i + 1}", l.state, "待审批") else null
                }
                "Done" -> live.flatMap { l ->
                    l.steps.withIndex().filter { it.value.personId == p.personId && it.value.result != null }.map { (i, st) ->
                        row(l, "${l.id}-${i + 1}", if (st.result == "同意") 3 else 4, "已${st.result}", st.time)
                    }
                }
                "Cc" -> live.filter { copied(it, p) }.map { row(it, it.id, it.state, statusText[it.state]!!) }
                else -> return@authed error(404, "没有这个接口")
            }
            val index = (c.query["pageIndex"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val size = (c.query["pageSize"]?.toIntOrNull() ?: 10).coerceAtLeast(1)
            bare(mapOf("Data" to rows.drop((index - 1) * size).take(size), "PageIndex" to index, "PageSize" to size,
                "TotalNumber" to rows.size, "TotalPage" to (rows.size + size - 1) / size))
        }
    }
    route("GET", "api/WorkflowMobile/DetailByTaskId") { c ->
        authed(c) { session ->
            val p = mine(session) ?: return@authed error(404, "您未被加入考勤系统")
            val taskId = c.query["taskId"]
            val l = state.leave.byTask(taskId)?.takeIf { l ->
                l.personId == p.personId || l.steps.any { it.personId == p.personId } ||
                    copied(l, p)
            } ?: return@authed error(404, "审批不存在")
            val current = l.steps.indexOfFirst { it.result == null }
            bare(mapOf("AuditState" to l.state, "BusinessKey" to l.id, "BusinessType" to "请假表单", "CompletedDate" to l.completed,
                "FormDataJson" to l.form.toString(), "Id" to taskId, "Initiator" to nameOf(l.personId), "Name" to nameOf(l.personId),
                "RejectReason" to l.rejectReason, "StartDate" to l.created,
                "StepApprovers" to mapOf("Steps" to l.steps.mapIndexed { i, st ->
                    val (text, code) = when {
                        st.result == "同意" -> "已同意" to 3
                        st.result == "驳回" -> "已驳回" to 4
                        i == current && l.state in 1..2 -> "审批中" to 2
                        else -> "待审批" to 1
                    }
                    mapOf("CurrentApprover" to nameOf(st.personId), "CurrentApproverIDCard" to person(st.personId)?.idCard,
                        "Order" to i + 1, "State" to text, "Title" to st.title, "PersonName" to nameOf(st.personId),
                        "StateEnum" to code, "SuperiorApprover" to "", "SuperiorApproverIDCard" to "")
                })))
        }
    }
    fun act(c: Call, agree: Boolean) = authed(c) { session ->
        val p = mine(session) ?: return@authed error(404, "您未被加入考勤系统")
        val taskId = c.query["taskId"].orEmpty()
        val l = state.leave.byTask(taskId)?.takeIf { it.state in 1..2 } ?: return@authed status(false, "该审批已处理")
        val i = l.steps.indexOfFirst { it.result == null }
        if (taskId != "${l.id}-${i + 1}" || l.steps[i].personId != p.personId) return@authed status(false, "该审批已处理")
        val reason = c.query["rejectReason"].orEmpty()
        if (!agree && reason.isBlank()) return@authed status(false, "请输入驳回原因")
        l.steps[i].result = if (agree) "同意" else "驳回"
        l.steps[i].time = now()
        when {
            !agree -> {
                l.state = 4; l.rejectReason = reason; l.completed = now()
                state.leave.type(l.typeId)!!.balances.merge(l.personId, l.duration, Double::plus)
            }
            i == l.steps.size - 1 -> { l.state = 3; l.completed = now() }
            else -> l.state = 2
        }
        status(true, if (agree) "审批已通过" else "已驳回")
    }
    route("POST", "api/WorkflowMobile/Accept") { c -> act(c, true) }
    route("POST", "api/WorkflowMobile/Decline") { c -> act(c, false) }

    // CC recipients: the company's departments with their people, or the people whose name or department holds searchKey.
    fun colleagues(session: Session) = mine(session)?.let { p -> state.persons.filter { it.companyId == p.companyId } }.orEmpty()
    fun node(p: Person, key: String = "") = mapOf("id" to p.personId, "pId" to p.departmentId.toString(), "name" to nameOf(p.personId),
        "deptName" to p.department, "deptFullName" to "${state.company(p.companyId)?.customerName}/${p.department}",
        "searchKey" to key, "idCard" to p.idCard, "department" to false, "children" to emptyList<Any>())
    route("GET", "api/WorkflowMobile/GetOrganization") { c ->
        authed(c) { session ->
            bare(colleagues(session).groupBy { it.departmentId }.map { (id, people) ->
                mapOf("id" to id.toString(), "pId" to "0", "name" to people[0].department, "deptName" to people[0].department,
                    "department" to true, "children" to people.map { node(it) })
            })
        }
    }
    route("GET", "api/WorkflowMobile/GetOrganizationList") { c ->
        authed(c) { session ->
            val key = c.query["searchKey"].orEmpty()
            bare(colleagues(session).filter { key.isNotBlank() && (key in nameOf(it.personId) || key in it.department) }.map { node(it, key) })
        }
    }
}
