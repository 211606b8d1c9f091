/*
 * Derives a device identifier from a chain of fallbacks and saves bitmaps as JPEG at the quality
 * given by Utils.getCompressOption. getDeviceId tries, below M, the WifiManager MAC, then the
 * android_id setting, then the MAC read from network interfaces; from M on it uses only the
 * network-interface MAC, and it returns an empty string when every source is blank.
 * saveBitmap2File writes through MediaStore Downloads from Q on and to a file before that, while
 * saveBitmapToImgFile always writes a file and returns it.
 */
package com.hrm.yyzj.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import com.hrm.yyzj.getExternalPicDir
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.Locale

class UtilsKt {

    companion object {

        private fun getMacByBluetooth(context: Context): String {
            try {
                return Settings.Secure.getString(context.contentResolver, "bluetooth_address")
            } catch (e: Exception) {
                //ignore and go to the next method
            }
            return ""
        }

        /**
         * Scans interfaces for the first one named wlan0 or eth0; if that interface reports no
         * hardware address the method returns an empty string at once without checking the rest,
         * and any exception also yields an empty string.
         */
        private fun getMacByJavaAPI(): String {
            try {
                val all: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (all.hasMoreElements()) {
                    val nif: NetworkInterface = all.nextElement()
                    if ("wlan0" != nif.name && "eth0" != nif.name) continue
                    val macBytes: ByteArray = nif.hardwareAddress ?: return ""
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, and Formatter
                        // treats a negative byte as unsigned, so bytes 0x0A and 0xFF give 0A:FF:,
                        // which becomes 0a:ff once the trailing colon is dropped and the text is
                        // lowercased.
                        res1.append(String.format("%02X:", b))
                    }
                    if (res1.length > 0) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString().lowercase(Locale.getDefault())
                }
            } catch (e: Throwable) {
            }
            return ""
        }

        private fun getMacBySystemInterface(context: Context): String {

            try {
                val wifi: WifiManager =
                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (wifi.connectionInfo != null) {
                    return wifi.connectionInfo.macAddress
                }
            } catch (e: Throwable) {
                //ignore and go to the next method
            }
            return ""
        }

        fun getDeviceId(context: Context): String {
            var deviceId = ""
            //1. return macaddress
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //android 6.0一下获取 MacAddress
                val macBySystemInterface = getMacBySystemInterface(context)
                if (macBySystemInterface.isBlank()) {
                    //处理android id 获取无效情况
                    val androidId = Settings.System.getString(context.contentResolver, "android_id")
                    return if (androidId.isNullOrBlank()) {
                        val macByJavaAPI = getMacByJavaAPI()
                        if (macByJavaAPI.isNotBlank()) {
                            macByJavaAPI
                        } else {
                            deviceId
                        }
                    } else {
                        androidId
                    }
                } else {
                    return macBySystemInterface
                }
            } else {
                // From M on only the network-interface MAC is tried, so a device without a usable
                // wlan0 or eth0 gets an empty identifier.
                val macByJavaAPI = getMacByJavaAPI()
                deviceId = if (macByJavaAPI.isNotBlank()) {
                    macByJavaAPI
                } else {
                    deviceId
                }
            }
            return deviceId
        }

        @Throws(IOException::class)
        fun saveBitmap2File(bitmap: Bitmap, name: String, context: Context) {
            // Exceptions in this branch are caught and printed, whereas the MediaStore branch lets
            // them reach the caller.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    val file = File(context.getExternalPicDir(), "$name.jpg")
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                    val out = BufferedOutputStream(FileOutputStream(file))
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG, Utils.getCompressOption(
                            bitmap
                        ), out
                    )
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val values = ContentValues().apply {
                    // The display name is used without the .jpg suffix that the file branch adds.
                    put(MediaStore.Downloads.DISPLAY_NAME, name)
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                // If insert or openOutputStream returns null, nothing is written and the method
                // returns without an error.
                uri?.let {
                    val image = context.contentResolver.openOutputStream(it)

                    image?.let {
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG, Utils.getCompressOption(
                                bitmap
                            ), it
                        )
                        it.close()
                    }

                }
            }
        }

        /**
         * Unlike saveBitmap2File, failures in creating the file or compressing reach the caller;
         * the finally block still closes the stream, and a failing close is only printed. The file
         * always goes under getExternalPicDir, whatever the Android version.
         */
        @Throws(IOException::class)
        fun saveBitmapToImgFile(bitmap: Bitmap, name: String, context: Context): File {
            var out: BufferedOutputStream? = null
            val file: File
            try {
                file = File(context.getExternalPicDir(), "$name.jpg")
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                out = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(Bitmap.CompressFormat.JPEG, Utils.getCompressOption(bitmap), out)
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return file
        }
    }
}
