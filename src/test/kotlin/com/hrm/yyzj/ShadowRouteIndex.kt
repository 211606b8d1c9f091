package com.hrm.yyzj

import android.content.Context
import com.alibaba.android.arouter.utils.ClassUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.JarURLConnection
import java.net.URLDecoder

/**
 * On a device ARouter finds its generated route classes by scanning the APK's dex files; on the JVM
 * host there is no dex, so this looks the package up on the class path instead.
 */
@Implements(ClassUtils::class)
class ShadowRouteIndex {
    companion object {
        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
            val dir = packageName.replace('.', '/')
            val names = mutableSetOf<String>()
            for (url in ShadowRouteIndex::class.java.classLoader!!.getResources(dir)) {
                when (url.protocol) {
                    "file" -> File(URLDecoder.decode(url.path, "UTF-8")).listFiles().orEmpty()
                        .filter { it.name.endsWith(".class") }.forEach { names += "$packageName.${it.name.removeSuffix(".class")}" }
                    "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().asSequence()
                        .map { it.name }.filter { it.startsWith("$dir/") && it.endsWith(".class") && '/' !in it.removePrefix("$dir/") }
                        .forEach { names += it.removeSuffix(".class").replace('/', '.') }
                }
            }
            return names
        }
    }
}
