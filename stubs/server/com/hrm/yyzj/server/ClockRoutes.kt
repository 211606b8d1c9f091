package com.hrm.yyzj.server

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

private val dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val weekNames = listOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日")

private fun workday(day: LocalDate) = day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY

/** The session's own attendance record, if the call names its PersonID. */
private fun StandInServer.person(session: Session, id: String?): Person? = state.person(session)?.takeIf { it.personId == id }

private fun State.clocksOn(personId: String, day: LocalDate) =
    clocks.filter { it.personId == personId && it.time.startsWith(day.toString()) }.sortedBy { it.time }

/** A day on the calendar: 1 every clock-in normal, 2 some late or early, 3 a clock-in missing on a past workday, null nothing. */
private fun dayStatus(records: List<ClockRecord>, pastWorkday: Boolean): Int? = when {
    pastWorkday && (records.none { it.type == 1 } || records.none { it.type == 2 }) -> 3
    records.isEmpty() -> null
    records.all { it.result == "正常" } -> 1
    else -> 2
}

/** The attendance system: the person record, today's clock data (sites, shift, windows), today's clock-ins, the month calendar. */
fun clockRoutes(s: StandInServer) = with(s) {
    route("GET", "api/App/GetPersonInfo") { c ->
        authed(c) { session ->
            val p = state.person(session)
            val company = state.company(session.company)!!
            when {
                c.query["phoneCode"] != session.employee.phone -> refuse("手机号与登录账号不符")
                p == null -> refuse("您未被加入考勤系统", 3002)
                else -> ok(mapOf(
                    "CompanyID" to company.customerId, "CompanyName" to company.customerName,
                    "CustomerID" to state.companies.indexOf(company) + 1, "Department" to p.department, "DepartmentID" to p.departmentId,
                    "GroupID" to "", "Hiredate" to p.hiredate, "IDCard" to p.idCard, "IDType" to "居民身份证", "Id" to p.personId,
                    "IsBindWechat" to 0, "IsBindWechatConvert" to "未绑定", "IsUpdate" to false, "JobNumber" to p.jobNumber,
                    "JudgeNumber" to 0, "Name" to session.employee.name, "Number" to 0, "PersonID" to p.personId,
                    "PhoneCode" to session.employee.phone, "Position" to p.position, "PositionID" to "", "Sex" to p.sex,
                    "StartJobTime" to p.hiredate, "code" to if (state.attendance(session.company)?.shift != null) "1" else "0",
                    "fcManager" to "", "fmManager" to "",
                ))
            }
        }
    }
    route("GET", "api/App/ClockInfoNew") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"])
                ?: return@authed bare(mapOf("IsSuccess" to false, "StatusCode" to 3002, "Message" to "您未被加入考勤系统"))
            val att = state.attendance(session.company)
            val now = LocalDateTime.now().withNano(0)
            val today = now.toLocalDate()
            val shift = att?.shift
            val records = state.clocksOn(p.personId, today)
            val content = mutableMapOf<String, Any?>(
                "Address" to att?.sites.orEmpty().map {
                    mapOf("SiteName" to it.siteName, "ClockName" to it.clockName, "Latitude" to it.latitude, "Longitude" to it.longitude, "Distance" to it.distance)
                },
                "Shift" to when {
                    shift == null -> "管理员未给您排班"
                    !workday(today) -> "休息日"
                    else -> "${shift.name} ${shift.start}-${shift.end}"
                },
                "IsFreeClock" to if (shift?.freeClock == true) "1" else "0", "IsMissingCards" to 0,
                "TodayDate" to today.toString(), "Week" to weekNames[today.dayOfWeek.value - 1],
                "IsNormalDevice" to (p.deviceId != null && p.deviceId == c.query["deviceId"]),
                "WorkingContent" to "", "WorkedContent" to "",
            )
            if (shift != null && workday(today)) {
                val start = today.atTime(LocalTime.parse(shift.start))
                val end = today.atTime(LocalTime.parse(shift.end))
                // On duty counts until halfway through the shift, off duty from then on.
                val middle = start.plusSeconds(Duration.between(start, end).seconds / 2)
                content += mapOf(
                    "UpStartClockTime" to start.minusHours(2).format(dateTime), "UpEndClockTime" to middle.format(dateTime),
                    "DownStartClockTime" to middle.format(dateTime), "DownEndClockTime" to today.atTime(23, 59, 59).format(dateTime),
                    "WorkingContent" to "上班时间 ${shift.start}", "WorkedContent" to "下班时间 ${shift.end}",
                    "IsMissingCards" to if (now.isAfter(middle) && records.none { it.type == 1 }) 1 else 0,
                )
            }
            bare(mapOf("IsSuccess" to true, "StatusCode" to 200, "Message" to now.format(dateTime), "JsonContent" to content))
        }
    }
    route("GET", "api/App/TodayClock") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            bare(state.clocksOn(p.personId, LocalDate.now()).map {
                mapOf("ClockResult" to it.result, "ClockTime" to it.time.substringAfter(" "), "ClockWay" to 1, "ClockType" to it.type,
                    "IsFieldAudit" to false, "IsInRange" to it.inRange, "Location" to it.location)
            })
        }
    }
    route("GET", "api/App/AppMonthStatics") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            val month = c.query["time"].orEmpty().split("-").mapNotNull { it.toIntOrNull() }
                .takeIf { it.size >= 2 && it[1] in 1..12 }?.let { YearMonth.of(it[0], it[1]) }
                ?: return@authed error(400, "时间格式错误")
            val today = LocalDate.now()
            val scheduled = state.attendance(session.company)?.shift != null
            val from = maxOf(month.atDay(1), LocalDate.parse(p.hiredate))
            bare(generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(month.atEndOfMonth()) && !it.isAfter(today) }
                .mapNotNull { day ->
                    dayStatus(state.clocksOn(p.personId, day), scheduled && day.isBefore(today) && workday(day))
                        ?.let { mapOf("DateTime" to day.toString(), "Statue" to it, "IsSelect" to false) }
                }.toList())
        }
    }
    route("GET", "api/App/ValidateIsNormalDevice") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            Reply(200, (p.deviceId != null && p.deviceId == c.query["deviceId"]).toString())
        }
    }
    route("POST", "api/App/UpdateBindingDevice") { c ->
        authed(c) { session ->
            val p = person(session, c.json.get("personID")?.asString) ?: return@authed error(404, "您未被加入考勤系统")
            val device = c.json.get("deviceId")?.asString
            if (device.isNullOrEmpty() || device == "null") return@authed error(400, "未获取到设备号")
            p.deviceId = device
            Reply(200, "true")
        }
    }
}
