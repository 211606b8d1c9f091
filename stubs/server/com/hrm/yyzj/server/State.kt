package com.hrm.yyzj.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Company(val customerId: String, val customerName: String)

class Employee(
    val employeeId: String, val priUserId: String, val name: String, var phone: String, var password: String?,
    val email: String, var photoUrl: String, var firstLogin: Boolean, val userType: String, val companies: List<String>,
    /** The 6-digit payment password (null: never set) and the wrong tries in a row since it last worked. */
    @Volatile var payPassword: String? = null, @Volatile var payFails: Int = 0,
)

class Purse(val employeeId: String, val companyId: String, var balance: Double, var obtained: Double, var consumed: Double)

class Session(val token: String, val employee: Employee, val companyId: String?) {
    /** The company the session acts for: the one switched to, else the employee's first. */
    val company: String get() = companyId ?: employee.companies.first()
    /** The push device id bound to this login; null or empty when unbound. */
    @Volatile var pushToken: String? = null
}

/** An employee's record in the attendance system of one company; deviceId is the bound clock-in phone, phone its name, model and binding time. */
class Person(
    val personId: String, val employeeId: String, val companyId: String, val idCard: String, val jobNumber: String,
    val department: String, val departmentId: Int, val position: String, val hiredate: String, val sex: Int,
    @Volatile var deviceId: String?, @Volatile var phone: List<String>? = null,
)

/** A clock site: a circle of distance metres around latitude/longitude. */
class Site(val siteName: String, val clockName: String, val latitude: Double, val longitude: Double, val distance: Double)

/** A working day from start to end ("HH:mm"), Monday to Friday; freeClock lets the employee pick on or off duty. */
class Shift(val name: String, val start: String, val end: String, val freeClock: Boolean)

/** A company's clock sites and shift; no shift means the employees are not scheduled. */
class Attendance(val companyId: String, val sites: List<Site>, @Volatile var shift: Shift?)

/** One clock-in: time "yyyy-MM-dd HH:mm:ss", type 1 on duty, 2 off duty, result "正常"/"迟到"/"早退"; anomaly: sent from a suspect device. */
class ClockRecord(val personId: String, val time: String, val type: Int, val result: String, val location: String, val inRange: Boolean,
                  val anomaly: Boolean = false, val remark: String = "", val image: String = "")

/** A clock-in reminder: hour and minute, weekdays "1".."7" joined by commas, switched on or off. */
class Alarm(val id: Int, val personId: String, @Volatile var hour: Int, @Volatile var minute: Int, @Volatile var week: String,
            @Volatile var enabled: Boolean = true)

/** A pushed message; appContent and extParameters are the JSON the detail screen parses. */
class Message(
    val id: String, val employeeId: String, val companyId: String, val title: String, val createTime: String,
    val pushContent: String, val appContent: JsonObject?, val extParameters: JsonObject?, @Volatile var isRead: Boolean,
)

/**
 * An order of the points shop; state is its status text ("待付款", "待确认", "待收货", "已完成", "已取消"); its code is
 * also its payment batch. A physical good has a receiver, the buyer's note, a delivery slot for a cake and, once
 * shipped, its logistic; a card or voucher has its cards once it is paid.
 */
class Order(val code: String, val employeeId: String, val companyId: String, @Volatile var state: String, val createTime: String,
            val productCode: String, val quantity: Int, @Volatile var receiver: Receiver? = null, val logistic: Logistic? = null,
            @Volatile var cards: List<Card>? = null, val remark: String? = null, val delivery: Delivery? = null)

/** The delivery slot of a cake: the day ("yyyy-MM-dd"), its start and end ("HH:mm"), and the greeting for its card. */
class Delivery(val sendDate: String, val startTime: String, val endTime: String, val birthdayCard: String)

/** An order a partner's web page placed for the employee, paid with points at the cashier; paidTime is null until then. */
class PartnerOrder(val code: String, val employeeId: String, val companyId: String, val createTime: String, val amount: Double,
                   val title: String, @Volatile var paidTime: String? = null)

/** Points granted to an employee's purse in a company. */
class Grant(val employeeId: String, val companyId: String, val createTime: String, val amount: Double, val remark: String)

/** A change of a purse as its points history lists it: amount is signed. */
class Movement(val time: String, val type: String, val amount: Double, val remark: String)

/**
 * A top-up paid with points: the account or phone topped up, its face value, the points paid and the product; it
 * reaches the account (state "充值成功") a second after it was ordered, "充值中" until then.
 */
class Recharge(val orderNo: String, val employeeId: String, val companyId: String, val createTime: String, val account: String,
               val amount: Double, val points: Double, val product: String, val type: String) {
    val state: String get() =
        if (java.time.LocalDateTime.parse(createTime).plusSeconds(1).isAfter(java.time.LocalDateTime.now())) "充值中" else "充值成功"
}

/** Where an order is delivered. */
class Receiver(val name: String, val phone: String, val province: String, val city: String, val region: String, val town: String,
               val detailAddress: String)

/** A shipment: the carrier, its tracking number and the tracking steps, oldest first. */
class Logistic(val company: String, val code: String, val steps: List<Step>)
class Step(val time: String, val station: String)

/** Feedback sent from the app: its category (0-2), text, sender and the names of its pictures. */
class Feedback(val feedbackType: Int, val content: String, val name: String, val companyId: String, val idCard: String, val files: List<String>)

/** An issued card: cardType 1 secret only, 2 code and secret, 3 secret and short link, 4 and 5 short link. */
class Card(val cardType: Int, val cardCode: String, val cardSecret: String, val shortUrl: String, val validDate: String)

/** A shop category; parent is the code of its first-level category, null for a first-level one. */
class Category(val code: String, val name: String, val picture: String, val parent: String?)

/**
 * A shop product; picture names an image the server draws, category is a second-level category. rootCategory 1 is
 * a physical good, anything else a card or voucher; onShelf is the date it was put on sale, details its HTML; type,
 * when given, is its kind ("即时配送蛋糕" for a cake delivered in a slot), else its first-level category's name.
 */
class Product(val code: String, val name: String, val category: String, val price: Double, val picture: String,
              @Volatile var storage: Int, val rootCategory: Int, val onShelf: String, val details: String, @Volatile var offShelf: Boolean,
              val type: String? = null)

/** A delivery address of an employee. */
class Address(val id: String, val employeeId: String, val name: String, val phone: String, val province: String, val city: String,
              val region: String, val town: String, val detailAddress: String, @Volatile var isDefault: Boolean)

/** A banner picture at a position of the app (the shop home asks for 7, 8 and 9); link is a URL or a shop code. */
class Banner(val position: Int, val title: String, val picture: String, val link: String)

/** A picture block of the shop home: style "样式1" shows 4 links, "样式2" 3, "样式3" 5 (product or category codes). */
class Component(val title: String, val style: String, val links: List<String>)

/** An app release; content holds its notes, one a line. */
class AppVersion(@Volatile var versionNo: String, val title: String, val content: String, @Volatile var isForce: Boolean, val updateDate: String)

/** One employee's slip of a pay run (task): its columns and values, and isConfirm "已确认" once the employee confirms it. */
class Payslip(val dataId: String, val taskId: String, val idCard: String, val name: String, val companyName: String, val taskName: String,
              val month: String, val taxType: String, val sendDate: String, val payroll: Double, val columns: List<String>,
              val values: List<String>, @Volatile var isConfirm: String)

/** A scheme's monthly amount: the employee's and the company's share; the scheme "公积金" is the housing fund. */
class Contribution(val insuranceName: String, val personMoney: Double, val enterpriseMoney: Double)

/** An employee's enrolment application: the city to be insured in, and the prior social or housing-fund history confirmed (null: not yet). */
class InsuredApply(val employeeId: String, val city: String, @Volatile var socialHistory: Boolean?, @Volatile var fundHistory: Boolean?)

/**
 * A document an application asks for: materialType 0 a text, 1 a choice among requirement's "；"-separated options, 2 a
 * picture (sample names a picture the server draws); onlyWith "social" or "fund" asks for it only after that prior history.
 */
class Material(val name: String, val materialType: Int, val requirement: String, val sample: String?, val onlyWith: String?)

/** A person's social insurance and housing fund enrolment. */
class Insured(val idCard: String, val joinCity: String, val paymentType: String, val policies: List<Contribution>)

/** What was paid for a person for one month ("yyyy-MM"), as a regular ("正常") or back ("补缴") payment. */
class LedgerMonth(val idCard: String, val month: String, val type: String, val joinCity: String, val items: List<Contribution>)

/** The server's state: what seed.json gives, plus what the requests have changed. */
class State(seed: Seed) {
    val employees: MutableList<Employee> = seed.employees.toMutableList()
    val companies: List<Company> = seed.companies
    val purses: List<Purse> = seed.purses
    val persons: List<Person> = seed.persons
    val attendance: List<Attendance> = seed.attendance
    /** Clock-ins; none at start. */
    val clocks = CopyOnWriteArrayList<ClockRecord>()
    /** Reminder alarms; none at start. */
    val alarms = CopyOnWriteArrayList<Alarm>()
    /** The photos of field clock-ins by name. */
    val photos = ConcurrentHashMap<String, ByteArray>()
    val messages = CopyOnWriteArrayList(seed.messages)
    val orders = CopyOnWriteArrayList(seed.orders)
    val categories: List<Category> = seed.categories
    val products: List<Product> = seed.products
    val addresses = CopyOnWriteArrayList(seed.addresses)
    val banners: List<Banner> = seed.banners
    val components: List<Component> = seed.components
    /** The releases, newest first. */
    val versions = CopyOnWriteArrayList(seed.versions)
    /** Test hook: the release the update check offers; set isForce to make it a forced update. */
    val latestVersion: AppVersion get() = versions.first()
    val payslips: List<Payslip> = seed.payslips
    val insured: List<Insured> = seed.insured
    val ledger: List<LedgerMonth> = seed.ledger
    val applies: List<InsuredApply> = seed.applies
    val materials: List<Material> = seed.materials
    /** The documents' values by name, saved as a draft and as submitted, by employee id. */
    val drafts = ConcurrentHashMap<String, Map<String, String>>()
    val submitted = ConcurrentHashMap<String, Map<String, String>>()
    val noticeCategories: List<NoticeCategory> = seed.noticeCategories
    val notices = CopyOnWriteArrayList(seed.notices)
    val festivals: List<Festival> = seed.festivals
    val greetingCards: List<GreetingCard> = seed.greetingCards
    val coupons: List<Coupon> = seed.coupons
    /** What the points can top up (a phone, an account): names, face values, prices; kept as the app reads them. */
    val rechargeProducts: List<JsonObject> = seed.rechargeProducts
    val grants: List<Grant> = seed.grants
    val partnerOrders = CopyOnWriteArrayList(seed.partnerOrders)
    /** Top-ups; none at start. */
    val recharges = CopyOnWriteArrayList<Recharge>()
    /** Feedback received; none at start. */
    val feedbacks = CopyOnWriteArrayList<Feedback>()

    val sessions = ConcurrentHashMap<String, Session>()
    /** Login SMS codes by phone number: the server makes them; the phone that would receive them is a device. */
    val smsCodes = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    fun employee(phone: String?): Employee? = employees.firstOrNull { it.phone == phone }
    fun company(id: String?): Company? = companies.firstOrNull { it.customerId == id }

    fun purse(session: Session): Purse? = purses.firstOrNull { it.employeeId == session.employee.employeeId && it.companyId == session.company }

    fun person(session: Session): Person? = persons.firstOrNull { it.employeeId == session.employee.employeeId && it.companyId == session.company }
    fun attendance(companyId: String): Attendance? = attendance.firstOrNull { it.companyId == companyId }

    fun messages(session: Session): List<Message> =
        messages.filter { it.employeeId == session.employee.employeeId && it.companyId == session.company }.sortedByDescending { it.createTime }

    fun orders(session: Session): List<Order> = orders.filter { it.employeeId == session.employee.employeeId && it.companyId == session.company }

    /**
     * The movements of the session's purse, newest first: grants, paid orders (a shop order is paid once it is neither
     * waiting for payment nor cancelled) and top-ups.
     */
    fun movements(session: Session): List<Movement> {
        val me = session.employee.employeeId
        val grants = grants.filter { it.employeeId == me && it.companyId == session.company }.map { Movement(it.createTime, "积分发放", it.amount, it.remark) }
        val paid = orders(session).filter { it.state != "待付款" && it.state != "已取消" }.map {
            val p = product(it.productCode)!!
            Movement(it.createTime, "订单消费", -p.price * it.quantity, "${p.name} x${it.quantity}")
        }
        val partner = partnerOrders.filter { it.employeeId == me && it.companyId == session.company && it.paidTime != null }
            .map { Movement(it.paidTime!!, "订单消费", -it.amount, it.title) }
        val topUps = recharges.filter { it.employeeId == me && it.companyId == session.company }
            .map { Movement(it.createTime, "充值消费", -it.points, "${it.product} ${it.account}") }
        return (grants + paid + partner + topUps).sortedByDescending { it.time }
    }

    fun product(code: String?): Product? = products.firstOrNull { it.code == code }
    fun category(code: String?): Category? = categories.firstOrNull { it.code == code }
    /** Whether product is in the category code or in one of its children. */
    fun inCategory(product: Product, code: String?): Boolean = product.category == code || category(product.category)?.parent == code

    fun newCode(): String = (100000 + random.nextInt(900000)).toString()

    fun open(employee: Employee, companyId: String?): Session {
        val token = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        return Session(token, employee, companyId).also { sessions[token] = it }
    }

    class Seed(
        val employees: List<Employee>, val companies: List<Company>, val purses: List<Purse>, val persons: List<Person>,
        val attendance: List<Attendance>, val messages: List<Message>, val orders: List<Order>, val categories: List<Category>,
        val products: List<Product>, val banners: List<Banner>, val components: List<Component>, val versions: List<AppVersion>,
        val payslips: List<Payslip>, val insured: List<Insured>, val ledger: List<LedgerMonth>, val applies: List<InsuredApply>,
        val materials: List<Material>,
        val addresses: List<Address>,
        val noticeCategories: List<NoticeCategory>, val notices: List<Notice>, val festivals: List<Festival>,
        val greetingCards: List<GreetingCard>, val coupons: List<Coupon>, val rechargeProducts: List<JsonObject>,
        val grants: List<Grant>, val partnerOrders: List<PartnerOrder>,
    )

    companion object {
        fun load(): State {
            val text = State::class.java.getResource("/seed.json")!!.readText()
            return State(Gson().fromJson(text, Seed::class.java))
        }
    }
}
