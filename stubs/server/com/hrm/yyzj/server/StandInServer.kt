// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine that
// answers the paths the app calls, in the shapes the app reads. It keeps its state in memory, seeded
// from seed.json beside it, and computes each answer from that state and the request. It routes on
// method and path only, because the hosts in the app differ from file to file.
// Start it alone with: mvn -q test-compile exec:java -Dexec.mainClass=com.hrm.yyzj.server.StandInServerKt -Dexec.classpathScope=test
package com.hrm.yyzj.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>,
           val body: ByteArray, val groups: List<String>) {
    val text: String get() = String(body, Charsets.UTF_8)
    val json: JsonObject get() = JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject
    /** Every Bearer token sent: an explicit login token comes first, the stored one after it. */
    val tokens: List<String> get() = headers["authorization"].orEmpty().split(",").map { it.trim() }
        .filter { it.startsWith("Bearer ") }.map { it.removePrefix("Bearer ").trim() }
}

/** An answer: a text body, or raw bytes (with their Content-Type among the headers). */
class Reply(val status: Int, val body: String, val headers: Map<String, String> = emptyMap(), val raw: ByteArray? = null)

class StandInServer(val state: State = State.load()) {
    private val gson = Gson()
    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Reply>>()
    private var http: HttpServer? = null
    val log = mutableListOf<String>()

    val url: String get() = "http://127.0.0.1:${http!!.address.port}"

    init {
        loginRoutes(this)
        pointsRoutes(this)
        clockRoutes(this)
        shopRoutes(this)
        orderRoutes(this)
        payRoutes(this)
        feedbackRoutes(this)
        messageRoutes(this)
        appRoutes(this)
        accountRoutes(this)
        leaveRoutes(this)
        salaryRoutes(this)
        noticeRoutes(this)
        socialDocRoutes(this)
    }

    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Triple(method, Regex(path.replace(Regex("\\{\\w+\\}"), "([^/]+)")), handler)
    }

    /** The FywResponse envelope; code 200 means success to the app. */
    fun ok(data: Any?, msg: String = "成功", count: Int = 0): Reply =
        Reply(200, gson.toJson(mapOf("code" to 200, "count" to count, "IsSuccess" to true, "msg" to msg,
            "dataTotal" to count, "executeResult" to data)))

    /** A refusal inside the envelope: the app shows msg. */
    fun refuse(msg: String, code: Int = 500): Reply =
        Reply(200, gson.toJson(mapOf("code" to code, "count" to 0, "IsSuccess" to false, "msg" to msg,
            "dataTotal" to 0, "executeResult" to null)))

    /** An HTTP error: plain-text message body, optionally with the business code the app switches on. */
    fun error(status: Int, msg: String, detail: Int? = null): Reply =
        Reply(status, msg, if (detail != null) mapOf("DetailStatusCode" to detail.toString()) else emptyMap())

    fun bare(data: Any?): Reply = Reply(200, gson.toJson(data))

    /** The URL of a path on this server, as the caller reached it (picture and download links). */
    fun link(call: Call, path: String): String = (call.headers["host"]?.let { "http://$it" } ?: url) + path

    /** The URL of the generated picture called name. */
    fun img(call: Call, name: String): String = link(call, "/img/$name.png")

    /** The session of the Bearer token, or null. */
    fun session(call: Call): Session? = call.tokens.firstNotNullOfOrNull { state.sessions[it] }

    /** Runs block with the caller's session, or answers 401 as an expired login. */
    fun authed(call: Call, block: (Session) -> Reply): Reply = session(call)?.let(block) ?: error(401, "未登录或登录已过期")

    fun start(port: Int = 0): StandInServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { ex -> handle(ex) }
        server.start()
        http = server
        say("stand-in server listening on $url")
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    fun say(line: String) {
        synchronized(log) { log += line }
        println("[server] $line")
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.rawPath.trim('/')
            val query = parseQuery(ex.requestURI.rawQuery)
            val headers = ex.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
            val body = ex.requestBody.readBytes()
            val match = routes.firstNotNullOfOrNull { (m, re, h) ->
                if (m != ex.requestMethod) null
                else re.matchEntire(path)?.let { h to it.groupValues.drop(1).map { g -> URLDecoder.decode(g, "UTF-8") } }
            }
            say("${ex.requestMethod} /$path${ex.requestURI.rawQuery?.let { "?$it" } ?: ""}")
            match?.let { (h, groups) -> h(Call(ex.requestMethod, path, query, headers, body, groups)) }
                ?: error(404, "没有这个接口")
        } catch (e: Exception) {
            e.printStackTrace()
            error(500, "服务器错误")
        }
        val bytes = reply.raw ?: reply.body.toByteArray(Charsets.UTF_8)
        if ("Content-Type" !in reply.headers)
            ex.responseHeaders.add("Content-Type", if (reply.status == 200) "application/json; charset=utf-8" else "text/plain; charset=utf-8")
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { kv -> kv.substringBefore("=").let { URLDecoder.decode(it, "UTF-8") } to URLDecoder.decode(kv.substringAfter("=", ""), "UTF-8") }
}

fun main() {
    val server = StandInServer().start(System.getProperty("port")?.toInt() ?: 0)
    println(server.url)
    Thread.currentThread().join()
}
