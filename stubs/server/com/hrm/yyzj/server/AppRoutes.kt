package com.hrm.yyzj.server

import com.google.gson.Gson
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Compares dotted version numbers: negative when a is older than b. */
private fun compareVersions(a: String, b: String): Int {
    val x = a.split(".").map { it.toIntOrNull() ?: 0 }
    val y = b.split(".").map { it.toIntOrNull() ?: 0 }
    return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
}

/** A 64x64 picture in one colour, chosen by the name. */
private fun picture(name: String): ByteArray {
    val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    val rgb = name.hashCode() and 0x7F7F7F or 0x808080
    for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** The app's update check and the files the server hands out: the update package and pictures. */
fun appRoutes(s: StandInServer) = with(s) {
    route("GET", "api/AppVersion/ishave_last_version/{deviceType}/{versionNo}") { c ->
        val v = state.latestVersion
        // No newer release: success without data, which the app takes as "up to date".
        if (c.groups[0] != "Android" || compareVersions(c.groups[1], v.versionNo) >= 0) ok(null, "已是最新版本")
        else ok(mapOf(
            "appRange" to "Android", "appUrl" to link(c, "/download/yyzj-${v.versionNo}.apk"), "content" to v.content,
            "guid" to "android-${v.versionNo}", "isForce" to v.isForce, "title" to v.title, "updateDate" to v.updateDate,
            "versionNo" to v.versionNo, "expend" to false,
        ))
    }
    // The releases, newest first, a page at a time (pageIndex from 1); each one's notes as a JSON array of its lines.
    route("GET", "api/AppVersion/history/{deviceType}") { c ->
        val size = c.query["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val index = c.query["pageIndex"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val all = if (c.groups[0] == "Android") state.versions.sortedWith { a, b -> compareVersions(b.versionNo, a.versionNo) } else emptyList()
        ok(all.drop((index - 1) * size).take(size).map { v -> mapOf(
            "appRange" to "Android", "appUrl" to link(c, "/download/yyzj-${v.versionNo}.apk"), "content" to Gson().toJson(v.content.lines()),
            "guid" to "android-${v.versionNo}", "isForce" to v.isForce, "title" to v.title, "updateDate" to v.updateDate,
            "versionNo" to v.versionNo, "expend" to false,
        ) }, count = all.size)
    }
    route("GET", "download/yyzj-{version}.apk") { c ->
        if (c.groups[0] != state.latestVersion.versionNo) return@route error(404, "文件不存在")
        // A stand-in package of 256 KiB, so a download reports progress over several reads.
        val seed = c.groups[0].hashCode()
        Reply(200, "", mapOf("Content-Type" to "application/vnd.android.package-archive"), ByteArray(256 * 1024) { (it * 31 + seed).toByte() })
    }
    route("GET", "img/{name}.png") { c -> Reply(200, "", mapOf("Content-Type" to "image/png"), picture(c.groups[0])) }
}
