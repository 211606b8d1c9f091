package com.hrm.yyzj.server

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private val dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val weekNames = listOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日")

private fun workday(day: LocalDate) = day.dayOfWeek != DayOfWeek.SATURDAY && day.dayOfWeek != DayOfWeek.SUNDAY

/** The session's own attendance record, if the call names its PersonID. */
private fun StandInServer.person(session: Session, id: String?): Person? = state.person(session)?.takeIf { it.personId == id }

private fun State.clocksOn(personId: String, day: LocalDate) =
    clocks.filter { it.personId == personId && it.time.startsWith(day.toString()) }.sortedBy { it.time }

/** The shift's start, middle and end on day; on duty counts until halfway through the shift, off duty from then on. */
private fun Shift.on(day: LocalDate): Triple<LocalDateTime, LocalDateTime, LocalDateTime> {
    val start = day.atTime(LocalTime.parse(this.start))
    val end = day.atTime(LocalTime.parse(this.end))
    return Triple(start, start.plusSeconds(Duration.between(start, end).seconds / 2), end)
}

/** A month "yyyy-M" or a day "yyyy-M-d" of the query's time, or null. */
private fun Call.time(): List<Int>? = query["time"].orEmpty().split("-").map { it.toIntOrNull() ?: return null }
    .takeIf { it.size >= 2 && it[1] in 1..12 }

/** Metres between two points. */
private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val a = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2)
    return 2 * 6371000.0 * asin(sqrt(a))
}

/**
 * Records a clock-in now: of the type asked (1 on, 2 off duty), or for 0 by the time of day (by the
 * shift's middle, or on a day off on duty first); late or early against the shift.
 */
private fun State.clockIn(companyId: String, p: Person, asked: Int, location: String, inRange: Boolean, anomaly: Boolean,
                          remark: String = "", image: String = ""): ClockRecord {
    val now = LocalDateTime.now().withNano(0)
    val window = attendance(companyId)?.shift?.takeIf { workday(now.toLocalDate()) }?.on(now.toLocalDate())
    val type = when {
        asked == 1 || asked == 2 -> asked
        window != null -> if (now.isBefore(window.second)) 1 else 2
        else -> if (clocksOn(p.personId, now.toLocalDate()).none { it.type == 1 }) 1 else 2
    }
    val result = when {
        window != null && type == 1 && now.isAfter(window.first) -> "迟到"
        window != null && type == 2 && now.isBefore(window.third) -> "早退"
        else -> "正常"
    }
    return ClockRecord(p.personId, now.format(dateTime), type, result, location, inRange, anomaly, remark, image).also { clocks += it }
}

/** The parts of a multipart/form-data body by name: their file name (null for a field) and bytes. */
fun Call.parts(): Map<String, Pair<String?, ByteArray>> {
    val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "").takeIf { "name=\"" in it } ?: return@mapNotNull null
        val name = head.substringAfter("name=\"").substringBefore('"')
        val file = head.takeIf { "filename=\"" in it }?.substringAfter("filename=\"")?.substringBefore('"')
        name to (file to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }.toMap()
}

private fun clockAnswer(ok: Boolean, code: Int, msg: String) = mapOf("IsSuccess" to ok, "StatusCode" to code, "Message" to msg, "JsonContent" to "")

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
                val (start, middle) = shift.on(today)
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
            val month = c.time()?.let { YearMonth.of(it[0], it[1]) } ?: return@authed error(400, "时间格式错误")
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
            p.phone = listOf(c.json.get("phoneName")?.asString.orEmpty(), c.json.get("phoneType")?.asString.orEmpty(),
                LocalDateTime.now().withNano(0).format(dateTime))
            Reply(200, "true")
        }
    }
    route("GET", "api/App/GetNormalDevice") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            val phone = p.phone ?: return@authed Reply(204, "")
            bare(mapOf("BindingTime" to phone[2], "PhoneName" to phone[0], "DeviceId" to p.deviceId, "PhoneType" to phone[1]))
        }
    }
    // A clock-in inside a site's circle; the site is found from the position sent.
    route("POST", "api/App/InsideClock") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            val lat = c.query["latitude"]?.toDoubleOrNull()
            val lng = c.query["longitude"]?.toDoubleOrNull()
            if (lat == null || lng == null) return@authed error(400, "定位信息错误")
            val site = state.attendance(session.company)?.sites.orEmpty()
                .firstOrNull { metres(it.latitude, it.longitude, lat, lng) <= it.distance }
                ?: return@authed bare(clockAnswer(false, 3005, "您不在考勤范围内"))
            state.clockIn(session.company, p, c.query["signSetId"]?.toIntOrNull() ?: 0, site.siteName, true, c.query["gpsOut"] == "true")
            bare(clockAnswer(true, 200, "打卡成功"))
        }
    }
    // A clock-in away from the sites, with a photo, the address and a remark.
    route("POST", "api/App/OutsideClock") { c ->
        authed(c) { session ->
            val form = c.parts()
            fun field(name: String) = form[name]?.second?.toString(Charsets.UTF_8).orEmpty()
            val p = person(session, field("PersonID")) ?: return@authed error(404, "您未被加入考勤系统")
            val photo = form["image"]?.takeIf { it.first != null && it.second.isNotEmpty() }?.second
                ?: return@authed bare(clockAnswer(false, 3006, "请上传照片"))
            if (field("location").isBlank()) return@authed bare(clockAnswer(false, 3007, "未获取到位置"))
            val name = "${p.personId}-${state.photos.size + 1}"
            state.photos[name] = photo
            state.clockIn(session.company, p, field("ClockType").toIntOrNull() ?: 0, field("location"), false,
                field("IsAnomaly") == "true", field("remark"), "/photo/$name.jpg")
            bare(clockAnswer(true, 200, "打卡成功"))
        }
    }
    route("GET", "photo/{name}.jpg") { c ->
        state.photos[c.groups[0]]?.let { Reply(200, "", mapOf("Content-Type" to "image/jpeg"), it) } ?: error(404, "文件不存在")
    }
    // The month's totals: days clocked, average hours from first to last clock-in, late and early clock-ins,
    // clock-ins missing on past workdays, hours after the shift's end.
    route("GET", "api/App/AppStatics") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            val month = c.time()?.let { YearMonth.of(it[0], it[1]) } ?: return@authed error(400, "时间格式错误")
            val shift = state.attendance(session.company)?.shift
            val today = LocalDate.now()
            val days = generateSequence(maxOf(month.atDay(1), LocalDate.parse(p.hiredate))) { it.plusDays(1) }
                .takeWhile { !it.isAfter(month.atEndOfMonth()) && !it.isAfter(today) }.toList()
            val records = days.associateWith { state.clocksOn(p.personId, it) }
            val worked = records.values.filter { r -> r.any { it.type == 1 } && r.any { it.type == 2 } }
                .map { r -> Duration.between(LocalDateTime.parse(r.first().time, dateTime), LocalDateTime.parse(r.last().time, dateTime)).seconds / 3600.0 }
            val missing = days.filter { shift != null && workday(it) && it.isBefore(today) }
                .sumOf { d -> listOf(1, 2).count { t -> records[d]!!.none { it.type == t } } }
            val overtime = records.flatMap { (day, r) ->
                val end = shift?.takeIf { workday(day) }?.on(day)?.third ?: return@flatMap emptyList<Double>()
                r.filter { it.type == 2 }.map { maxOf(0L, Duration.between(end, LocalDateTime.parse(it.time, dateTime)).seconds) / 3600.0 }
            }
            bare(mapOf(
                "AttendanceDays" to records.count { it.value.isNotEmpty() }.toString(),
                "AvgWorkHours" to "%.1f".format(if (worked.isEmpty()) 0.0 else worked.average()),
                "LateTimes" to records.values.flatten().count { it.result == "迟到" }.toString(),
                "EarlyLeaveTimes" to records.values.flatten().count { it.result == "早退" }.toString(),
                "NotClockTimes" to missing.toString(), "OvertimeHours" to "%.1f".format(overtime.sum()),
            ))
        }
    }
    // One day's clock-ins with the day's shift and the hours from first to last clock-in.
    route("GET", "api/App/AnyClock") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            val day = c.time()?.takeIf { it.size == 3 }?.let { runCatching { LocalDate.of(it[0], it[1], it[2]) }.getOrNull() }
                ?: return@authed error(400, "时间格式错误")
            val shift = state.attendance(session.company)?.shift
            val records = state.clocksOn(p.personId, day)
            val hours = if (records.size < 2) 0.0
                else Duration.between(LocalDateTime.parse(records.first().time, dateTime), LocalDateTime.parse(records.last().time, dateTime)).seconds / 3600.0
            bare(mapOf(
                "NowDay" to day.toString(), "WorkHours" to "%.1f小时".format(hours),
                "Shift" to when { shift == null -> "未排班"; !workday(day) -> "休息日"; else -> "${shift.name} ${shift.start}-${shift.end}" },
                "ClockList" to records.map {
                    mapOf("ClockResult" to it.result, "ClockTime" to it.time.substringAfter(" "), "Remark" to it.remark,
                        "ImageUrl" to it.image.takeIf { i -> i.isNotEmpty() }?.let { i -> link(c, i) }.orEmpty(), "ClockType" to it.type, "ClockWay" to if (it.inRange) 1 else 2,
                        "IsFieldAudit" to false, "IsInRange" to it.inRange, "Location" to it.location)
                },
            ))
        }
    }
    // The month's schedule, a day at a time: the shift on workdays, 休息日 at weekends, 无 without a shift.
    route("GET", "api/App/MonthShift") { c ->
        authed(c) { session ->
            person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            val month = c.time()?.let { YearMonth.of(it[0], it[1]) } ?: return@authed error(400, "时间格式错误")
            val shift = state.attendance(session.company)?.shift
            bare((1..month.lengthOfMonth()).map { month.atDay(it) }.map { day ->
                mapOf("Time" to day.toString(), "ShowContent" to when { shift == null -> "无"; workday(day) -> "班"; else -> "休息日" },
                    "Shift" to shift?.takeIf { workday(day) }?.let {
                        mapOf("ShiftName" to it.name, "StartWorkTime" to it.start, "EndWorkTime" to it.end,
                            "WorkHours" to "%.1f".format(Duration.between(LocalTime.parse(it.start), LocalTime.parse(it.end)).toMinutes() / 60.0),
                            "HumanizedSetting" to if (it.freeClock) "自由打卡" else "无")
                    })
            })
        }
    }
    // Reminder alarms: listed, added, changed, switched and deleted; each answer is the StatusDKBean shape.
    fun answer(ok: Boolean, msg: String) = bare(mapOf("IsSuccess" to ok, "StatusCode" to if (ok) 200 else 400, "Message" to msg, "JsonContent" to ""))
    fun valid(hour: Int?, minute: Int?, week: String?) = hour in 0..23 && minute in 0..59 &&
        !week.isNullOrEmpty() && week.split(",").all { it in listOf("1", "2", "3", "4", "5", "6", "7") }
    fun own(session: Session, id: String?) = state.alarms.firstOrNull { it.id.toString() == id && it.personId == state.person(session)?.personId }
    route("GET", "api/App/AlarmSetting") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            bare(state.alarms.filter { it.personId == p.personId }.sortedBy { it.hour * 60 + it.minute }.map {
                mapOf("AlarmSettingID" to it.id, "Hour" to it.hour, "Minutes" to it.minute, "PersonID" to it.personId,
                    "IsEnable" to it.enabled, "Week" to it.week)
            })
        }
    }
    route("POST", "api/App/AlarmSetting") { c ->
        authed(c) { session ->
            val p = person(session, c.query["personID"]) ?: return@authed error(404, "您未被加入考勤系统")
            val (hour, minute, week) = Triple(c.query["hour"]?.toIntOrNull(), c.query["minute"]?.toIntOrNull(), c.query["weekdays"])
            when {
                !valid(hour, minute, week) -> answer(false, "闹钟设置错误")
                state.alarms.any { it.personId == p.personId && it.hour == hour && it.minute == minute } -> answer(false, "该时间已有闹钟")
                else -> {
                    state.alarms += Alarm((state.alarms.maxOfOrNull { it.id } ?: 0) + 1, p.personId, hour!!, minute!!, week!!)
                    answer(true, "添加成功")
                }
            }
        }
    }
    route("PUT", "api/App/AlarmSetting") { c ->
        authed(c) { session ->
            val alarm = own(session, c.query["clockTimeID"]) ?: return@authed error(404, "闹钟不存在")
            val (hour, minute, week) = Triple(c.query["hour"]?.toIntOrNull(), c.query["minute"]?.toIntOrNull(), c.query["weekdays"])
            if (!valid(hour, minute, week)) return@authed answer(false, "闹钟设置错误")
            if (state.alarms.any { it !== alarm && it.personId == alarm.personId && it.hour == hour && it.minute == minute })
                return@authed answer(false, "该时间已有闹钟")
            alarm.hour = hour!!; alarm.minute = minute!!; alarm.week = week!!
            answer(true, "修改成功")
        }
    }
    route("PUT", "api/App/Enable") { c ->
        authed(c) { session ->
            val alarm = own(session, c.query["alarmSettingID"]) ?: return@authed error(404, "闹钟不存在")
            alarm.enabled = !alarm.enabled
            answer(true, if (alarm.enabled) "闹钟已开启" else "闹钟已关闭")
        }
    }
    route("DELETE", "api/App/AlarmSetting") { c ->
        authed(c) { session ->
            val alarm = own(session, c.query["alarmSettingID"]) ?: return@authed error(404, "闹钟不存在")
            state.alarms -= alarm
            answer(true, "删除成功")
        }
    }
}
