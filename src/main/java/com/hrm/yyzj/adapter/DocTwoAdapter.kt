/*
 * Binds each material entry to a list row that shows its numbered name and requirement. When both
 * the sample link and the empty-form link are non-blank, the row also shows a sample area: a
 * tappable image preview for picture links, or a downloadable file entry otherwise. Downloads go
 * through downloadC, which requests storage permissions, saves into the app storage directory,
 * opens the file and drives the one ProgressDialog built in init. Each click handler resets and
 * shows that dialog before calling downloadC. The dialog is dismissed on completion, on failure or
 * when permission is denied.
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
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.toast.CustomToast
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

class DocTwoAdapter(var activity: FragmentActivity, var rxPermissions: RxPermissions) : BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.item_doc_two_text) {

    /**
     * One dialog instance serves every row, so starting another download reuses and resets the
     * same bar.
     */
    lateinit var pd: ProgressDialog

    init {
        pd = ProgressDialog(activity)
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setMessage("正在下载......")
        pd.setCancelable(false)
        pd.setCanceledOnTouchOutside(false)
        // The max of 100 matches the percentage computed in onProgress.
        pd.max = 100
    }

    /**
     * 下载文件
     * */
    private fun downloadC(activity: FragmentActivity, url: String?, fileName: String) {
        // With several permissions, RxPermissions emits a single true only when all of them are
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        val downloadOkHttp = DownloadOkHttp()
                        // The caller builds the file name, so rows get distinct names through the
                        // position it includes.
                        val file = File(getAppStorageInSDCard(activity).absolutePath, fileName)
                        // The url is force-unwrapped, so a null link throws here instead of
                        // starting a download.
                        downloadOkHttp.download(activity.contentResolver, url!!, file, object : DownloadOkHttp.ProgressListener {
                            override fun onProgress(currentBytes: Long, totalBytes: Long, done: Boolean) {
                                // The dialog and toasts are only touched after the work is posted
                                // to the UI thread.
                                activity.runOnUiThread {
                                    // For example, 512 of 2048 bytes gives 0.25 × 100 = 25 on the
                                    // bar.
                                    pd.progress = (currentBytes.toFloat() / totalBytes * 100).toInt()
                                    if (done) {
                                        pd.dismiss()
                                        CustomToast.showToast(SampleApplicationLike.instance, fileName + "下载成功")
                                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            //适配安卓7.0
                                            FileProvider.getUriForFile(activity, activity.packageName, file)
                                        } else {
                                            Uri.fromFile(file)
                                        }
                                        //打开下载的文件
                                        val install = Intent(Intent.ACTION_VIEW)
                                        install.addCategory(Intent.CATEGORY_DEFAULT)
                                        // The read grant lets the receiving app open the content
                                        // URI, and NEW_TASK allows the launch outside a normal
                                        // task stack.
                                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        // The wildcard type leaves the choice of viewer to the
                                        // system.
                                        install.setDataAndType(uri, "*/*")
                                        activity.startActivity(install)
                                        try {
                                            // Scanning makes the saved file visible to media apps.
                                            // The completion callback ignores its results, and any
                                            // exception is only printed.
                                            MediaScannerConnection.scanFile(SampleApplicationLike.instance, arrayOf(file.absolutePath), null){
                                                    _, _ ->
                                            }
                                        } catch (e:Exception){
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }

                            override fun failed(msg: String?) {
                                activity.runOnUiThread {
                                    pd.dismiss()
                                    CustomToast.showToast(SampleApplicationLike.instance, "下载失败")
                                }
                            }
                        })
                    } else {
                        // The dialog was already shown by the click handler, so it must be closed
                        // here too.
                        pd.dismiss()
                        CustomToast.showToast(SampleApplicationLike.instance, "需要相应权限")
                    }
                }
    }


    override fun convert(helper: BaseViewHolder, bean: MaterialBean?) {
        // The position is zero-based, so the first row reads "(1)" followed by the name.
        helper.setText(R.id.tv_doc_name, "(" + (helper.adapterPosition + 1) + ")" + bean?.name)
        helper.setText(R.id.tv_remark, bean?.requirement)
        //下载点击部分
        val rlDown = helper.getView<View>(R.id.rl_doc_down)
        // The whole download area needs both links; if either one is blank it is hidden.
        if (bean?.materialSampleLink.isNullOrBlank() || bean?.emptyMaterialSampleLink.isNullOrBlank()) {
            rlDown.visibility = View.GONE
        } else {
            rlDown.visibility = View.VISIBLE
            // The sample link's extension decides between the image preview and the file download.
            val expanName = getExtensionName(bean?.materialSampleLink)
            val ivModel = helper.getView<SimpleDraweeView>(R.id.iv_model)
            val llDoc = helper.getView<View>(R.id.ll_doc_down)
            val llModel = helper.getView<View>(R.id.ll_model)
            // Rows are recycled, so both areas are hidden first and then only the matching one is
            // shown.
            llDoc.visibility = View.GONE
            llModel.visibility = View.GONE
            if (isValidPictureFile(expanName)) {
                llModel.visibility = View.VISIBLE
                // The image is requested at 200 × 120 dp.
                ImageLoaderHelper.loadFrescoNetImg(ivModel, bean?.materialSampleLink, Utils.dp2px(mContext, 200), Utils.dp2px(mContext, 120))
                ivModel.setOnClickListener {
                    // 300ms 内的重复点击忽略
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime is shared by every handler. If a tap is accepted at 1000 ms, a
                    // tap at 1200 ms is ignored and one at 1350 ms is accepted (350 > 300).
                    if (currentTimeMillis - lastClickTime > 300L || ivModel is Checkable) {
                        lastClickTime = currentTimeMillis
                        // The viewer opens on a one-item list at index 0.
                        ScanPhotoActivity.start(activity, arrayListOf(bean?.materialSampleLink), 0)
                    }
                }
            } else {
                llDoc.visibility = View.VISIBLE
                // The label leaves out the position, while the saved file name includes it. For
                // example, name "Form", position 3 and extension "pdf" save as the name, the
                // sample suffix and "3.pdf".
                helper.setText(R.id.tv_file_name, (bean?.name ?: null) + "_样本." + expanName)
                llDoc.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 300L || llDoc is Checkable) {
                        lastClickTime = currentTimeMillis
                        // The bar is reset first so it does not show the previous download's
                        // value.
                        pd.progress = 0
                        pd.show()
                        downloadC(activity, bean?.materialSampleLink, (bean?.name ?: null) + "_样本" + helper.adapterPosition + "." + expanName)
                    }
                }
            }
        }
        //空表下载
        val tvEmpty = helper.getView<View>(R.id.tv_empty_down)
        // This listener is attached in both branches above, whatever is chosen for the sample
        // area.
        tvEmpty.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300L || tvEmpty is Checkable) {
                lastClickTime = currentTimeMillis
                pd.progress = 0
                pd.show()
                // The extension comes from the empty-form link itself, not from the sample link.
                downloadC(activity, bean?.emptyMaterialSampleLink, bean?.name + "_空表" + helper.adapterPosition + "." + getExtensionName(bean?.emptyMaterialSampleLink))
            }
        }
    }


}
