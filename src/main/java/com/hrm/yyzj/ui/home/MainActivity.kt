/*
 * The app's main screen after sign-in: three fragments sit in a pager that can't be swiped, and a
 * row of bottom tabs switches between them. The shop tab opens only after the view model has
 * returned score details. On creation it sends signed-out users to the login screen. It also
 * starts map, browser-kernel and device checks on a worker thread and posts the notification and
 * push setup back to the main thread. Event-bus keys, push clicks and the update info drive the
 * rest: update download and install, the alarm sound and dialog, logout, and detail screens. The
 * fields currentTab, isDownloading, mediaPlayer and mVibrator are shared across these paths.
 */
package com.hrm.yyzj.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.Vibrator
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.popup.PopupNotifyClick
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener
import com.amap.api.location.AMapLocationClient
import com.ck.baseresoure.PathUtils
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.getDownloadUri
import com.hrm.yyzj.getExternalDownDir
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isAndroid10Above
import com.hrm.yyzj.isLogin
import com.hrm.yyzj.adapter.FragmentListAdapter
import com.hrm.yyzj.databinding.ActivityMainBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.http.DownloadOkHttp
import com.hrm.yyzj.model.bean.ScoreDetailBean
import com.hrm.yyzj.model.bean.UpdateInfoBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.HomeFragment
import com.hrm.yyzj.ui.fragment.SelfFragment
import com.hrm.yyzj.ui.login.LoginVerifyAccountActivity
import com.hrm.yyzj.ui.shop.ShopHomeFragment
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.DeviceUtil
import com.hrm.yyzj.util.UserInfoManager
import com.hrm.yyzj.util.UserSpUtil
import com.hrm.yyzj.util.Utils
import com.hrm.yyzj.ui.dk.AlarmClockActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lahm.library.EasyProtectorLib
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class MainActivity : BaseVMActivity<BaseViewModel>() {

    /**
     * Assigned in initView from the base class's binding; every tab and view change goes through
     * it, so it must be set before setTabSelected runs.
     */
    private lateinit var binding: ActivityMainBinding

    override fun providerVMClass() = BaseViewModel::class.java

    /**
     * Returning false turns off the base activity's swipe-to-close for this root screen.
     */
    override fun canSwipe(): Boolean {
        return false
    }

    /**
     * Index of the shown page: 0 home, 1 shop, 2 self. These match the order in which fragments
     * are added in initView.
     */
    var currentTab = 0

    /**
     * Set while an update download is running, so a second tap on the update button shows a toast
     * instead of starting another download.
     */
    var isDownloading = false
    /**
     * Kept between calls so stopMusicAndVibrator can cancel a pattern started by showAlarmDialog.
     */
    var mVibrator: Vibrator? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Error code from the last score request that returned no data; 5000 picks the retry toast
     * over the no-permission toast.
     */
    var msgScoreCode = 0
    /**
     * Non-null only after a successful score request; the shop tab checks it before opening.
     */
    var scoreDetailBean: ScoreDetailBean? = null

    var fragments: MutableList<Fragment> = mutableListOf()

    var distanceRate = 100

    override fun isFullTransparent(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    /**
     * The body is empty, so neither this activity nor its superclass writes anything into the
     * bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun initData() {
        super.initData()
        // Sends the current version name so the server can return update info; the observer below
        // then decides whether a dialog appears.
        mViewModel.getUpdateInfo(Utils.getVersionName(this@MainActivity))
        mViewModel.mUpdateInfoLiveData.observe(this) {
            it.data?.let { it1 -> opUpdateInfo(it1) }
        }
        // The lambda passed to handleData stores the result; msgScoreCode is written only when
        // data is null, so it holds the last failure code.
        mViewModel.mScoreDetailBean.observe(this) {
            handleData({
                scoreDetailBean = it.data
                if (scoreDetailBean == null) {
                    msgScoreCode = it.errorCode
                }
            })
        }
        // A sign-in event with true fetches the score details again, which reopens the shop gate
        // for the new account.
        LiveEventBus.get("login_in", Boolean::class.java).observe(this) {
            if (it) {
                mViewModel.getScoreDetail()
            }
        }
        // Any logout event unbinds push and clears user data, then opens the login route in a new,
        // cleared task with isTokenOut set, and closes this screen.
        LiveEventBus.get("login_exit", Boolean::class.java).observe(this) {
            logoutPush(true)
            UserInfoManager.getInstance().loginOut(true)
            ARouter.getInstance()
                .build("/fyw/app/login")
                .withBoolean("isTokenOut", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
            finish()
        }
    }

    /**
     * 根据账号数据，添加别名
     */
    private fun addAlias() {
        // Binds the current customer's id as the push alias so the server can target this account;
        // the id comes through a chain of safe calls and may be null.
        PushServiceFactory.getCloudPushService()
            .addAlias(
                UserInfoManager.getInstance().getUserData().employeeUserInfo?.currentCustomer?.customerId,
                object : CommonCallback {
                    override fun onSuccess(response: String?) {
                        MyLog("绑定别名success$response")
                    }

                    override fun onFailed(errorCode: String?, errorMessage: String?) {
                        MyLog("绑定别名fail$errorCode$errorMessage")
                    }
                })
    }

    override fun initView() {
        super.initView()
        binding = bindVDB() as ActivityMainBinding
        fragments.add(HomeFragment())
        fragments.add(ShopHomeFragment())
        fragments.add(SelfFragment())
        // A limit of 3 covers all three pages, so the pager keeps every fragment alive instead of
        // recreating them on tab switches.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.setNoScroll(true)
        // The list order decides which page each tab index shows.
        binding.viewpager.adapter = FragmentListAdapter(supportFragmentManager, fragments)
        binding.tvHome.setTextColor(resources.getColor(R.color.color_006FFF))
        binding.ivHomeNor.setImageResource(R.mipmap.icon_home_sel)
        binding.viewpager.currentItem = currentTab
        StatusBarUtil.setStatusBarFullTransparent(this)
        // Posted so the light status-bar mode is applied after the pager's first layout, following
        // the full-transparent call above.
        binding.viewpager.post { StatusBarUtil.setLightMode(this) }
        binding.llHome.click {
            setTabSelected(0)
        }
        binding.llShop.click {
            // The shop opens only once score details have loaded; otherwise a toast explains why,
            // based on the stored error code.
            if (scoreDetailBean != null) {
                setTabSelected(1)
            } else {
                if (msgScoreCode != 5000) {
                    showToast(R.string.no_score_permission)
                } else {
                    showToast(R.string.time_out_retry)
                }
            }
        }
        binding.llSelf.click {
            setTabSelected(2)
        }
    }

    /**
     * Takes the target index and leaves early if it is already shown. It resets all three tabs to
     * the unselected look, then highlights only the chosen one and sets that page's status-bar
     * mode. Because currentTab starts at 0, a call with 0 before any switch does nothing.
     */
    fun setTabSelected(currentTab: Int) {
        if (this.currentTab == currentTab) {
            return
        }
        this.currentTab = currentTab
        binding.tvHome.setTextColor(resources.getColor(R.color.color_a3abb9))
        binding.tvShop.setTextColor(resources.getColor(R.color.color_a3abb9))
        binding.tvSelf.setTextColor(resources.getColor(R.color.color_a3abb9))
        binding.ivHomeNor.setImageResource(R.mipmap.icon_home_nor)
        binding.ivShopNor.setImageResource(R.mipmap.icon_nav_shop_unselected)
        binding.ivSelfNor.setImageResource(R.mipmap.icon_nav_my_unselected)
        when (this.currentTab) {
            0 -> {
                StatusBarUtil.setLightMode(this)
                binding.tvHome.setTextColor(resources.getColor(R.color.color_506FFF))
                binding.ivHomeNor.setImageResource(R.mipmap.icon_home_sel)
            }
            1 -> {
                StatusBarUtil.setDarkMode(this)
                binding.ivShopNor.setImageResource(R.mipmap.icon_nav_shop_selected)
                binding.tvShop.setTextColor(resources.getColor(R.color.color_006FFF))
            }
            2 -> {
                StatusBarUtil.setLightMode(this)
                binding.ivSelfNor.setImageResource(R.mipmap.icon_nav_my_selected)
                binding.tvSelf.setTextColor(resources.getColor(R.color.color_006FFF))
            }
        }
        // The page changes last, after the tab visuals have been updated.
        binding.viewpager.setCurrentItem(this.currentTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A signed-out user goes to login in a cleared task; the return keeps the rest of setup
        // from running for that user.
        if (!isLogin()) {
            //未登录，跳转登录页
            val intent = Intent(this, LoginVerifyAccountActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
            return
        }
        // Passes the launch intent to the push SDK so that a tap on a notification that opened the
        // app reaches PushListener.
        PopupNotifyClick(PushListener()).onCreate(this, intent)
        LiveEventBus.get<Any>("showalarmdialog").observe(this) {
            // The event payload is cast to Boolean; true also shows the dialog, false plays sound
            // and vibration only.
            showAlarmDialog(it as Boolean)
        }
        LiveEventBus.get<Any>("stopmusic").observe(this) {
            stopMusicAndVibrator()
        }
        // Privacy consent and SDK setup run off the main thread. Notification and push setup touch
        // views and dialogs, so they are posted back to the UI thread.
        Thread {
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
            initTencent()
            runOnUiThread { notifyInit() }
            val inVirtualApk = EasyProtectorLib.checkIsRunningInVirtualApk(packageName) {

            }
            // The result is true if either the emulator check or the virtual-app check reports a
            // match, and it is stored in a shared constant for other code to read.
            Constants.findSuspect = EasyProtectorLib.checkIsRunningInEmulator(this) {

            } || inVirtualApk
        }.start()
        showHttpChange()
        dialogRate()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the shop gate reflects the latest permission.
        mViewModel.getScoreDetail()
    }

    /**
     * 返回键回到桌面，不关闭页面
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        supportFragmentManager.backStackEntryCount
        // Back starts the home screen instead of finishing, so this activity stays in its task and
        // the user returns to the same tab.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Counts launches in preferences and shows the rating dialog on the 40th launch and every 100
     * after it. For example, counts 40, 140 and 240 show it, while 41 and 139 don't, because
     * (count - 40) % 100 must be 0.
     */
    private fun dialogRate() {
        val rateCount = UserSpUtil.getSP(this, "ratecount")
        val count = rateCount.toInt() + 1
        // The new count is saved before the check, so each call advances it by exactly one,
        // whether or not the dialog appears.
        UserSpUtil.putSP(this, "ratecount", count.toString())
        val view = View.inflate(this@MainActivity, R.layout.layout_dialog_rate, null)
        if (count == showDialogCount || (count > showDialogCount && (count - showDialogCount) % 100 == 0)) {
            val dialog = BaseDialog.with(this)
                .setView(view)
                .setWidth(getScreenWidth(this))
                .setHeight(getScreenHeight(this))
                .create()
                .show()
            view.findViewById<View>(R.id.tv_confirm).click {
                dialog.dismiss()
            }
            view.findViewById<View>(R.id.tv_go_bg).click {
                dialog.dismiss()
                // Dismisses first, then opens this app's store or detail page through DeviceUtil.
                DeviceUtil.launchAppDetail(this@MainActivity)
            }
        }
    }

    /**
     * Request code for the battery-optimization screen; onActivityResult matches on it.
     */
    val batterySetting = 1000
    /**
     * Request code passed to the notification permission request.
     */
    val notifySetting = 1001
    /**
     * A property initializer, so it is already 40 when dialogRate runs from onCreate, even though
     * it is declared below that method.
     */
    var showDialogCount = 40

    /**
     * 版本更新信息
     */
    private fun opUpdateInfo(updateInfo: UpdateInfoBean) {
        @SuppressLint("InflateParams")
        val view = View.inflate(this, R.layout.layout_update_info, null)
        val dialog = BaseDialog.with(this)
            .setCanceledOnTouchOutside(false)
            .setCanceledInContentView(false)
            .setWidth(getScreenWidth(this) - dp2px(this, 96))
            .setListener { _, keyCode, _ ->
                if (keyCode == 4) {//拦截返回键
                    return@setListener true
                }
                return@setListener false
            }
            .setView(view)
            .create()
        val tvVersionName = view.findViewById<TextView>(R.id.tv_version_name)
        val tvUpdateInfo = view.findViewById<TextView>(R.id.tv_update_info)
        val tvProgress = view.findViewById<TextView>(R.id.tv_progress)
        val tvNoNotify = view.findViewById<TextView>(R.id.tv_no_notify)
        val ivDel = view.findViewById<View>(R.id.ivDel)
        val tvUpdate = view.findViewById<TextView>(R.id.tv_update)
        val pb = view.findViewById<ProgressBar>(R.id.progressBar)

        tvVersionName.text = "V${updateInfo.versionNo}"
        if (UserSpUtil.getSP(this, "showupdateversion") != updateInfo.versionNo) {
            dialog.show()
            tvNoNotify.visibility = View.VISIBLE
        } else {
            if (updateInfo.isForce) {
                dialog.show()
                tvNoNotify.visibility = View.GONE
                ivDel.visibility = View.GONE
            } else {
                ivDel.visibility = View.VISIBLE
                if ("0" == UserSpUtil.getSP(this, "showupdate")) {
                    dialog.show()
                    tvNoNotify.visibility = View.VISIBLE
                }
            }
        }
        tvUpdateInfo.movementMethod = LinkMovementMethod.getInstance()
        tvUpdateInfo.text = updateInfo.content
        // Saves both the don't-remind flag and this version. A newer version no longer matches the
        // stored one, so its dialog appears again.
        tvNoNotify.click {
            UserSpUtil.putSP(this@MainActivity, "showupdate", "1")
            UserSpUtil.putSP(this@MainActivity, "showupdateversion", updateInfo.versionNo)
            dialog.dismiss()
        }
        ivDel.click {
            dialog.dismiss()
        }
        tvUpdate.click view@{
            if (isDownloading) {
                showToast("正在下载文件")
                return@view
            }
            val permissionList:ArrayList<String> = ArrayList()
            // Below Android 10, the file is written to external storage, so the write permission
            // is requested with explanation and denial texts. Download starts only once it is
            // granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

                // The name carries the version and a timestamp, e.g. version 2.3.1 gives
                // YYZJ_V2.3.1_<millis>.apk, so repeated downloads don't reuse a name.
                val fileName = "YYZJ_V${updateInfo.versionNo}_${System.currentTimeMillis()}.apk"
                val destination = File(getExternalDownDir(this@MainActivity), fileName)
               requestPermissionWithTip(
                    "为了访问文件安装最新apk，需要您授权本地存储权限",
                    "您拒绝了本地存储权限，将使更新功能不可用",
                    {
                        download(updateInfo.appUrl, destination, pb, tvProgress)
                    },
                    *permissionList.toTypedArray()
               )
            }else{
                val fileName = "YYZJ_V${updateInfo.versionNo}_${System.currentTimeMillis()}.apk"
                val destination = File(getExternalDownDir(this@MainActivity), fileName)
                download(updateInfo.appUrl, destination, pb, tvProgress)
            }
        }
    }


    /**
     * 开启下载
     */
    fun download(
        appUrl: String,
        file: File,
        pb: ProgressBar,
        tvProgress: TextView
    ) {
        isDownloading = true
        val http = DownloadOkHttp()
        http.download(contentResolver, appUrl, file, object : DownloadOkHttp.ProgressListener {
            override fun failed(e: String?) {
                showToast("下载失败")
                isDownloading = false
            }

            override fun onProgress(
                currentBytes: Long,
                contentLength: Long,
                done: Boolean
            ) {
                // On completion, Android 8 and later need the install-unknown-apps grant. Without
                // it, the system settings page for this package is opened instead of the
                // installer.
                if (done) {//完成
                    isDownloading = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val hasInstallPermission = packageManager.canRequestPackageInstalls()
                        if (hasInstallPermission) {
                            // From Android 10, the file is looked up by name through the content
                            // resolver and turned back into a path before install; if no Uri is
                            // found, a failure toast is shown.
                            if (isAndroid10Above()) {
                                val uri =
                                    file.name.getDownloadUri(contentResolver)
                                if (uri != null) {
                                    install(File(PathUtils.getPath(this@MainActivity, uri)))
                                } else {
                                    showToast("文件下载失败")
                                }
                            } else {
                                install(file)
                            }
                        } else {
                            showToast("安装未知来源应用的权限未开启")
                            val packageURI = Uri.parse("package:$packageName")
                            val intent = Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                packageURI
                            )
                            startActivity(intent)
                        }
                    } else {
                        install(file)
                    }
                } else {
                    isDownloading = true
                    // Progress views are updated on the UI thread. Example: 512000 of 2048000
                    // bytes gives 0.25 × 100 = 25, shown as "25/100".
                    runOnUiThread {
                        val progress = (currentBytes.toFloat() / contentLength * 100).toInt()

                        pb.progress = progress
                        tvProgress.text = "${progress}/100"
                    }
                }
            }
        })
    }

    /**
     * 安装
     */
    private fun install(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val contentUri = FileProvider.getUriForFile(
                this,
                packageName,
                file
            )
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        startActivity(intent)
    }

    /**
     * 通知通道
     */
    private fun notifyInit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // The rationale check returns false both before the first request and after the
                // user chose not to be asked again; in those cases the app settings page opens
                // instead of the system prompt.
                val permissionCheck = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
                if (!permissionCheck) {
                    enableNotification(this)
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf<String>(android.Manifest.permission.POST_NOTIFICATIONS),
                        notifySetting
                    )
                }
            }
        }
        // Both channels use high importance and vibration; the system keeps a channel's existing
        // settings if it already exists, so calling this on each launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                Constants.CHANNELID,
                Constants.CHANNELNAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.enableVibration(true)

            val notificationChannel2 = NotificationChannel(
                Constants.CHANNELID2,
                Constants.CHANNELNAME2,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = "闹钟、公告、消息等通知"
            notificationChannel2.description = "假期管理通知"
            notificationChannel2.enableVibration(true)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val soundUri = Uri.parse("android.resource://${packageName}/raw/alarm_sound")
            notificationManager.createNotificationChannel(notificationChannel)
            notificationManager.createNotificationChannel(notificationChannel2)
        }
        PushServiceFactory.getCloudPushService().turnOnPushChannel(object :
            CommonCallback {
            override fun onSuccess(p0: String?) {
                MyLog("打开success$p0")
            }

            override fun onFailed(p0: String?, p1: String?) {
                MyLog("打开fail")
            }
        })
        // The alias is added in both the success and the failure callback, so the binding is
        // retried even when removal fails.
        PushServiceFactory.getCloudPushService().removeAlias(null, object : CommonCallback {
            override fun onSuccess(p0: String?) {
                MyLog("移除别名success$p0")
                addAlias()
            }

            override fun onFailed(p0: String?, p1: String?) {
                MyLog("移除别名fail$p0")
                addAlias()
            }
        })
        // The reminder is skipped once the user has chosen not to be reminded.
        if ("1" != UserSpUtil.getSP(this, "notifytip")) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {//通知栏未开启，弹窗提醒
                val builder = BaseDialog.with(this)
                builder.setContentMsg("需要开启通知栏权限")
                    .setNegativeMsg("不再提醒") {
                        UserSpUtil.putSP(this@MainActivity, "notifytip", "1")
                    }.setPositiveMsg("立即开启") {
                        Utils.toSystemConfig(this@MainActivity)
                    }.create().show()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notification =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    val channel = notification.getNotificationChannel(Constants.CHANNELID)
                    val channel2 = notification.getNotificationChannel(Constants.CHANNELID2)
                    // A channel the user turned off has importance NONE; each such channel gets
                    // its own settings page and a toast naming it.
                    if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
                        startActivity(intent)
                        showToast("需要开启\"${Constants.CHANNELNAME}\"通知栏权限")
                    }
                    if (channel2.importance == NotificationManager.IMPORTANCE_NONE) {
                        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel2.id)
                        startActivity(intent)
                        showToast("需要开启\"${Constants.CHANNELNAME2}\"通知栏权限")
                    }
                }
            }
        }

    }

    /**
     * 跳转通知设置页，失败时跳转应用详情页
     */
    private fun enableNotification(
        context: Context
    ) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri: Uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }
    }

    /**
     * Checks whether the system already exempts this package from battery optimization;
     * onActivityResult uses it to decide whether to show the background-run hint.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations() {
        try {
            @SuppressLint("BatteryLife")
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, batterySetting)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Privacy consent flags are set before the map and location objects are used. The device model
     * serves as the location device ID, and the X5 web kernel is configured before its environment
     * starts.
     */
    private fun initTencent() {
        TencentMapInitializer.setAgreePrivacy(true)
        TencentLocationManager.setUserAgreePrivacy(true)
        TencentLocationManager.getInstance(this).setDeviceID(this, Build.MODEL)
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {}

            override fun onViewInitFinished(p0: Boolean) {
                MyLog("onViewInitFinished: $p0")
            }
        })
    }

    /**
     * 检测http地址更换
     */
    private fun showHttpChange() {
        // The stored address flag is checked. For a signed-in user, a value other than "0" or
        // "https" shows a dialog that can't be dismissed and forces a new login. In every other
        // case the flag is set to "https", so the dialog doesn't appear on later launches.
        if ("0" != UserSpUtil.getSP(this, "httpurl") && UserSpUtil.getSP(this, "httpurl") != "https" && isLogin()) {
            val dialog = BaseDialog.with(this).setContentMsg("服务器地址改变，请重新登录")
                .setCancelIconEnable(false)
                .setSingleButtonNormal()
                .setListener{_,keyCode,_->
                    if(keyCode==4){//拦截返回键
                        return@setListener true
                    }
                    return@setListener false
                }
                .setPositiveMsg("知道了") {
                    logoutPush()
                    UserInfoManager.getInstance().loginOut(true)
                    val intent = Intent(this, LoginVerifyAccountActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
                .create()
            dialog.show()
        }else{
            UserSpUtil.putSP(this, "httpurl", "https")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the battery-settings result; if the app is still not exempt, a dialog
        // explains how to allow background running on this device.
        if (requestCode == batterySetting) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isIgnoringBatteryOptimizations()) {
                var action = ""
                // The first matching vendor check wins; on an unlisted vendor the hint stays empty
                // and the settings button does nothing.
                if (DeviceUtil.isHuawei()) {
                    action = "应用启动管理 -> 关闭应用开关 -> 打开允许自启动"
                } else if (DeviceUtil.isLeTV()) {
                    action = "自启动管理 -> 允许应用自启动"
                } else if (DeviceUtil.isMeizu()) {
                    action = "权限管理 -> 后台管理 -> 点击应用 -> 允许后台运行"
                } else if (DeviceUtil.isOPPO()) {
                    action = "权限隐私 -> 自启动管理 -> 允许应用自启动"
                } else if (DeviceUtil.isSamsung()) {
                    action = "自动运行应用程序 -> 打开应用开关 -> 电池管理 -> 未监视的应用程序 -> 添加应用"
                } else if (DeviceUtil.isVIVO()) {
                    action = "权限管理 -> 自启动 -> 允许应用自启动"
                } else if (DeviceUtil.isSmartisan()) {
                    action = "权限管理 -> 自启动权限管理 -> 点击应用 -> 允许被系统启动"
                } else if (DeviceUtil.isXiaomi()) {
                    action = "授权管理 -> 自启动管理 -> 允许应用自启动"
                }
                @SuppressLint("InflateParams")
                val view =
                    View.inflate(this, R.layout.layout_tip_device_permission, null)
                view.findViewById<TextView>(R.id.tv_hint).text = action
                val builder = BaseDialog.with(this)
                builder
                    .setContentMsg(
                        "考勤打卡提醒通知需要后台运行权限",
                        Gravity.CENTER,
                        intArrayOf(0, Utils.dp2px(this, 30), 0, Utils.dp2px(this, 15))
                    )
                    .setNegativeMsg("不再提醒") {
                        // Stores the don't-remind choice for the background-run tip under the
                        // backtip key.
                        UserSpUtil.putSP(this@MainActivity, "backtip", "1")
                    }
                    .setExtraContentViewBottom(view)
                    .setPositiveMsg("立即设置") {
                        if (DeviceUtil.isHuawei()) {
                            showToast("请到手机管家或设置中心开启")
                        } else if (DeviceUtil.isLeTV()) {
                            DeviceUtil.goLetvSetting(this)
                        } else if (DeviceUtil.isMeizu()) {
                            DeviceUtil.goMeizuSetting(this)
                        } else if (DeviceUtil.isOPPO()) {
                            DeviceUtil.goOPPOSetting(this)
                        } else if (DeviceUtil.isSamsung()) {
                            DeviceUtil.goSamsungSetting(this)
                        } else if (DeviceUtil.isVIVO()) {
                            DeviceUtil.goVIVOSetting(this)
                        } else if (DeviceUtil.isSmartisan()) {
                            DeviceUtil.goSmartisanSetting(this)
                        } else if (DeviceUtil.isXiaomi()) {
                            DeviceUtil.goXiaomiSetting(this)
                        }
                    }
                    .create().show()
            }
        }
    }

    /**
     * When a new intent reaches this running instance, the tab extra picks the page (0 if
     * missing), and the intent then goes to the push SDK for click handling.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val curTab = intent!!.getIntExtra("tab", 0)
        setTabSelected(curTab)
        PopupNotifyClick(PushListener()).onNewIntent(intent)
    }

    /**
     * Restarts the alarm: it stops any current sound and vibration, then releases the old player
     * and builds a new one from the raw alarm resource. The sound repeats until stopped. With b
     * true, it also shows a dialog on the top activity that can't be dismissed with back or an
     * outside touch.
     */
    fun showAlarmDialog(b: Boolean) {
        try {
            stopMusicAndVibrator()
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            val descriptor = resources.openRawResourceFd(R.raw.alarm_sound)
            mediaPlayer?.setDataSource(
                descriptor.fileDescriptor,
                descriptor.startOffset, descriptor.length
            )
            // The source descriptor is closed right after setDataSource.
            descriptor.close()
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start()
            }
            // On completion the player is reset and loaded again from the resource, which makes
            // the sound loop until stopMusicAndVibrator stops it.
            mediaPlayer?.setOnCompletionListener {
                //播放结束后重新播放
                mediaPlayer?.reset()
                val replay = resources.openRawResourceFd(R.raw.alarm_sound)
                mediaPlayer?.setDataSource(
                    replay.fileDescriptor,
                    replay.startOffset, replay.length
                )
                replay.close()
                mediaPlayer?.prepareAsync()
            }
            mediaPlayer?.prepareAsync()
            mVibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // The pattern is {500, 500} with repeat index 0: wait 500 ms, vibrate 500 ms, then
            // start again from index 0, with no end until cancel is called.
            mVibrator!!.vibrate(longArrayOf(500, 500), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With false, only sound and vibration play and no dialog is built.
        if (!b) {
            return
        }
        val view = View.inflate(this@MainActivity, R.layout.layout_clock_alarm, null)
        // The dialog is attached to the activity currently on top; if there is none, no dialog
        // appears but the sound keeps playing.
        SampleApplicationLike.topActivity?.let {
            val dialog = BaseDialog.with(it)
                .setView(view)
                .setCanceledOnTouchOutside(false)
                .setCanceledInContentView(false)
                .setmDialogDismissListener {
                    stopMusicAndVibrator()
                }
                .setListener{_,keyCode,_->
                    if(keyCode==4){//拦截返回键
                        return@setListener true
                    }
                    return@setListener false
                }
                .create()
                .show()
            view.findViewById<View>(R.id.tv_confirm).click {
                dialog?.dismiss()
            }
            view.findViewById<View>(R.id.tv_go).click {
                dialog?.dismiss()
                startActivity(
                    Intent(this@MainActivity, AlarmClockActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
            }
        }
    }

    /**
     * Stops the player without releasing it; showAlarmDialog releases the old player before
     * creating a new one.
     */
    fun stopMusicAndVibrator() {
        mediaPlayer?.stop()
        mVibrator?.cancel()
    }

    companion object {
        /**
         * Puts the target tab in the intent; onNewIntent reads it when an existing instance
         * receives the intent.
         */
        fun startActivity(context: Context, tab: Int = 0) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("tab", tab)
            context.startActivity(intent)
        }
    }

    /**
     * Routes a tapped push notification by the type value in its extras. Type 1 opens a message
     * detail, 0 opens an announcement page, and 31 and 81 open the festival screen (81 also marks
     * it as coming from a message). The types 11, 12, 13, 14 and 41, and any other value, open
     * nothing.
     */
    inner class PushListener : PopupNotifyClickListener {
        override fun onSysNoticeOpened(title: String?, summary: String?, extraMap: Map<String, String>?) {

            if (extraMap != null) {// 解析 extraMap
                val activity: Activity = this@MainActivity
                // A missing key gives null, which toString turns into the text "null", so no
                // branch matches and nothing opens.
                val type = extraMap["type"].toString()
                when(type) {
                    "1" -> { // 消息详情
                        val msgId = extraMap["msgId"].toString()
                        val intent = Intent(activity, MsgDetailActivity::class.java)
                        intent.putExtra("id", msgId)
                        intent.putExtra("notify", true)
                        activity.startActivity(intent)
                    }
                    "0" -> { //公告
                        val url = extraMap["url"].toString()
                        WebActivity.start(activity, "公告详情", url)
                    }
                    "11" -> {
                    }
                    "12","13","14"->{

                    }
                    "31" -> { //节日活动
                        val extData = extraMap["extData"].toString()
                        val i = Intent(activity, FestivalHomeActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("name", extData)
                        i.putExtra("titleName", extData)
                        activity.startActivity(i)
                    }
                    "41"->{
                    }
                    "81" -> { // 节日活动详情
                        val extData = extraMap["extData"].toString()
                        val msgId = extraMap["msgId"].toString()
                        val i = Intent(activity, FestivalHomeActivity::class.java)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.putExtra("isMsgFrom", true)
                        i.putExtra("name", extData)
                        i.putExtra("titleName", extData)
                        i.putExtra("isRead", false)
                        activity.startActivity(i)
                    }
                }
            }
            // Logged for every tapped notification, including ones without extras.
            MyLog("Receive onSysNoticeOpened, title: $title, content: $summary, extraMap: $extraMap")
        }
    }
}
