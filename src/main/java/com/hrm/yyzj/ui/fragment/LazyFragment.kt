/*
 * Serves as a base fragment that inflates its layout once and reuses it, runs one-time setup on
 * the first onResume, and gives subclasses loading dialogs, toasts, permission requests and camera
 * or gallery picking. onAttach prepares the context, loading dialog, permission helper, user id
 * and device name before any helper is used. On the first onResume a view model is obtained if the
 * subclass supplies a class, its exception stream is wired to close loading and show a toast, and
 * then onFragmentFirstVisible runs. Settings-page results return through onActivityResult to a
 * stored callback, and gallery results return through a launcher to another stored callback.
 * Coroutines started in this scope are cancelled in onDestroy.
 */
package com.hrm.yyzj.ui.fragment

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.loading.IosLoadView
import com.ck.baseresoure.view.toast.CustomToast
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.isSDCardAvailable
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.util.DeviceUtil
import com.hrm.yyzj.util.UserInfoManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.setting.SettingRequest

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Request code used both to open the permission settings page and to recognise its result in
 * onActivityResult.
 */
private const val REQUEST_PERMISSION_SETTING = 0x5e7

/**
 * fragment懒加载
 */
abstract class LazyFragment<VM : BaseViewModel> : Fragment(), CoroutineScope by MainScope() {
    /**
     * Guards the one-time block in onResume; it becomes true only after onFragmentFirstVisible
     * returns, so an exception thrown there leaves it false and the block runs again on the next
     * resume.
     */
    private var isLoaded = false

    lateinit var mContext: Context
    /**
     * Cached root view; onCreateView returns this same instance on later calls, and bindVDB binds
     * to it.
     */
    private var rootView: View? = null
    lateinit var mViewModel: VM

    /**
     * Set by go2Gallery and read by the launcher callback, so a later go2Gallery call replaces the
     * earlier receiver.
     */
    var getGalleryData: ((ActivityResult) -> Unit)? = null

    @LayoutRes
    abstract fun layoutRes(): Int

    /**
     * Runs once per fragment instance, from the first onResume, after the view model (if any) has
     * been created and observed.
     */
    abstract fun onFragmentFirstVisible()

    /**
     * 拍照输出的uri
     */
    private var cameraUri: Uri? = null

    /**
     * 获取uri
     * @return Uri?
     */
    open fun getCameraUri(): Uri? {
        return cameraUri
    }

    /**
     * 设置uri
     * @param cameraUri Uri?
     */
    open fun setCameraUri(cameraUri: Uri?) {
        // createImageUriAdapter10 stores through this setter and returns through getCameraUri, so
        // overriding either changes what that method returns.
        this.cameraUri = cameraUri
    }

    /**
     * rxPermissions
     */
    lateinit var rxPermissions: RxPermissions

    /**
     * 用户id
     */
    lateinit var personId: String

    /**
     * 获取手机名称 如华为mate50 pro
     */
    var deviceName: String = Build.MODEL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == rootView) {
            rootView = inflater.inflate(layoutRes(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The loading dialog and its views are built here, before any fragment view exists, so the
        // showLoading and dismissLoading methods can be used from attach onward; the dialog has no
        // dimming and no animation.
        val loadView: View = View.inflate(mContext, R.layout.app_progress_loading_layout, null)
        iosLoadView = loadView.findViewById(R.id.ios_load)
        tvContent = loadView.findViewById(R.id.tv_content)
        progressDialog = BaseDialog.with(mContext).setDimAmount(0f).setDismissNull(false).setAnimation(0).setView(loadView).create()
        rxPermissions = RxPermissions(this)
        // If the profile entity is null, the safe call yields null and toString turns it into the
        // text "null", so personId is always initialised after attach.
        personId = UserInfoManager.getInstance().getUserData().peronInfoEntity?.personID.toString()
        requireActivity().contentResolver?.also {
            // From API levels above S, and on Huawei devices, the model name is kept. Otherwise
            // the "bluetooth_name" secure setting replaces it when that setting is not null.
            deviceName = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S || DeviceUtil.isHuawei()) {
                Build.MODEL
            } else
                Settings.Secure.getString(requireActivity().contentResolver, "bluetooth_name") ?: Build.MODEL
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            // mViewModel is assigned only when a subclass returns a class here. The observe call
            // below runs only when it has been assigned.
            providerVMClass()?.also {
                mViewModel = ViewModelProvider(this).get(it)
                lifecycle.addObserver(mViewModel)
            }

            if (::mViewModel.isInitialized) mViewModel.mException.observe(this) {
                // Any exception the view model posts closes the loading dialog and shows a generic
                // toast; the observer is bound to the fragment's lifecycle, not the view's.
                dismissLoading()
                showToast("数据解析出错")
            }
            onFragmentFirstVisible()
            MyLog("onFragmentFirstVisible")
            isLoaded = true
        }
    }

    /**
     * Subclasses return their view model class to opt in; with the default null no view model is
     * created and mViewModel stays uninitialised, so it must not be read.
     */
    open fun providerVMClass(): Class<VM>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MyLog("onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        MyLog("onDestroy")
        // mViewModel is lateinit and assigned only in the first onResume, so it is detached only
        // when that block has run and it has been assigned.
        if (isLoaded && ::mViewModel.isInitialized)
            lifecycle.removeObserver(mViewModel)
        // Cancels the MainScope job, stopping every coroutine launched with this fragment as
        // scope; the scope cannot be reused afterwards.
        cancel()
    }

    fun showToast(toast: String?) {
        // When the fragment is detached, activity is null and the toast is silently dropped; the
        // application instance is the toast context.
        activity?.runOnUiThread {
            CustomToast.showToast(SampleApplicationLike.instance, toast)
        }
    }

    fun showToast(resId: Int) {
        activity?.runOnUiThread {
            CustomToast.showToast(SampleApplicationLike.instance, resId)
        }
    }

    /**
     * 获取viewBinding
     * @return T
     */
    open fun <T : ViewDataBinding> bindVDB(): T {
        // Valid only after onCreateView has run and only for a data binding layout, otherwise a !!
        // throws; the cast to T is unchecked, so the caller's type must match the layout.
        return DataBindingUtil.bind<ViewDataBinding>(rootView!!)!! as T
    }

    /* 单独封装一个处理数据方法 */
    fun handleData(bockSuccess: () -> Unit, function: ((String?) -> Unit)? = null) {
        // runCatching catches any Throwable from bockSuccess; the handler receives only its
        // message, which may be null, and without a handler the failure is ignored.
        runCatching {
            bockSuccess()
        }.onFailure {
            function?.invoke(it.message)
        }
    }

    var iosLoadView: IosLoadView? = null
    var tvContent: TextView? = null


    var progressDialog: BaseDialog? = null

    /**
     * 加载框展示（可取消）
     */
    fun showLoading() {
        // The default loading dialog is cancellable.
        showLoading(true)
    }

    open fun onError(e: Throwable) {
        e.message
    }

    /**
     * 加载框消失
     */
    fun dismissLoading() {
        // Before onAttach the dialog fields are null and nothing happens; the animation is stopped
        // before the dialog is dismissed.
        activity?.runOnUiThread {
            iosLoadView?.stopAnimation()
            progressDialog?.dismissNoNull()
        }
    }

    /**
     * 加载框展示
     */
    fun showLoading(isCanCancel: Boolean) {
        activity?.runOnUiThread {
            // Every showLoading overload reapplies these settings because all of them share one
            // dialog; the listener answers !isCanCancel for every event.
            progressDialog?.builder?.setCanceledOnTouchOutside(isCanCancel)
            progressDialog?.builder?.setListener { _, _, _ -> !isCanCancel }
            iosLoadView?.startAnimation()
            progressDialog?.show()
        }
    }

    fun showLoading(message: String, isCanCancel: Boolean) {
        activity?.runOnUiThread {
            iosLoadView?.startAnimation()
            progressDialog?.builder?.setCanceledOnTouchOutside(isCanCancel)
            progressDialog?.builder?.setListener { _, _, _ -> !isCanCancel }
            // Only this overload sets the text, so a message set here stays visible in later calls
            // to the overloads that take none.
            tvContent?.text = message
            progressDialog?.show()
        }
    }

    @SuppressLint("CheckResult")
    open fun requestPermissionWithTip(
        permissionTip: String = "为了部分功能正常使用，需要您授权相关权限",
        refuseString: String = "您拒绝了相关权限，部分功能无法使用",
        agree: () -> Unit, vararg array: String
    ) {
        // When all permissions are already held, agree runs at once with no dialog; otherwise the
        // tip dialog comes first and the system request starts only from its positive button.
        if (AndPermission.hasPermissions(this, arrayOf(*array)))
            agree.invoke()
        else
            BaseDialog.with(requireContext()).setContentMsg(permissionTip).setNegativeMsg("取消").setPositiveMsg("确定") {
                AndPermission.with(this).runtime().permission(arrayOf(*array)).onDenied {
                    // Permanently denied permissions lead to the settings dialog, while ordinary
                    // denials only show the refusal toast, so the user can be asked again later.
                    if (AndPermission.hasAlwaysDeniedPermission(this, it)) {
                        refusePermissionsAndDoNotAsk(agree, refuseString, *it.toTypedArray())
                    } else showToast(refuseString)
                }.onGranted {
                    agree.invoke()
                }.start()
            }.create().show()
    }

    @SuppressLint("CheckResult")
    open fun requestPermissionWithTip(array: Array<String>, tip: String, agree: () -> Unit, deny: () -> Unit) {
        // request(vararg) emits one Boolean that is true only when every permission is granted. On
        // refusal a dialog explains why and its positive button asks once more, whose answer picks
        // agree or deny; the negative button calls neither.
        rxPermissions.request(*array)
            .subscribe {
                if (it) {
                    agree.invoke()
                } else {
                    BaseDialog.with(mContext).setContentMsg(tip).setNegativeMsg("取消").setPositiveMsg("同意") {
                        rxPermissions.request(*array)
                            .subscribe { per ->
                                if (per) {
                                    agree.invoke()
                                } else {
                                    deny.invoke()
                                }
                            }
                    }.create().show()
                }
            }
    }

    open fun refusePermissionsAndDoNotAsk(agree: () -> Unit, refuseString: String, vararg permissions: String) {
        BaseDialog.with(requireContext()).setContentMsg(refuseString).setNegativeMsg("取消").setPositiveMsg("前往设置") {
            AndPermission.with(this).runtime().setting().onComeback {
                // agree runs on return from settings only if every listed permission is now held;
                // otherwise nothing further happens.
                if (AndPermission.hasPermissions(this, arrayOf(*permissions)))
                    agree.invoke()
            }.start()
        }.create().show()
    }

    // The settings page of the AndPermission in use is opened with a request code and answers in
    // onActivityResult; these keep the onComeback { }.start() form used above.
    private var settingComeback: (() -> Unit)? = null
    private fun SettingRequest.onComeback(comeback: () -> Unit) = apply { settingComeback = comeback }
    private fun SettingRequest.start() = start(REQUEST_PERMISSION_SETTING)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with this request code runs the last stored callback, whatever resultCode is;
        // the callback is not cleared afterwards.
        if (requestCode == REQUEST_PERMISSION_SETTING) settingComeback?.invoke()
    }

    fun showCameraAndGalleryDialog(cancelFun: () -> Unit, cameraFun: () -> Unit, galleryFun: () -> Unit) {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_choice_pic, null)

        // Outside touches do not cancel the sheet, and the listener answers true only for the back
        // key code; each button dismisses it before calling its callback.
        val alertDialog = BaseDialog.with(requireActivity()).setAnimation(R.style.BottomShow).setView(view).setCanceledOnTouchOutside(false).setCanceledInContentView(false).setListener { _, i, _ ->
            i == KeyEvent.KEYCODE_BACK
        }.setWidth(getScreenWidth(requireActivity())).create().show()

        val cancel = view.findViewById<View>(R.id.cancel)
        cancel.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // lastClickTime is shared, so a click within 300 ms of the last accepted click is
            // ignored: one at 1200 ms after an accepted one at 1000 ms is dropped. Checkable views
            // skip this guard.
            if (currentTime - lastClickTime > 300L || cancel is Checkable) {
                //重置点击时间
                lastClickTime = currentTime
                //点击取消
                alertDialog.dismiss()
                cancelFun.invoke()
            }
        }

        val camera = view.findViewById<View>(R.id.camera)
        camera.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 300L || camera is Checkable) {
                //重置点击时间
                lastClickTime = currentTime
                //点击相机
                alertDialog.dismiss()
                cameraFun.invoke()
            }
        }

        val gallery = view.findViewById<View>(R.id.gallery)
        gallery.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 300L || gallery is Checkable) {
                //重置点击时间
                lastClickTime = currentTime
                //点击相册
                alertDialog.dismiss()
                galleryFun.invoke()
            }
        }
    }

    /**
     * Api10创建一个URI路径
     *
     * @param tempFile 临时文件
     * @return 拍照uri，相机不可用时为null
     */
    fun createImageUriAdapter10(tempFile: File): Uri? {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Requires both a camera feature and an activity that handles image capture; otherwise a
        // toast is shown, null is returned and cameraUri keeps its earlier value.
        if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) && null != captureIntent.resolveActivity(requireActivity().packageManager)) {
            // From Q a MediaStore row is inserted with empty ContentValues and tempFile is not
            // used; insert may return null, which is then returned as the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (isSDCardAvailable()) {
                    setCameraUri(requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()))
                } else {
                    setCameraUri(requireActivity().contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues()))
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The package name is the FileProvider authority, so a provider with that
                    // exact authority must be declared; below N a plain file Uri is used instead.
                    setCameraUri(FileProvider.getUriForFile(requireActivity(), requireActivity().packageName, tempFile))
                } else {
                    setCameraUri(Uri.fromFile(tempFile))
                }
            }
            return getCameraUri()
        } else {
            showToast("相机功能异常")
        }
        return null
    }

    /**
     * Registered in the property initialiser, which runs at construction, before the fragment is
     * started, as registerForActivityResult requires. Every result, including a cancelled pick,
     * goes to the current getGalleryData.
     */
    private val requestGalleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        getGalleryData?.invoke(it)
    }

    fun go2Gallery(getData: (ActivityResult) -> Unit) {
        getGalleryData = getData
        // Picks from external images; the chosen item's Uri arrives as the data of the
        // ActivityResult.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        requestGalleryLauncher.launch(intent)
    }

}
