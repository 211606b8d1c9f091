/*
 * Shows the installed version, asks the view model for update info, and lets the user download and
 * install a newer APK. initData sends the update request and observes mUpdateInfoLiveData; a
 * non-null payload reveals the update button, whose tap builds a target file and, after a storage
 * permission prompt on older Android, calls download. download runs DownloadOkHttp, writes
 * percentage progress into the button, and on completion checks the install-from-unknown-sources
 * permission before install launches the system package installer. The tap handler and the
 * download callbacks share the isDownloading flag.
 */
package com.hrm.yyzj.ui.person

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import com.ck.baseresoure.PathUtils
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getDownloadUri
import com.hrm.yyzj.getExternalDownDir
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.isAndroid10Above
import com.hrm.yyzj.databinding.ActivityUpdateBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.http.DownloadOkHttp
import com.hrm.yyzj.model.bean.UpdateInfoBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.UserSpUtil
import com.hrm.yyzj.util.Utils
import java.io.File

class UpdateActivity : BaseVMActivity<BaseViewModel>() {

    lateinit var binding: ActivityUpdateBinding

    /**
     * True from the start of download until the listener reports failure or completion. Tap
     * handlers check it, so tapping again during a transfer only shows a toast and does not start
     * another download.
     */
    var isDownloading = false

    override fun getLayoutResId() = R.layout.activity_update

    override fun providerVMClass() = BaseViewModel::class.java

    override fun initView() {
        super.initView()
        binding = bindVDB()
        binding.titleBar.tvTitle.text = "软件更新"
        binding.titleBar.back.click { finish() }
        binding.tvCurrentVersion.text = "当前版本：V${Utils.getVersionName(this)}"
    }


    override fun initData() {
        super.initData()
        // The request is sent before observing. A result posted in between is still delivered,
        // because LiveData hands its latest value to an observer once that observer becomes
        // active.
        mViewModel.getUpdateInfo(Utils.getVersionName(this@UpdateActivity))
        mViewModel.mUpdateInfoLiveData.observe(this) {
            // A null data payload means the app is already up to date. The latest-version label
            // then repeats the installed version and the update button is hidden.
            if (it.data != null) {
                val g = it.data as UpdateInfoBean
                binding.tvUpdate.visibility = View.VISIBLE
                binding.tvLastVersion.text = "最新版本：V${g.versionNo}"
                binding.tvUpdate.click {
                    if (isDownloading) {
                        showToast("正在下载文件")
                        return@click
                    }
                    val url = g.appUrl
                    if (url.isNullOrBlank()) {
                        showToast("下载地址未配置")
                        return@click
                    }
                    // The current time keeps names distinct across taps. For example, version
                    // 1.2.0 gives "YYZJ_V1.2.0_<millis>.apk", so a repeat download never reuses an
                    // earlier file name.
                    val str = "YYZJ_V${g.versionNo}_${System.currentTimeMillis()}.apk"
                    val permissions: ArrayList<String> = ArrayList()
                    // Below Android 10 (API 29), download runs only from the callback that follows
                    // a WRITE_EXTERNAL_STORAGE grant. From Android 10 on it starts at once with no
                    // permission request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        val file = File(getExternalDownDir(this@UpdateActivity), str)
                        requestPermissionWithTip("为了访问文件安装最新apk，需要您授权本地存储权限",
                            "您拒绝了本地存储权限，将使更新功能不可用",
                            { download(g.appUrl, file, binding.tvUpdate) }, *permissions.toTypedArray())
                    } else {
                        val file = File(getExternalDownDir(this@UpdateActivity), str)
                        download(g.appUrl, file, binding.tvUpdate)
                    }
                }
            } else {
                binding.tvLastVersion.text = "最新版本：V${Utils.getVersionName(this@UpdateActivity)}"
                binding.tvUpdate.visibility = View.GONE
            }
        }
    }

    fun download(url: String, file: File, tv: TextView) {
        // Set before the request starts, so the tap guard is already in effect while
        // DownloadOkHttp connects.
        isDownloading = true
        val http = DownloadOkHttp()
        http.download(contentResolver, url, file, object : DownloadOkHttp.ProgressListener {
            override fun failed(reason: String?) {
                showToast("下载失败")
                isDownloading = false
            }

            override fun onProgress(current: Long, total: Long, done: Boolean) {
                // done marks the final callback of a successful transfer. Every earlier call
                // carries partial counts and only updates the button label.
                if (done) {
                    isDownloading = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //先判断手机 有没有允许安装来自此来源的权限
                        val b = packageManager.canRequestPackageInstalls()
                        // If the permission is missing, the user is sent to this app's
                        // unknown-sources settings page and the file is not installed in this
                        // pass. A later tap starts a fresh download under a new name.
                        if (b) {
                            if (isAndroid10Above()) {
                                // On Android 10 and above, the file is found again by name through
                                // getDownloadUri. PathUtils turns the content URI back into a
                                // filesystem path before install. A null URI ends with a failure
                                // toast.
                                val uri = getDownloadUri(file.name, contentResolver)
                                if (uri != null) {
                                    install(File(PathUtils.getPath(this@UpdateActivity, uri)))
                                } else {
                                    showToast("文件下载失败")
                                }
                            } else {
                                install(file)
                            }
                        } else {
                            showToast("安装未知来源应用的权限未开启")
                            val packageUri: Uri = Uri.parse("package:$packageName")
                            val intent =
                                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
                            startActivity(intent)
                        }
                    } else {
                        // Below Android 8 (API 26) there is no per-app install permission to
                        // check, so the file goes straight to install.
                        install(file)
                    }
                } else {
                    isDownloading = true
                    runOnUiThread {
                        // The percentage is current over total, scaled to 0–100 and truncated. For
                        // example, 512 of 2048 bytes gives 0.25 × 100 = 25 and the label "25/%".
                        // runOnUiThread makes sure the view is touched on the main thread,
                        // whichever thread calls the listener.
                        tv.text = "${((current.toFloat() / total) * 100).toInt()}/%"
                    }
                }
            }
        })
    }

    private fun install(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // From Android 7 (API 24), the APK is exposed through FileProvider with the package name
        // as authority. A provider with that authority whose paths include the download directory
        // must be declared, or getUriForFile throws. FLAG_GRANT_READ_URI_PERMISSION lets the
        // installer read the content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    this, packageName, file
                ), "application/vnd.android.package-archive"
            )
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(
                Uri.fromFile(file), "application/vnd.android.package-archive"
            )
        }
        startActivity(intent)
    }


    private fun opUpdateInfo(bean: UpdateInfoBean) {
        val view = View.inflate(this, R.layout.layout_update_info, null)
        val dialog = BaseDialog.with(this)
            .setCanceledOnTouchOutside(false)
            .setCanceledInContentView(false)
            .setWidth(getScreenWidth(this) - dp2px(this, 96))
            .setListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
            .setView(view)
            .create()

        val versionNameTv: TextView = view.findViewById(R.id.tv_version_name)
        val updateInfoTv: TextView = view.findViewById(R.id.tv_update_info)
        val tvProgress: TextView = view.findViewById(R.id.tv_progress)
        val ignoreTv: TextView = view.findViewById(R.id.tv_no_notify)
        val cancelView: View = view.findViewById(R.id.ivDel)
        val updateTv: TextView = view.findViewById(R.id.tv_update)

        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)

        versionNameTv.text = "V${bean.versionNo}"

        if (UserSpUtil.getSP(this, "showupdateversion") != bean.versionNo) {
            dialog.show()
            ignoreTv.visibility = View.VISIBLE
        } else {
            if (bean.isForce == true) {
                dialog.show()
                ignoreTv.visibility = View.GONE
                cancelView.visibility = View.GONE
            } else {
                cancelView.visibility = View.VISIBLE
                if (UserSpUtil.getSP(this, "showupdate") == "0") {
                    dialog.show()
                    ignoreTv.visibility = View.VISIBLE
                }
            }
        }
        updateInfoTv.text = bean.content
        ignoreTv.click {
            UserSpUtil.putSP(this, "showupdate", "1")
            UserSpUtil.putSP(this, "showupdateversion", bean.versionNo)
            dialog.dismiss()
        }
        cancelView.click {
            dialog.dismiss()
        }
        updateTv.click {
            if (isDownloading) {
                showToast("正在下载文件")
                return@click
            }
            val permissions: ArrayList<String> = ArrayList()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                val str = "YYZJ_V${bean.versionNo}_${System.currentTimeMillis()}.apk"
                val file = File(getExternalDownDir(this@UpdateActivity), str)
                requestPermissionWithTip("为了访问文件安装最新apk，需要您授权本地存储权限",
                    "您拒绝了本地存储权限，将使更新功能不可用",
                    { }, *permissions.toTypedArray())
            } else {
                val str = "YYZJ_V${bean.versionNo}_${System.currentTimeMillis()}.apk"
                val file = File(getExternalDownDir(this@UpdateActivity), str)
            }
        }
    }
}
