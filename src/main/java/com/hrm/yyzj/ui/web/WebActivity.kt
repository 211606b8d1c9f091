/*
 * Hosts one web page in an X5 web view, opened through start with title, url and zoom extras, and
 * answers the page's file chooser requests. When the page asks for a file, getFile or getFiles
 * stores the pending callback and shows a dialog with cancel, camera and gallery choices. The
 * camera and gallery choices each ask for permissions before producing a Uri. The pending callback
 * gets that Uri, or null on cancel, denial or a failed result, and is then cleared. Back presses
 * walk the web history first, and onDestroy clears the X5 cache and destroys the view.
 */
package com.hrm.yyzj.ui.web

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider

import com.ck.baseresoure.AndroidBug5497Workaround
import com.ck.baseresoure.PathUtils
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getExternalPicDir
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.ui.view.X5FywWebView
import com.hrm.yyzj.ui.view.X5FywWebView.X5HandlerInterface
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback

import java.io.File

class WebActivity : BaseVMActivity<BaseViewModel>(), X5HandlerInterface {

    companion object {
        /**
         * A blank title falls back to the app name, which is null when context is null. A null or
         * blank url is stored as an empty string, so the url extra is never null when the screen
         * is opened this way.
         */
        fun start(context: Context?, title: String?, url: String?, isCanZoom: Boolean = false) {
            val intent = Intent(context, WebActivity::class.java)
            if (title.isNullOrBlank()) {
                intent.putExtra("title", context?.getString(R.string.app_name))
            } else {
                intent.putExtra("title", title)
            }
            if (url.isNullOrBlank()) {
                intent.putExtra("url", "")
            } else {
                intent.putExtra("url", url)

            }
            intent.putExtra("isCanZoom", isCanZoom)
            context?.startActivity(intent)
        }
    }


    override fun getLayoutResId(): Int = R.layout.activity_web

    override fun providerVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * getFile fills only callBack and getFiles fills only callBacks, but every result path answers
     * whichever of them is set.
     */
    var callBack: ValueCallback<Uri?>? = null
    var callBacks: ValueCallback<Array<Uri>?>? = null

    /**
     * Answers each pending callback with null and clears it, so the page's chooser request ends
     * rather than staying open.
     */
    private fun cancelFileCallBack() {
        if (callBack != null) {
            callBack?.onReceiveValue(null)
            callBack = null
        }
        if (callBacks != null) {
            callBacks?.onReceiveValue(null)
            callBacks = null
        }
    }

    /**
     * On success the Uri held in cameraUri goes to the pending callback, as a one-element array
     * for callBacks. A false result or a null cameraUri cancels instead.
     */
    private val requestCameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                val dirUri = cameraUri
                if (dirUri != null) {
                    if (callBack != null) {
                        callBack?.onReceiveValue(dirUri)
                        callBack = null
                    }
                    if (callBacks != null) {
                        callBacks?.onReceiveValue(arrayOf(dirUri))
                        callBacks = null
                    }
                } else {
                    cancelFileCallBack()
                }
            } else {
                cancelFileCallBack()
            }
        }

    override fun canSwipe(): Boolean = false

    private lateinit var pd:ProgressDialog
    /**
     * Sets up a horizontal progress dialog with range 0 to 100 that a touch outside cannot
     * dismiss.
     */
    private fun initPb() {
        pd = ProgressDialog(this)
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setMessage("正在下载......") // 设置进度条的提示信息
        pd.setCanceledOnTouchOutside(false) // 设置是否点击进度条外侧就可使进度条消失
        pd.max = 100 // 设置进度条最大值

    }
    /**
     * On grant, the photo target is a new file in the external picture directory, named with the
     * current time in milliseconds so names do not collide. On denial, a toast is shown and the
     * pending callback is answered with null.
     */
    private fun requestCameraPermissions() {
        requestPermissionWithTip(arrayOf(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE),
            "拍照需要获得相机和存储权限",
            {
                //上传图片的保存路径
                val uploadedImg = File(getExternalPicDir(this), "CameraIMG_${System.currentTimeMillis()}.jpg")
                //调用相机去拍照
                requestCameraLauncher.launch(createImageUriAdapter10(uploadedImg))
            },
            {
                showToast("需要授予相关权限")
                cancelFileCallBack()
            })
    }

    private fun requestGalleryPermissions() {
        requestPermissionWithTip(arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE),
            "浏览相册需要获得存储权限",
            {
                go2Gallery {
                    if (it.resultCode == Activity.RESULT_OK) {
                        val uri = it.data?.data
                        // The picked content Uri is resolved to a file path and wrapped again. On
                        // API 24 and up this uses FileProvider with the package name as authority;
                        // below that it becomes a file Uri. A non-OK result cancels.
                        val imagePath = PathUtils.getPath(this, uri)
                        val uri2 =
                            if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(this,
                                this.packageName,
                                File(imagePath)) else Uri.fromFile(File(imagePath))
                        if (callBack != null) {
                            callBack?.onReceiveValue(uri2)
                            callBack = null
                        }
                        if (callBacks != null) {
                            callBacks?.onReceiveValue(arrayOf(uri2))
                            callBacks = null
                        }
                    } else {
                        cancelFileCallBack()
                    }
                }
            },
            {
                showToast("需要授予读写存储卡权限")
                cancelFileCallBack()
            })
    }

    /**
     * The dialog's first action cancels, the second goes to the camera and the third goes to the
     * gallery.
     */
    override fun getFile(callBack: ValueCallback<Uri?>?) {
        this.callBack = callBack
        showCameraAndGalleryDialog({
            cancelFileCallBack()
        }, {
            requestCameraPermissions()
        }, {
            requestGalleryPermissions()
        })
    }

    override fun getFiles(callBacks: ValueCallback<Array<Uri>?>?) {
        this.callBacks = callBacks
        showCameraAndGalleryDialog({
            cancelFileCallBack()
        }, {
            requestCameraPermissions()
        }, {
            requestGalleryPermissions()
        })
    }

    override fun getTitle(title: String?) {
        // The title extra takes precedence. The page's title is used only when the extra is
        // absent, and a null page title shows as the text "null".
        val titles = intent.getStringExtra("title")
        if (titles != null) {
            findViewById<FywTextView>(R.id.tv_title).text = titles
        } else {
            findViewById<FywTextView>(R.id.tv_title).text = title.toString()
        }
    }

    override fun initData() {
        super.initData()
        //解決軟鍵盤與底部輸入框衝突問題
        AndroidBug5497Workaround.assistActivity(this, isSwipe())
        initPb()
        findViewById<FrameLayout>(R.id.back).click {
            onBackPressed()
        }
        // Passes this activity as the handler, so title, progress and file requests from the page
        // come back to these overrides.
        findViewById<X5FywWebView>(R.id.mWebView).loadFywUrl(this,
            intent.getStringExtra("url"),
            this,
            intent.getBooleanExtra("isCanZoom", false))
    }

    override fun onBackPressed() {
        // Steps back in web history unless the view is showing the bundled error page. On that
        // page the activity closes instead.
        if (findViewById<X5FywWebView>(R.id.mWebView).canGoBack() && findViewById<X5FywWebView>(R.id.mWebView)?.url != "file:///android_asset/h5_error.html") {
            findViewById<X5FywWebView>(R.id.mWebView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The whole X5 web view cache is cleared each time this screen is destroyed, before the
        // view itself is destroyed.
        QbSdk.clearAllWebViewCache(this, true)
        findViewById<X5FywWebView>(R.id.mWebView).destroy()
    }

    override fun onProgress(progress: Int) {
        // At 100 the bar is hidden, and nothing in this class shows it again. Later updates only
        // change its value.
        if (progress == 100) {
            findViewById<ProgressBar>(R.id.pb_progress).visibility = View.GONE
        } else {
            findViewById<ProgressBar>(R.id.pb_progress).progress = progress
        }
    }
}
