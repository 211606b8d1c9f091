package com.hrm.yyzj.server

import com.google.gson.Gson
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class Company(val customerId: String, val customerName: String)

class Employee(
    val employeeId: String, val priUserId: String, val name: String, var phone: String, var password: String?,
    val email: String, var photoUrl: String, var firstLogin: Boolean, val userType: String, val companies: List<String>,
)

class Purse(val employeeId: String, val companyId: String, var balance: Double, var obtained: Double, var consumed: Double)

class Session(val token: String, val employee: Employee, val companyId: String?) {
    /** The company the session acts for: the one switched to, else the employee's first. */
    val company: String get() = companyId ?: employee.companies.first()
}

/** The server's state: what seed.json gives, plus what the requests have changed. */
class State(val employees: MutableList<Employee>, val companies: List<Company>, val purses: List<Purse>) {
    val sessions = ConcurrentHashMap<String, Session>()
    /** Login SMS codes by phone number: the server makes them; the phone that would receive them is a device. */
    val smsCodes = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    fun employee(phone: String?): Employee? = employees.firstOrNull { it.phone == phone }
    fun company(id: String?): Company? = companies.firstOrNull { it.customerId == id }

    fun purse(session: Session): Purse? = purses.firstOrNull { it.employeeId == session.employee.employeeId && it.companyId == session.company }

    fun newCode(): String = (100000 + random.nextInt(900000)).toString()

    fun open(employee: Employee, companyId: String?): Session {
        val token = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        return Session(token, employee, companyId).also { sessions[token] = it }
    }

    companion object {
        private class Seed(val employees: List<Employee>, val companies: List<Company>, val purses: List<Purse>)

        fun load(): State {
            val text = State::class.java.getResource("/seed.json")!!.readText()
            val seed = Gson().fromJson(text, Seed::class.java)
            return State(seed.employees.toMutableList(), seed.companies, seed.purses)
        }
    }
}
