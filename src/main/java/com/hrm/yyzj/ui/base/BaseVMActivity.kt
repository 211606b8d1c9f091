/*
 * Base activity that gives each screen a shared setup path. onCreate creates the ViewModel, starts
 * observing it, sets the layout, and then calls the initView and initData hooks in that order.
 * initView builds the loading dialog, the RxPermissions helper and the status bar styling that
 * later calls rely on. The class also provides helpers for picking from the gallery, getting
 * camera URIs, two permission flows, a debounced picture-source dialog and logging out of push.
 * Coroutines started on this MainScope are cancelled in onDestroy.
 */
package com.hrm.yyzj.ui.base

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.loading.IosLoadView
import com.ck.baseresoure.view.toast.CustomToast
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isSDCardAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.util.DeviceUtil
import com.hrm.yyzj.util.Preference
import com.hrm.yyzj.util.UserInfoManager
import com.r0adkll.slidr.model.SlidrInterface
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.setting.SettingRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.io.File

/**
 * Activity基类
 * 1.抽象VM,自行复写
 * 2.获取布局文件后，完成viewModel与data的绑定
 */
private const val REQUEST_PERMISSION_SETTING = 0x5e7

abstract class BaseVMActivity<VM : BaseViewModel> : AppCompatActivity(), CoroutineScope by MainScope(),
    LifecycleObserver {

    /**
     * Set only by initVM, and only when providerVMClass returns a class. startObserve, onDestroy
     * and logoutPush all read it, so they require that override.
     */
    lateinit var mViewModel: VM

    /**
     * When the stored person info or its ID is null, the Kotlin toString call turns it into the
     * literal text "null", not a Kotlin null.
     */
    lateinit var personId: String

    //rxPermission
    lateinit var rxPermissions: RxPermissions

    // Java-style forms of the members above, for the screens that call them that way.
    @JvmName("mViewModelOf") fun getMViewModel(): VM = mViewModel
    @JvmName("personIdOf") fun getPersonId(): String = personId
    @JvmName("rxPermissionsOf") fun getRxPermissions(): RxPermissions = rxPermissions
    @JvmName("cameraUriOf") fun getCameraUri(): Uri? = cameraUri
    @JvmName("deviceNameOf") fun getDeviceName(): String = deviceName
    /**
     * Only stores the value. It reaches the status bar when the base initView runs, which happens
     * after onCreate has reset it to white.
     */
    @JvmName("statusBarColorTo") fun setStatusBarColor(color: Int) { statusBarColor = color }

    //是否是深色模式
    open fun isDarkMode(): Boolean {
        return false
    }

    //状态栏颜色
    var statusBarColor = Color.WHITE


    //跳转相册返回的内容
    var getGalleryData:((ActivityResult)->Unit)?=null
    //跳转相册
    private val requestGalleryLauncher=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        // Only the callback from the most recent go2Gallery call gets the result, because each
        // call overwrites getGalleryData.
        getGalleryData?.invoke(it)
    }
    fun go2Gallery(getData:(ActivityResult) -> (Unit)){
        getGalleryData=getData
        requestGalleryLauncher.launch(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        )
    }

    //点击拍照获取到的uri
    open var cameraUri: Uri? = null

    //创建图片文件
    fun createImageUriAdapter10(tempFile: File): Uri? {
        //调用系统自带相机需要，一定要检测是否有效相机
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            showToast("相机功能异常")
            return null
        }

        // 当调用系统相机拍照时需要一个URI标识
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above an empty MediaStore row is inserted and its URI is used, so tempFile
            // is ignored. The insert can return null, and that null is then returned.
            cameraUri = if (isSDCardAvailable()) {
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues()
                )
            } else {
                contentResolver.insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    ContentValues()
                )
            }
        } else {
            // The FileProvider authority passed here is packageName itself, so a provider with
            // exactly that authority must be declared. On Q and above this branch is skipped.
            cameraUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //这里兼容android7.0以上获取uri
                FileProvider.getUriForFile(
                    this,
                    "${packageName}",
                    tempFile
                )
            } else {
                //这里获取uri在android7.0以下情况
                Uri.fromFile(tempFile)
            }
        }
        // The result is also kept in cameraUri so it can be read after the camera returns.
        return cameraUri
    }


    open fun canSwipe(): Boolean {
        return false
    }

    //是否返回滑动适配，默认否
    open fun isSwipe(): Boolean {
        return false
    }

    var slidrInterface: SlidrInterface? = null


    // 获取数据绑定，子类需要则复写返回
    @Suppress("UNCHECKED_CAST")
    open fun <T : ViewDataBinding> bindVDB(): T {
        // Inflates getLayoutResId() through data binding and sets it as the content view itself,
        // replacing the view that onCreate already set.
        return DataBindingUtil.setContentView(this, getLayoutResId())
    }

    // 提供viewModel类型，子类需要则复写返回
    open fun providerVMClass(): Class<VM>? = null

    // 提供YDataBinding的子类，子类需要则复写返回
    open fun providerVDB(): Class<ViewDataBinding>? = null

    // 获取布局文件
    abstract fun getLayoutResId(): Int

    //初始化ViewMdel
    private fun initVM() {
        providerVMClass()?.let {
            // The provider is scoped to this activity, so the same instance survives configuration
            // changes. It is registered as a lifecycle observer here and removed in onDestroy.
            mViewModel = ViewModelProvider(this).get(it)
            lifecycle.addObserver(mViewModel)
        }
    }


    var deviceName: String = Build.MODEL//默认设备名称为手机型号

    open fun isFullTransparent(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This white value overrides any statusBarColor set earlier. A subclass must change it
        // between here and the base initView for the change to take effect.
        statusBarColor = this.colorInApp(R.color.white)
        //获取当前personId
        personId = UserInfoManager.getInstance().getUserData().peronInfoEntity?.personID.toString()
        if (contentResolver != null) {
            /// Android 12以下可通过蓝牙名称获取
            deviceName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S && !DeviceUtil.isHuawei()) {
                Settings.Secure.getString(contentResolver, "bluetooth_name") ?: Build.MODEL
            } else {
                Build.MODEL
            }
        }
        // The order matters: startObserve reads mViewModel, so initVM must run first, and initView
        // finds views, so setContentView must come before it.
        initVM()//初始化VM
        startObserve()//开启观察者数据变化
        setContentView(getLayoutResId())//加载布局文件
        initView()//查找布局文件
        initData()//初始化布局数据
    }


    //数据处理，出错时回调错误信息
    fun handleData(
        bockSuccess: () -> Unit,
        function: ((String?) -> Unit)?=null,
        ) {
        try {
            // Any Throwable, including errors, is caught. If no error callback is given, the
            // failure is silently dropped. The callback gets e.message, which may be null.
            bockSuccess()
        } catch (e: Throwable) {
            function?.invoke(e.message)
        }

    }

    open fun getDataError() {
        dismissLoading()
        showToast("数据解析出错")
    }

    //初始化View
    open fun initView() {
        //初始化loading管理器
        val loadView = View.inflate(this, R.layout.app_progress_loading_layout, null)
        // The loading layout is inflated once, and the same dialog and views are reused by every
        // showLoading and dismissLoading call.
        this.iosLoadView = loadView.findViewById(R.id.ios_load) as IosLoadView
        this.tvContent = loadView.findViewById(R.id.tv_content) as TextView?
        progressDialog =
            BaseDialog.with(this).setDimAmount(0f).setAnimation(0).setDismissNull(false)
                .setCanceledInContentView(false)
                .setView(loadView).create()
        // Created here rather than in onCreate, so isGranted and the first
        // requestPermissionWithTip need this base initView to have run. An override must call
        // super.
        rxPermissions = RxPermissions(this)
        //setStatusBarColor
        StatusBarUtil.setColor(this, statusBarColor, 0)
        if (isDarkMode()) {
            StatusBarUtil.setDarkMode(this)//黑色字体白色背景
        } else {
            StatusBarUtil.setLightMode(this)//白色字体黑色背景
        }
    }

    //初始化数据，子类需要则复写
    open fun initData() {}

    //开启订阅者
    open fun startObserve() {
        // Each emitted exception, whatever its content, hides the loading dialog and shows the
        // generic parse-error toast through getDataError.
        mViewModel.mException.observe(this) {
            getDataError()
        }
    }

    fun showToast(toast: String?) {
        // Posted to the UI thread so it can be called from background threads. It uses the
        // application instance as context, not this activity.
        runOnUiThread { CustomToast.showToast(SampleApplicationLike.instance, toast) }
    }

    fun showToast(toast: Int) {
        runOnUiThread {
            CustomToast.showToast(
                SampleApplicationLike.instance,
                toast
            )
        }
    }

    //当前权限是否通过
    open fun isGranted(array: Array<String>) = kotlin.run {
        // Counts the granted entries and compares that count with the array size. For example, two
        // granted out of three gives 2 == 3, which is false. An empty array gives 0 == 0, which is
        // true.
        array.count {
            rxPermissions.isGranted(it)
        } == array.size


    }

    //请求权限带提示
    @SuppressLint("CheckResult")
    open fun requestPermissionWithTip(
        array: Array<String>,
        tip: String,
        agree: () -> Unit,
        deny: () -> Unit,
    ) {
        // If the first request is denied, a tip dialog lets the user request once more. Choosing
        // cancel in that dialog calls neither agree nor deny.
        rxPermissions.request(*array).subscribe {
            if (it) {
                agree()
            } else {
                BaseDialog.with(this).apply {
                    setContentMsg(tip).setNegativeMsg("取消").setPositiveMsg("同意") {
                        // The second answer is final: agree or deny is called once, and no further
                        // dialog is shown.
                        rxPermissions.request(*array).subscribe { per ->
                            if (per) {
                                agree()
                            } else {
                                deny()
                            }
                        }
                    }
                }.create().show()
            }
        }
    }

    //请求权限带提示
    @SuppressLint("CheckResult")
    open fun requestPermissionWithTip(
        permissionTip: String = "为了部分功能正常使用，需要您授权相关权限",
        refuseString: String = "您拒绝了相关权限，部分功能无法使用",
        agree: () -> Unit,
        vararg array: String,
    ) {
        //1.已存在全部的权限，则直接回调
        if (AndPermission.hasPermissions(this, array)) {
            // When every permission is already held, agree runs immediately and no dialog is
            // shown.
            agree()
        }
        //2.未拥有全部权限，提示后申请
        else {
            BaseDialog.with(this).apply {
                setContentMsg(permissionTip).setNegativeMsg("取消").setPositiveMsg("确定") {
                    AndPermission.with(this@BaseVMActivity).runtime()
                        .permission(*array)
                        .onGranted {
                            agree()
                        }.onDenied { permissions ->
                            if (AndPermission.hasAlwaysDeniedPermission(this@BaseVMActivity, permissions)) {
                                // If any of the denied permissions can no longer be asked for at
                                // runtime, the user is sent to the settings flow. Otherwise only
                                // the refusal toast is shown.
                                refusePermissionsAndDoNotAsk(agree,refuseString,*permissions.toTypedArray())
                            }else{
                                showToast(refuseString)
                            }
                        }.start()
                }
            }.create().show()
        }
    }

    open fun refusePermissionsAndDoNotAsk(
        agree: () -> Unit,
        refuseString: String,
        vararg permissions:String,
    ) {
        BaseDialog.with(this).apply {
            setContentMsg(refuseString).setNegativeMsg("取消").setPositiveMsg(
                "前往设置"
            ) {
                // After the user returns from settings, the permissions are checked again. agree
                // runs only if they are all granted now, and nothing happens if they are still
                // missing.
                AndPermission.with(this@BaseVMActivity).runtime().setting()
                    .onComeback {
                        if (AndPermission.hasPermissions(this@BaseVMActivity, *permissions)) {
                            agree()
                        }
                    }.start()
            }
        }.create().show()
    }

    // The settings page of the AndPermission in use is opened with a request code and answers in
    // onActivityResult; these keep the onComeback { }.start() form used above.
    private var settingComeback: (() -> Unit)? = null
    /**
     * Only one pending callback is kept, so a later settings request replaces an earlier one that
     * has not come back yet.
     */
    private fun SettingRequest.onComeback(comeback: () -> Unit) = apply { settingComeback = comeback }
    private fun SettingRequest.start() = start(REQUEST_PERMISSION_SETTING)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback runs for any resultCode, because the settings page's result does not say
        // whether permissions changed. The check inside onComeback decides that.
        if (requestCode == REQUEST_PERMISSION_SETTING) settingComeback?.invoke()
    }

    open fun sendBroadCastReceiver(intent: Intent) {
        // Local broadcasts only reach receivers registered in this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    //选择图片弹框
    fun showCameraAndGalleryDialog(
        cancelFun: () -> Unit,
        cameraFun: () -> Unit,
        galleryFun: () -> Unit
    ) {
        val root = LayoutInflater.from(this).inflate(R.layout.layout_choice_pic, null)
        // Returning true for the back key consumes it, so the dialog can only be closed through
        // its three buttons.
        val popDialog = BaseDialog.with(this)
            .setAnimation(R.style.BottomShow)
            .setView(root)
            .setCanceledOnTouchOutside(false)
            .setCanceledInContentView(false)
            .setListener { _, keyCode, _ ->
                // 如果点击的是返回键，就拦截
                return@setListener keyCode == KeyEvent.KEYCODE_BACK
            }.setWidth(getScreenWidth(this))
            .create().show()
        root.findViewById<View>(R.id.cancel).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is shared app-wide, so clicks anywhere within 300 ms are ignored. For
            // example, a click at 1000 ms followed by one at 1200 ms gives a 200 ms gap, and the
            // second is dropped. Checkable views always pass this check.
            if (currentTimeMillis - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTimeMillis

                popDialog.dismiss()
                cancelFun()
            }
        }
        root.findViewById<View>(R.id.camera).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTimeMillis
                popDialog.dismiss()
                cameraFun()
            }
        }
        root.findViewById<View>(R.id.gallery).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300 || it is Checkable) {
                lastClickTime = currentTimeMillis
                popDialog.dismiss()
                galleryFun()
            }
        }
    }

    var iosLoadView: IosLoadView? = null
    var progressDialog: BaseDialog? = null
    var tvContent: TextView? = null

    fun showLoading() {
        // Shows the default waiting text and lets the dialog be cancelled by touching outside it.
        showLoading("请稍候...", true)
    }

    fun showLoading(canceledTouchOnOutside:Boolean) {
        runOnUiThread {
            progressDialog?.builder?.setCanceledOnTouchOutside(canceledTouchOnOutside)
            // The key listener returns true when the dialog is not cancelable, which swallows key
            // presses such as back. This overload leaves the message text unchanged from the
            // previous call.
            progressDialog?.builder?.setListener { _, _, _ -> !canceledTouchOnOutside }
            iosLoadView?.startAnimation()
            progressDialog?.show()
        }
    }

    fun showLoading(message: String, canceledTouchOnOutside:Boolean) {
        runOnUiThread {

            iosLoadView?.startAnimation()
            // The listener is set on the same builder, so the outside-touch setting and the
            // key-blocking rule always agree.
            progressDialog?.builder?.setCanceledOnTouchOutside(canceledTouchOnOutside)?.setListener { _, _, _ -> !canceledTouchOnOutside }
            tvContent?.text = message
            progressDialog?.show()
        }
    }

    fun dismissLoading() {
        runOnUiThread {
            iosLoadView?.stopAnimation()
            // Runs on the UI thread, so a ViewModel error observed anywhere can close the dialog.
            progressDialog?.dismissNoNull()
        }
    }

    override fun onDestroy() {
        // Removes the observer added in initVM and cancels this activity's MainScope coroutines
        // before the platform teardown.
        lifecycle.removeObserver(mViewModel)
        cancel()
        super.onDestroy()
    }

    @Suppress("unused")
    fun logoutPush(delay: Boolean = false) {
        if (!delay) {
            // Skipped when delay is true. The cloud push alias removal and channel shutdown below
            // run in either case.
            mViewModel.bindPushToken(true)
        }
        //移出别名
        PushServiceFactory.getCloudPushService()
            .removeAlias(null, object : CommonCallback {
                // Both push calls are asynchronous, and their callbacks only log. The login flag
                // and the database rows below are cleared without waiting for them.
                override fun onSuccess(s: String?) {
                    MyLog("移除别名success${s}")
                }

                override fun onFailed(p0: String?, p1: String?) {
                    MyLog("移除别名fail${p0}")
                }

            })
        //关闭推送
        PushServiceFactory.getCloudPushService().turnOffPushChannel(object : CommonCallback {
            override fun onSuccess(s: String?) {
                MyLog("关闭success${s}")
            }

            override fun onFailed(p0: String?, p1: String?) {
                MyLog("关闭fail${p0}")
            }

        })
        //保存当前已经退出登录
        Preference.saveBoolLogin(this, false)
        // All rows of the user table are deleted. If daoSession or its DAO is null, this step is
        // skipped.
        SampleApplicationLike.daoSession?.let {
            it.userBeanDao?.deleteAll()
        }
    }

}
