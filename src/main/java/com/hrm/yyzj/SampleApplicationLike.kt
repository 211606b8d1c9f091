/*
 * Sets up a process-wide Application that starts third-party services, opens the local database,
 * configures image caching and list refresh defaults, and tracks which activities are visible.
 * onCreate drives the setup: the chat, push and crash-report SDKs start only when the stored
 * "showwel" preference equals "1", and everything else starts on every launch. Activity lifecycle
 * callbacks update the shared companion state, and the system memory callbacks feed the Fresco
 * trimmables that the registry collects in memoryTrimmables.
 */
package com.hrm.yyzj

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.BRV
import com.drake.statelayout.StateConfig
import com.echatsoft.echatsdk.core.EChatSDK
import com.echatsoft.echatsdk.utils.imageloader.EChatGlideImageLoader
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.internal.Supplier
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.hrm.yyzj.greendao.DaoMaster
import com.hrm.yyzj.greendao.DaoSession
import com.hrm.yyzj.receiver.NotificationClickReceiver
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.UserInfoManager
import com.hrm.yyzj.util.UserSpUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meituan.android.walle.WalleChannelReader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CopyOnWriteArrayList

class SampleApplicationLike : Application() {
    /**
     * Static state shared with the rest of the app; it is written by attachBaseContext,
     * initGreenDao and the lifecycle callbacks.
     */
    companion object {
        /**
         * 全局的实例对象
         */
        lateinit var instance: SampleApplicationLike

        /**
         * Counts started but not yet stopped activities; it returns to 0 only when every activity
         * has stopped.
         */
        var activityCount: Int = 0
        /**
         * Holds the most recently created, started or resumed activity; it is null only after that
         * same activity is destroyed.
         */
        var topActivity: Activity? = null
        //GreenDAO properties
        var daoSession: DaoSession? = null
        var showDevice = true
    }

    /**
     * 禁止 Android P (API 28) 的“反射”限制
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private fun closeAndroidPDialog() {
        try {
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Marks the current ActivityThread's warning field as already shown. The two reflection
        // blocks are independent, so if a class or field is missing on a given OS version, only
        // its own block fails and just prints a stack trace.
        try {
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Collects trimmables that Fresco registers through the registry below; copy-on-write lets
     * forEach iterate a snapshot even while registrations change.
     */
    private val memoryTrimmables = CopyOnWriteArrayList<MemoryTrimmable>()

    private fun trimMemoryTrimmables(trimType: MemoryTrimType) {
        memoryTrimmables.forEach { it.trim(trimType) }
    }

    /**
     * memoryClass is the per-app heap limit in megabytes, converted here to bytes. For example, 48
     * gives 50331648 bytes, which falls under 64 MB and yields a 6 MB cache; 256 gives 268435456
     * bytes, and a quarter of that yields 64 MB.
     */
    private fun getMaxCacheSize(): Int {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val maxMemory = (activityManager.memoryClass * 1024 * 1024).coerceAtMost(Int.MAX_VALUE)
        return when {
            maxMemory < 32 * 1024 * 1024 -> 4 * 1024 * 1024
            maxMemory < 64 * 1024 * 1024 -> 6 * 1024 * 1024
            else -> maxMemory / 4
        }
    }

    /**
     * 初始化 Fresco图片加载框架
     */
    private fun initFresco() {
        val builder =
            ImagePipelineConfig.newBuilder(this)
        val mainDiskCacheConfig =
            DiskCacheConfig.newBuilder(this).setBaseDirectoryPath(
                externalCacheDir
            )
                .setBaseDirectoryName("image_manager_disk_cache")
                .setMaxCacheSize(250 * 1024 * 1024.toLong())
                .build()
        builder.setMainDiskCacheConfig(mainDiskCacheConfig)
        // Fresco calls this supplier for the bitmap cache limits: the total size from
        // getMaxCacheSize, then an entry count, an eviction-queue size, an eviction-queue entry
        // count, and a maximum single-entry size of 2073600 bytes.
        builder.setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MemoryCacheParams(getMaxCacheSize(), 56, 56 * 1024 * 1024, Integer.MAX_VALUE, 1920 * 1080)
            } else {
                MemoryCacheParams(getMaxCacheSize(), 128, 128 * 1024 * 1024, Integer.MAX_VALUE, 1920 * 1080)
            }
        })
        // 设置内存警告时的操作
        val memoryTrimmableRegistry: MemoryTrimmableRegistry = object : MemoryTrimmableRegistry {
            override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
                memoryTrimmables.add(trimmable)
            }

            override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
                memoryTrimmables.remove(trimmable)
            }
        }
        // The trimmable compares ratios, not the types themselves, so any trim type sharing a
        // ratio with the three listed types also clears the memory caches. Both onLowMemory and
        // onTrimMemory pass one of those three types.
        memoryTrimmableRegistry.registerMemoryTrimmable { trimType ->
            val suggestedTrimRatio = trimType.suggestedTrimRatio
            // 判断MemoryTrim大致类型
            if ((MemoryTrimType.OnCloseToDalvikHeapLimit.suggestedTrimRatio == suggestedTrimRatio || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.suggestedTrimRatio == suggestedTrimRatio || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.suggestedTrimRatio == suggestedTrimRatio)
            ) {
                ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
            }
        }
        builder.setMemoryTrimmableRegistry(memoryTrimmableRegistry)
        builder.setDownsampleEnabled(true)
        builder.setResizeAndRotateEnabledForNetwork(true)
        // RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory but drops
        // alpha.
        builder.setBitmapsConfig(Bitmap.Config.RGB_565)
        Fresco.initialize(
            this, builder.build()
        )
    }

    /**
     * 初始化GreenDao
     */
    private fun initGreenDao() {
        // Opens the database synchronously on the main thread, so daoSession is non-null for any
        // code that runs after onCreate.
        val helper = MySqlLiteOpenHelper(this, "yyzj.db", null)
        val db = helper.writableDatabase
        daoSession = DaoMaster(db).newSession()
    }

    /**
     * 注册Activity生命周期回调，记录栈顶Activity和前台Activity数量
     */
    private fun registerActivityLifecycleCallback() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // The creating activity becomes topActivity straight away, so it is set even before
            // that activity starts.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // topActivity is updated on create, start and resume and is reset to null when that
                // activity is destroyed.
                topActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                topActivity = activity
                activityCount++
            }

            override fun onActivityResumed(activity: Activity) {
                if (topActivity == null || topActivity != activity) {
                    topActivity = activity
                }
            }

            // When the count reaches 0, no activity is visible, and a "stopmusic" event is posted
            // on LiveEventBus.
            override fun onActivityStopped(activity: Activity) {
                activityCount--
                if (activityCount == 0) {
                    LiveEventBus.get<Boolean>("stopmusic").post(true)
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            // The field is cleared only if it still points at this activity, so destroying a
            // background activity leaves a newer top activity in place.
            override fun onActivityDestroyed(activity: Activity) {
                if (topActivity == activity) {
                    topActivity = null
                }
            }

        })
    }

    /**
     * Setting instance here makes it available before onCreate runs. MultiDex.install must run
     * before any class from a secondary dex file is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
        MultiDex.install(base)
    }


    /**
     * Tags crash reports with the channel that Walle reads from the installed APK. The device
     * counts as a development device only when isLogin() is true and the logged-in user's mobile
     * number appears in Constants.developmentPhone.
     */
    fun initBugly() {
        CrashReport.setAppChannel(this, WalleChannelReader.getChannel(this)) //设置渠道
        if (isLogin())
            if (Constants.developmentPhone.contains(UserInfoManager.instance.userData.employeeUserInfo?.mobile)) {
                CrashReport.setIsDevelopmentDevice(this, true);
            } else {
                CrashReport.setIsDevelopmentDevice(this, false);
            }
        else
            CrashReport.setIsDevelopmentDevice(this, false);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
    }

    /**
     * 初始化推送
     */
    fun initCloudChannel() {
        val pushInitConfigBuilder = PushInitConfig.Builder()
        pushInitConfigBuilder.application(this@SampleApplicationLike)
        if ("https".equals("https", true)) {
            pushInitConfigBuilder.appKey("YOUR_PUSH_APP_KEY")
            pushInitConfigBuilder.appSecret("YOUR_PUSH_APP_SECRET")
        } else {
            pushInitConfigBuilder.appKey("YOUR_PUSH_APP_KEY")
            pushInitConfigBuilder.appSecret("YOUR_PUSH_APP_SECRET")
        }

        // init must run before getCloudPushService, which returns the service that register then
        // uses.
        PushServiceFactory.init(pushInitConfigBuilder.build())
        val pushService = PushServiceFactory.getCloudPushService()
        val basicCustomPushNotification = BasicCustomPushNotification()
        // Notifications using style 13 are not built while the app is in the foreground.
        basicCustomPushNotification.buildWhenAppInForeground = false
        // 注册自定义通知样式，样式ID为13
        CustomNotificationBuilder.getInstance()
            .setCustomNotification(13, basicCustomPushNotification)
        // The registration result is only logged; a failure does not stop the rest of startup.
        pushService.register(this@SampleApplicationLike, object : CommonCallback {
            override fun onSuccess(response: String) {
                Log.e("sssss", "init cloudchannel success")
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                Log.e("sssss", "init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
            }
        })
    }


    /**
     * Debug logging is switched on unconditionally, and the Glide-based loader supplies images
     * inside the chat screens.
     */
    fun initEchat() {
        // 在这里初始化 EChatSDK
        EChatSDK.init(this,
            "YOUR_ECHAT_APP_ID",
            "YOUR_ECHAT_APP_SECRET")
        EChatSDK.setDebug(true)
        //设置横竖屏， SDK 默认竖屏 Configuration.ORIENTATION_PORTRAIT， Configuration.ORIENTATION_LANDSCAPE
        EChatSDK.getInstance().setOrientation(Configuration.ORIENTATION_PORTRAIT)
        //设置 SDK 使用的图片加载器
        EChatSDK.getInstance().setImageLoader(EChatGlideImageLoader())
    }


    override fun onCreate() {
        super.onCreate()
        // Chat, push and crash reporting start only when the stored flag is exactly "1"; any other
        // value, including a missing one, skips all three for this launch.
        if(UserSpUtil.getSP(this, "showwel")=="1") {
            initEchat()
            initCloudChannel()
            initBugly()
        }

        // 注册Activity的生命周期回调
        registerActivityLifecycleCallback()
        ARouter.init(this)
        // Fresco must be initialized before any Drawee view is inflated.
        initFresco()

        closeAndroidPDialog()

        // The database is opened after the lifecycle callbacks are registered and before any
        // activity is created, so the first screen can use daoSession.
        initGreenDao()


        //关闭LiveEventBus日志
        LiveEventBus
            .config()
            .enableLogger(false)
        // Registers the receiver at runtime for Constants.NOTIFICATIONCLICKRECEIVER broadcasts for
        // the lifetime of the process.
        val intentFilter = IntentFilter()
        val receiver = NotificationClickReceiver()
        intentFilter.addAction(Constants.NOTIFICATIONCLICKRECEIVER)
        registerReceiver(receiver,intentFilter)

        BRV.modelId = 1
        // 设置PageRefreshLayout全局默认配置
        PageRefreshLayout.refreshEnableWhenError = false
        // Default layouts for empty, loading and error states; a tap on either retry view in the
        // error layout reloads the content.
        StateConfig.emptyLayout = R.layout.layout_list_empty_view
        StateConfig.loadingLayout = R.layout.layout_loading
        StateConfig.errorLayout = R.layout.layout_error
        StateConfig.setRetryIds(R.id.iv_network, R.id.tv_network)
        // 设置SmartRefreshLayout全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MaterialHeader(context).apply {
                setColorSchemeResources(R.color.colorAccent)
            }
        }
        // 设置默认脚部为ClassicsFooter
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
        }
    }


    /**
     * Treated as foreground low memory, so the registered trimmable clears Fresco's memory caches.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        trimMemoryTrimmables(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
    }

    /**
     * TRIM_MEMORY_COMPLETE and higher map to background trimming, and RUNNING_CRITICAL maps to
     * foreground trimming. Both paths clear the image memory caches, while every other level is
     * ignored.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when {
            level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE ->
                trimMemoryTrimmables(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
            level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ->
                trimMemoryTrimmables(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
