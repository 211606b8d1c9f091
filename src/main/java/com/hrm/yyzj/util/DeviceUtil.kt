package com.hrm.yyzj.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * Phone maker checks, and the makers' own screens where an app is allowed to start by itself and
 * run in the background.
 */
object DeviceUtil {

    private fun brandIs(vararg names: String): Boolean =
        names.any { Build.BRAND.equals(it, ignoreCase = true) || Build.MANUFACTURER.equals(it, ignoreCase = true) }

    fun isHuawei(): Boolean = brandIs("huawei", "honor")
    fun isXiaomi(): Boolean = brandIs("xiaomi", "redmi")
    fun isVIVO(): Boolean = brandIs("vivo")
    fun isOPPO(): Boolean = brandIs("oppo")
    fun isMeizu(): Boolean = brandIs("meizu")
    fun isSamsung(): Boolean = brandIs("samsung")
    fun isSmartisan(): Boolean = brandIs("smartisan")
    fun isLeTV(): Boolean = brandIs("letv")

    /**
     * Opens this app's page in the app market, so the user can rate it.
     */
    fun launchAppDetail(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Starts the given screen of another package, or that package's launch screen when no class is
     * given.
     */
    private fun showActivity(context: Context, packageName: String, activityDir: String? = null) {
        val intent = if (activityDir == null) context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        else Intent().setComponent(ComponentName(packageName, activityDir))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun goXiaomiSetting(context: Context) =
        showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")

    fun goVIVOSetting(context: Context) = showActivity(context, "com.iqoo.secure")

    fun goOPPOSetting(context: Context) = showActivity(context, "com.coloros.phonemanager")

    fun goMeizuSetting(context: Context) = showActivity(context, "com.meizu.safe")

    fun goSamsungSetting(context: Context) = showActivity(context, "com.samsung.android.sm")

    fun goSmartisanSetting(context: Context) = showActivity(context, "com.smartisanos.security")

    fun goLetvSetting(context: Context) =
        showActivity(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")
}
