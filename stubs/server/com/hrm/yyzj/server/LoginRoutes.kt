package com.hrm.yyzj.server

/** The UserData the app stores as its session (token, user type, companies, the employee). */
fun StandInServer.userData(session: Session): Map<String, Any?> {
    val e = session.employee
    val customers = e.companies.mapNotNull { state.company(it) }.map {
        mapOf("customerId" to it.customerId, "customerName" to it.customerName, "isCurrent" to (it.customerId == session.companyId))
    }
    return mapOf(
        "token" to session.token, "companyId" to session.companyId, "expiration" to 7200,
        "employeeId" to e.employeeId, "userType" to e.userType, "customerList" to customers,
        "employeeUserInfo" to mapOf(
            "name" to e.name, "mobile" to e.phone, "email" to e.email, "photoUrl" to e.photoUrl,
            "priUserId" to e.priUserId, "currentCustomer" to customers.firstOrNull { it["isCurrent"] == true },
        ),
    )
}

fun loginRoutes(s: StandInServer) = with(s) {
    route("POST", "PointBenefit/Auth/CheckMobile") { c ->
        if (state.employee(c.query["mobile"]) != null) ok(true, "验证成功") else refuse("该手机号未注册")
    }
    route("GET", "PointBenefit/Auth/Message/{mobile}") { c ->
        val phone = c.groups[0]
        if (state.employee(phone) == null) refuse("该手机号未注册")
        else {
            val code = state.newCode()
            state.smsCodes[phone] = code
            say("SMS to $phone: $code")
            ok("", "验证码已发送")
        }
    }
    route("POST", "PointBenefit/Auth/Login/Mobile") { c ->
        val phone = c.json.get("mobile")?.asString
        val employee = state.employee(phone)
        val code = c.json.get("code")?.asString
        if (employee == null || code.isNullOrEmpty() || state.smsCodes[phone] != code) refuse("验证码错误")
        else {
            state.smsCodes.remove(phone)
            ok(userData(state.open(employee, null)), "登录成功")
        }
    }
    route("POST", "PointBenefit/Auth/Login/Account") { c ->
        val employee = state.employee(c.json.get("mobile")?.asString)
        val password = c.json.get("password")?.asString
        if (employee?.password == null || employee.password != password) refuse("账号或密码错误")
        else ok(userData(state.open(employee, null)), "登录成功")
    }
    route("GET", "PointBenefit/LoginUser/Employee/IsFirstLogin") { c -> authed(c) { ok(it.employee.firstLogin) } }
    route("PUT", "PointBenefit/LoginUser/Employee/SetPwd") { c ->
        authed(c) {
            val pwd = c.query["pwd"]
            if (pwd.isNullOrEmpty()) refuse("密码不能为空")
            else {
                it.employee.password = pwd
                it.employee.firstLogin = false
                ok(true, "设置成功")
            }
        }
    }
    route("POST", "PointBenefit/Auth/Login/Company") { c ->
        authed(c) {
            val companyId = c.query["companyId"]
            if (companyId == null || companyId !in it.employee.companies) refuse("无权访问该企业")
            else ok(userData(state.open(it.employee, companyId)), "切换成功")
        }
    }
    route("GET", "PointBenefit/Auth/LoginOut") { c ->
        authed(c) {
            state.sessions.remove(it.token)
            ok(true, "已退出")
        }
    }
}
