/*
 * Binds each MaterialBean to one row of a document checklist, showing its sample, an optional
 * blank attachment and the user's upload. Each bind hides the optional views, then shows them
 * again from the bean's links. A local pick takes priority over an uploaded value. Sample and
 * attachment taps go through downloadC, which asks for storage permission, streams the file while
 * driving the shared ProgressDialog, then opens and media-scans it. Upload taps only hand the bean
 * to uploadDocListener, and every tap handler shares the global lastClickTime debounce.
 */
package com.hrm.yyzj.adapter

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.toast.CustomToast
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.getAppStorageInSDCard
import com.hrm.yyzj.getExtensionName
import com.hrm.yyzj.isValidPictureFile
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.http.DownloadOkHttp
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import com.hrm.yyzj.util.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

/**
 * The activity is kept for permission prompts, UI-thread posting and launching viewers; one
 * ProgressDialog built in init serves every download.
 */
class DocThreeAdapter(activity: FragmentActivity, rxPermissions: RxPermissions) :
    BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.item_doc_three_text) {

    var activity: FragmentActivity = activity
    var rxPermissions: RxPermissions = rxPermissions

    /**
     * Set by the host screen; while it is null, an upload tap still updates lastClickTime but does
     * nothing else.
     */
    var uploadDocListener: UploadDocListener? = null

    interface UploadDocListener {
        /**
         * position is the holder's adapterPosition at tap time, which is RecyclerView.NO_POSITION
         * (-1) if the row is no longer bound.
         */
        fun upload(bean: MaterialBean?, position: Int)
    }

    /**
     * Shared by all rows; max is 100, so progress is a percentage, and it cannot be cancelled by
     * the user.
     */
    internal var pd: ProgressDialog

    init {
        pd = ProgressDialog(activity)
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setMessage("正在下载......")
        pd.setCancelable(false)
        pd.setCanceledOnTouchOutside(false)
        pd.max = 100
    }

    /**
     * Nothing runs until the user answers the permission prompt; url must be non-null by then,
     * because the !! below throws on null.
     */
    internal fun downloadC(activity: FragmentActivity, url: String?, fileName: String) {
        // RxPermissions emits a single true only when both permissions are granted.
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe{ grant ->
                if (grant) {
                    val download = DownloadOkHttp()
                    pd.show()
                    val file = File(getAppStorageInSDCard(activity).absolutePath, fileName)
                    // Each callback posts to the UI thread before touching the dialog or showing a
                    // toast.
                    download.download(activity.contentResolver, url!!, file, object : DownloadOkHttp.ProgressListener {
                        override fun failed(error: String?) {
                            activity.runOnUiThread {
                                pd.dismiss()
                                CustomToast.showToast(SampleApplicationLike.instance, "下载失败")
                            }
                        }

                        override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                            activity.runOnUiThread {
                                // The division is done in float, so 512 of 2048 bytes gives 0.25 *
                                // 100 = 25 rather than an integer 0; a contentLength of zero or
                                // less does not give a meaningful percentage.
                                pd.progress = (bytesRead / contentLength.toFloat() * 100).toInt()
                                if (done) {
                                    pd.dismiss()
                                    CustomToast.showToast(SampleApplicationLike.instance, "$fileName" + "下载成功")

                                    val apkUri =
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            FileProvider.getUriForFile(activity, activity.packageName, file)
                                        } else {
                                            Uri.fromFile(file)
                                        }

                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                                    // The read grant lets the chosen viewer open the content URI.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // The wildcard type leaves the choice of app to the system,
                                    // whatever the file extension.
                                    intent.setDataAndType(apkUri, "*/*")
                                    activity.startActivity(intent)

                                    try {
                                        // Indexes the new file so gallery and file apps can see
                                        // it; the completion callback is empty.
                                        MediaScannerConnection.scanFile(
                                            SampleApplicationLike.instance,
                                            arrayOf(file.absolutePath),
                                            null
                                        ) { path, uri -> }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            }
                        }
                    })
                } else {
                    CustomToast.showToast(SampleApplicationLike.instance, "需要相应权限")
                }
            }
    }

    /**
     * Row label is 1-based: position 0 with name "Contract" shows "(1)Contract".
     */
    override fun convert(helper: BaseViewHolder, bean: MaterialBean?) {
        bean?.let {
            helper.setText(R.id.tv_doc_name, "(${helper.adapterPosition + 1})${bean.name}")
            helper.setText(R.id.tv_remark, bean.requirement)

            val tvEmptyDown = helper.getView<View>(R.id.tv_empty_down)
            val tvRemarkFile = helper.getView<TextView>(R.id.tv_remark_file)

            val ivModel = helper.getView<SimpleDraweeView>(R.id.iv_model)
            val llDocDown = helper.getView<View>(R.id.ll_doc_down)
            val tvFileName = helper.getView<TextView>(R.id.tv_file_name)

            val llModel = helper.getView<View>(R.id.ll_model)

            val ivUpload = helper.getView<SimpleDraweeView>(R.id.iv_upload)
            val tvUploadFileName = helper.getView<TextView>(R.id.tv_upload_file_name)

            // Taken from the sample link and reused both for the image check and for the saved
            // file name.
            val extensionName = bean.materialSampleLink.getExtensionName()

            // Holders are recycled, so every optional view is hidden first; without this, a
            // previous row's preview or file name would remain visible.
            llDocDown.visibility = View.GONE
            llModel.visibility = View.GONE
            ivUpload.visibility = View.GONE
            tvUploadFileName.visibility = View.GONE

            // clicks within 300 ms of the previous one are ignored
            llDocDown.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is global, so a tap on any row within 300 ms of any other tap is
                // dropped; views that are Checkable skip the check.
                if (currentTimeMillis - lastClickTime > 300 || llDocDown is Checkable) {
                    lastClickTime = currentTimeMillis
                    // Clears the last download's percentage before the dialog reappears.
                    pd.progress = 0
                    // Saved as name plus "_样本." plus extension, e.g. "Contract_样本.pdf" when the
                    // link's extension is pdf.
                    downloadC(activity, bean.materialSampleLink, "${bean.name}_样本.${extensionName}")
                }
            }

            val llDocUp = helper.getView<View>(R.id.ll_doc_up)
            llDocUp.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300 || llDocUp is Checkable) {
                    lastClickTime = currentTimeMillis
                    uploadDocListener?.upload(bean, helper.adapterPosition)
                }
            }

            tvEmptyDown.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300 || tvEmptyDown is Checkable) {
                    lastClickTime = currentTimeMillis
                    pd.progress = 0
                    // Shadows the outer value: the attachment's extension comes from its own link,
                    // not the sample link.
                    val extensionName = bean.emptyMaterialSampleLink.getExtensionName()
                    downloadC(activity, bean.emptyMaterialSampleLink, "${bean.name}_附件.${extensionName}")
                }
            }

            // The attachment button appears only when the bean has a non-blank attachment link.
            if (bean.emptyMaterialSampleLink.isNullOrBlank()) {
                tvEmptyDown.visibility = View.GONE
            } else {
                tvEmptyDown.visibility = View.VISIBLE
            }

            //上传模板
            if (!bean.localPath.isNullOrBlank()) {
                //本地文件
                if (isValidPictureFile(bean.localPath.getExtensionName())) {
                    ivUpload.visibility = View.VISIBLE
                    // Drops any cached image for this path so that a newly picked file is not
                    // shown from stale cache; the load itself is posted 300 ms later.
                    Fresco.getImagePipeline().evictFromCache(Uri.parse("file://${bean.localPath}"))
                    ivUpload.postDelayed(Runnable {
                        ImageLoaderHelper.loadFrescoLocal(
                            ivUpload,
                            bean.localPath,
                            Utils.dp2px(mContext, 200),
                            Utils.dp2px(mContext, 120))
                    }, 300)
                } else {
                    tvUploadFileName.visibility = View.VISIBLE
                    // Only the file's own name is shown, without its directory.
                    tvUploadFileName.text = File(bean.localPath).name
                }
            } else {
                // Only consulted when there is no local pick.
                if (!bean.writedValue.isNullOrBlank()) {
                    //已上传
                    if (isValidPictureFile(bean.writedValue.getExtensionName())) {
                        ivUpload.visibility = View.VISIBLE
                        ImageLoaderHelper.loadFrescoNetImg(
                            ivUpload,
                            bean.writedValue,
                            Utils.dp2px(mContext, 200),
                            Utils.dp2px(mContext, 120))
                    } else {
                        tvUploadFileName.visibility = View.VISIBLE
                        // E.g. name "Contract" with an uploaded "docx" value shows
                        // "Contract（已上传）.docx".
                        tvUploadFileName.text = bean.name + "（已上传）." + bean.writedValue.getExtensionName()
                    }
                }
            }

            //下载样本
            if (!bean.materialSampleLink.isNullOrBlank()) {
                // Image samples get an inline preview that opens full screen; any other type gets
                // the download row instead.
                if (isValidPictureFile(extensionName)) {
                    llModel.visibility = View.VISIBLE
                    // Requirement text for image samples; it is only displayed and not checked
                    // here.
                    tvRemarkFile.text = "图片格式：png、jpg、bmp、gif、jpeg,大小要求：图片清晰且不超过5M"

                    val width = Utils.dp2px(mContext, 200)
                    val height = Utils.dp2px(mContext, 120)
                    ImageLoaderHelper.loadFrescoNetImg(ivModel, bean.materialSampleLink, width, height)

                    ivModel.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime > 300 || ivModel is Checkable) {
                            lastClickTime = currentTimeMillis
                            // Opens the viewer on a one-item list, starting at index 0.
                            ScanPhotoActivity.start(activity, arrayListOf(bean.materialSampleLink), 0)
                        }
                    }

                } else {
                    llDocDown.visibility = View.VISIBLE
                    // Matches the name downloadC will save the sample under.
                    tvFileName.text = bean.name + "_样本." + extensionName
                    // Requirement text for non-image samples; like the image text, it is only
                    // displayed.
                    tvRemarkFile.text = "格式要求：非图片格式，大小要求：5M"

                    // For a non-image sample, this replaces any upload file name set above. The
                    // "（已上传）" suffix uses the uploaded file's extension.
                    if (!bean.localPath.isNullOrBlank()) {
                        tvUploadFileName.visibility = View.VISIBLE
                        tvUploadFileName.text = File(bean.localPath).name
                    } else {
                        if (!bean.writedValue.isNullOrBlank()) {
                            tvUploadFileName.visibility = View.VISIBLE
                            tvUploadFileName.text = bean.name + "（已上传）." + bean.writedValue.getExtensionName()
                        }
                    }
                }
            }
        }
    }
}
