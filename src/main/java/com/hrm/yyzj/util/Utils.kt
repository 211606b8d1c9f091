package com.hrm.yyzj.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.exifinterface.media.ExifInterface
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.px2dp
import java.io.File
import java.io.FileOutputStream

/**
 * Screen, bitmap and settings helpers. The size helpers call the extensions in AppExtend.kt.
 */
object Utils {

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp)

    @JvmStatic
    fun px2dp(context: Context, px: Int): Int = context.px2dp(px.toFloat())

    @JvmStatic
    fun getScreenWidth(context: Context): Int = com.hrm.yyzj.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = com.hrm.yyzj.getScreenHeight(context)

    /**
     * Decodes the picture scaled down by a power of two until it fits width x height.
     */
    fun getSmallBitmap(path: String?, width: Int = 480, height: Int = 800): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        options.inSampleSize = sample
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Turns the bitmap upright as the file's EXIF orientation says; unchanged when there is none.
     */
    fun rotateBitmapInNeeded(path: String?, bitmap: Bitmap?): Bitmap? {
        if (path == null || bitmap == null) return bitmap
        val degree = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degree)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes the bitmap as JPEG into file; null when there is no bitmap or writing fails.
     */
    fun saveBitmapToImgFile(bitmap: Bitmap?, file: File): File? {
        if (bitmap == null) return null
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, getCompressOption(bitmap), it) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * JPEG quality: big pictures are compressed harder.
     */
    fun getCompressOption(bitmap: Bitmap): Int = if (bitmap.byteCount > 4 * 1024 * 1024) 60 else 90

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /**
     * Opens the system settings.
     */
    fun toSystemConfig(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * Opens this app's page in the system settings, where its permissions are granted.
     */
    fun toPermissionSetting(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    fun isAppRunning(packageName: String, context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.any { it.processName == packageName } == true
    }

    /**
     * Every combination taking one element of each row, in row order: [[a, b], [c]] gives
     * [[a, c], [b, c]]. The rows returned are new mutable lists.
     */
    fun <T> cartesianProduct(matrix: List<List<T>>): List<MutableList<T>> {
        var result = listOf(mutableListOf<T>())
        for (row in matrix) {
            result = result.flatMap { prefix -> row.map { (prefix + it).toMutableList() } }
        }
        return result
    }
}
