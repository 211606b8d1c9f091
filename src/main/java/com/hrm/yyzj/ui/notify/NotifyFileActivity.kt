/*
 * Shows one notification attachment: its name and an icon chosen by extension, a button that views
 * the file and a button that downloads it. Picture names go straight to ScanPhotoActivity with the
 * given path. Every other case first asks for storage permission and then calls downloadFile,
 * which looks for an existing local copy (a plain File below Android Q, a MediaStore Downloads
 * lookup from Q on). If a copy is found it is opened or its path is shown; otherwise download
 * fetches it and calls downloadFile again on completion. The file field and the isDownloading flag
 * are shared by these steps.
 */
package com.hrm.yyzj.ui.notify

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.annotation.RequiresApi
import com.ck.baseresoure.PathUtils
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getAppStorageInSDCard
import com.hrm.yyzj.getDownloadUri
import com.hrm.yyzj.getExtensionName
import com.hrm.yyzj.getExternalDownDir
import com.hrm.yyzj.isValidPictureFile
import com.hrm.yyzj.openFileScanViewer
import com.hrm.yyzj.http.DownloadOkHttp
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import kotlinx.android.synthetic.main.activity_notify_file.*
import java.io.File

class NotifyFileActivity : BaseVMActivity<NotifyViewModel>() {
    /**
     * Assigned in downloadFile before it is read; the download callbacks use their own file
     * parameter instead.
     */
    lateinit var file: File

    override fun initView() {
        super.initView()
        tv_title.text = "文件详情"
        tv_title.paint.isFakeBoldText = true
        back.click { finish() }
        // Both extras come from start in the companion object.
        val path=intent.getStringExtra("path")
        val name=intent.getStringExtra("name")
        tv_doc_title.text=name
        // Extensions are compared case-insensitively, so "Report.PDF" gets the PDF icon; any
        // extension not listed falls through to the zip icon.
        val extensionName = getExtensionName(name)
        if ("pdf".equals(extensionName, true)) {
            iv_file.setImageResource(R.mipmap.icon_pdf)
        } else if ("jpg".equals(extensionName, true)||"jpeg".equals(extensionName, true)) {
            iv_file.setImageResource(R.mipmap.icon_jpg)
        } else if ("png".equals(extensionName, true)) {
            iv_file.setImageResource(R.mipmap.icon_png)
        } else if ("docx".equals(extensionName, true)||"doc".equals(extensionName, true)) {
            iv_file.setImageResource(R.mipmap.icon_world)
        } else if ("xls".equals(extensionName, true)||"xlsx".equals(extensionName, true)) {
            iv_file.setImageResource(R.mipmap.icon_exl)
        }else{
            iv_file.setImageResource(R.mipmap.icon_zip)
        }
        btn_scan.click {
            // Pictures are not downloaded: the path is passed as a one-element list with start
            // index 0.
            val valid = name?.isValidPictureFile()!!
            if(valid){
                ScanPhotoActivity.start(this@NotifyFileActivity, arrayListOf(path),0)
            }else{
                requestPermissionWithTip(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),"为了能正常浏览文件需要访问本地存储权限",agree = {
                    if(isDownloading){
                        showToast("正在下载请稍候")
                    }else{
                        downloadFile(true,path!!,name)
                    }
                }){
                    showToast("权限被拒绝，无法浏览文件")
                }
            }
        }
        btn_down.click {
            requestPermissionWithTip(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),"为了能正常下载文件需要访问本地存储权限",agree = {
                if(isDownloading){
                    showToast("正在下载请稍候")
                }else{
                    // This also passes scan = true, so once the download completes the file opens
                    // in the viewer instead of only having its path reported.
                    downloadFile(true,path!!,name.toString())
                }
            }){
                showToast("权限被拒绝，无法下载文件")
            }

        }

    }

    fun downloadFile(scan: Boolean, url: String, name: String?) {
        // Keeps only the last path segment, e.g. "docs/2/report.pdf" becomes "report.pdf".
        val fileName = name?.let { File(it).name }
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
            var path:Any?=null
            getAppStorageInSDCard(this)?.also {
                path = it.absolutePath
            }
            // If no storage directory was returned, path stays null and the File is just the bare
            // file name.
            file = File(path as String?, fileName)
            if (file.exists()) {
                if (scan) {
                    openFileScanViewer(this, file)
                } else {
                    showToast("文件已下载：${file.absolutePath}")
                }
            } else {
                // When the download finishes, downloadFile runs again, finds the file this time
                // and takes the exists branch.
                download(scan, url, file)
            }
        }else{
            // The target File sits in the external download directory, but from Q on its presence
            // is checked through MediaStore, not with File.exists.
            val file1 = getExternalDownDir(this)
            var path = file1?.absolutePath
            file = File(path, fileName)
            // An already downloaded file is looked up in the MediaStore downloads; download only if missing
            val downloadUri = fileName!!.getDownloadUri(contentResolver)
            if (downloadUri != null) {
                // If the Uri cannot be turned into a filesystem path, the file is downloaded
                // again.
                val externalStorage = PathUtils.getPath(this,downloadUri);
                if (externalStorage != null) {
                    val downloaded = File(externalStorage)
                    if (scan) {
                        openFileScanViewer(this, downloaded)
                    } else {
                        showToast("文件已下载：${downloaded.absolutePath}")
                    }
                } else {
                    download(scan,url,file)
                }
            } else {
                download(scan,url,file)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun listFiles(context: Context, dirName: String): List<Uri> {
        val result = mutableListOf<Uri>()
        try {
            val fileUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val cursor = context.contentResolver?.query(
                fileUri,
                null,
                "bucket_display_name=?",
                arrayOf(dirName),
                null
            )
            cursor?.let {
                val index = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                while (it.moveToNext()) {
                    val id = it.getLong(index)
                    result.add(fileUri.buildUpon().appendPath(id.toString()).build())
                }
                it.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Set on the first progress report that is not final, and cleared on completion or failure.
     */
    var isDownloading = false
    private fun download(scan: Boolean, url: String, file: File) {
        showPb()
        val http = DownloadOkHttp()
        http.download(contentResolver,url, file, object : DownloadOkHttp.ProgressListener {
            override fun onProgress(current: Long, max: Long, done: Boolean) {
                if (done) {
                    isDownloading = false
                    runOnUiThread { hidePb() }
                    // Runs the lookup again with the same scan flag, so the finished file is
                    // opened or its path is shown.
                    downloadFile(scan,url,file.name)
                } else {
                    isDownloading = true
                    // For example, current 512 of max 2048 gives 0.25 × 100 = 25.
                    val progress =
                        (((current.toFloat()) / max) * 100).toInt()
                    pb.progress = progress
                    tv_current.text = "$progress/100"
                }
            }

            override fun failed(error: String?) {
                runOnUiThread {
                    showToast("下载失败")

                    isDownloading = false
                    hidePb()
                }
            }
        })
    }

    private fun hidePb() {
        pb.visibility = View.INVISIBLE
        tv_current.visibility = View.INVISIBLE
    }

    private fun showPb() {
        // Resets the bar and label first, so a previous run's value is not shown.
        pb.progress = 0
        tv_current.text = "0/100"
        pb.visibility = View.VISIBLE
        tv_current.visibility = View.VISIBLE
    }

    override fun getLayoutResId(): Int = R.layout.activity_notify_file


    override fun providerVMClass(): Class<NotifyViewModel> {
        return NotifyViewModel::class.java
    }
    companion object {
        fun start(path: String, name: String,ctx: Context) {
            val intent = Intent(ctx, NotifyFileActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("name", name)
            ctx.startActivity(intent)
        }
    }
}
