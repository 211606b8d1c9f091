/*
 * Shows MaterialBean entries either as a name/value text row or as an attachment row. For
 * attachments, the extension of writedValue decides between an inline preview that opens
 * ScanPhotoActivity and a download row that saves the file into the app's SD-card storage. One
 * ProgressDialog, built in init, serves every row. A click shows the dialog at zero, downloadC
 * requests permissions and downloads, and its callbacks update or dismiss the dialog on the UI
 * thread.
 */
package com.hrm.yyzj.adapter

import android.Manifest
import android.app.ProgressDialog
import android.media.MediaScannerConnection
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.toast.CustomToast
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.getAppStorageInSDCard
import com.hrm.yyzj.getExtensionName
import com.hrm.yyzj.http.DownloadOkHttp
import com.hrm.yyzj.isValidPictureFile
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import com.hrm.yyzj.util.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class SocialSeePicAdapter(activity: FragmentActivity, rxPermissions: RxPermissions) :
    BaseMultiItemQuickAdapter<MaterialBean, BaseViewHolder>(null) {

    /**
     * Filled from the constructor in init, before any binding. The activity is the dialog's
     * context, the download's content resolver source and the launcher for ScanPhotoActivity.
     */
    lateinit var activity: FragmentActivity
    lateinit var rxPermissions: RxPermissions
    /**
     * Non-cancellable, so it stays up until a progress callback, a failure or a permission denial
     * dismisses it.
     */
    private lateinit var pd: ProgressDialog

    init {
        this.activity = activity
        this.rxPermissions = rxPermissions

        pd = ProgressDialog(activity)
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setMessage("正在下载......")
        pd.setCancelable(false)//设置进度条是否可以按退回键取消
        pd.setCanceledOnTouchOutside(false)
        pd.setMax(100)

        // convert reaches these two layouts by switching on the same constants through
        // helper.itemViewType.
        addItemType(MaterialBean.CREATOR.TEXT, R.layout.item_social_see_text)
        addItemType(MaterialBean.CREATOR.IMG, R.layout.item_social_see_pic)
    }

    private fun downloadC(activity: FragmentActivity, url: String?, fileName: String) {
        // Storage permissions are requested on every download. The file is fetched only when all
        // of them are granted; otherwise the dialog already opened by the click is dismissed and
        // a toast is shown.
        rxPermissions
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    val dohttp = DownloadOkHttp()
                    val f = File(getAppStorageInSDCard(activity).absolutePath, fileName)
                    var cr = activity.contentResolver
                    dohttp.download(cr, url!!, f, object : DownloadOkHttp.ProgressListener {
                        override fun onProgress(progress: Long, total: Long, done: Boolean) {
                            activity.runOnUiThread {
                                // The float math keeps fractions, e.g. 512 of 2048 bytes gives
                                // 0.25 × 100 = 25 on the 0–100 scale set in init.
                                pd.setProgress((1.0f * progress / total * 100).toInt())
                                if (done) {
                                    pd.dismiss()
                                    CustomToast.showToast(activity, "${fileName}下载成功")

                                    try {
                                        // Asks the media scanner to index the new file. The
                                        // completion callback does nothing, and any exception is
                                        // only printed.
                                        MediaScannerConnection.scanFile(SampleApplicationLike.instance,
                                            arrayOf(f.absolutePath), null
                                        ) { path, uri ->

                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        }

                        override fun failed(error: String?) {
                            activity.runOnUiThread {
                                pd.dismiss()
                                CustomToast.showToast(SampleApplicationLike.instance, "下载失败")
                            }
                        }
                    })
                } else {
                    pd.dismiss()
                    CustomToast.showToast(SampleApplicationLike.instance, "需要相应权限")
                }
            }
    }

    override fun convert(helper: BaseViewHolder, item: MaterialBean?) {
        when (helper.itemViewType) {
            MaterialBean.CREATOR.IMG -> {
                helper.setText(R.id.tv_name, item?.name)
                val rl_pic = helper.getView<View>(R.id.rl_pic)
                val ll_doc_down = helper.getView<View>(R.id.ll_doc_down)
                // The same extension decides preview versus download here and also forms the
                // visible file name in tv_file_name.
                var end = item?.writedValue.getExtensionName()
                val iv = helper.getView<SimpleDraweeView>(R.id.iv_model)

                if (end.isValidPictureFile()) {
                    rl_pic.visibility = View.VISIBLE
                    ll_doc_down.visibility = View.GONE
                    helper.setText(R.id.tv_pic_name, item?.name + "图像")
                    // The preview is requested at 219×138 dp, converted to pixels for the current
                    // screen.
                    ImageLoaderHelper.loadFrescoNetImg(
                        iv,
                        item?.writedValue, Utils.dp2px(mContext, 219), Utils.dp2px(mContext, 138)
                    )
                    iv.setOnClickListener {
                        if (((System.currentTimeMillis() - lastClickTime > 300) || (iv is Checkable))) {
                            lastClickTime = System.currentTimeMillis()
                        } else {
                            return@setOnClickListener
                        }

                        ScanPhotoActivity.start(activity, arrayListOf(item?.writedValue), 0)
                    }
                } else {
                    rl_pic.visibility = View.GONE
                    ll_doc_down.visibility = View.VISIBLE
                    helper.setText(R.id.tv_file_name, "${item?.name}.${end}")
                    ll_doc_down.setOnClickListener {
                        if (((System.currentTimeMillis() - lastClickTime > 300) || (ll_doc_down is Checkable))) {
                            lastClickTime = System.currentTimeMillis()
                        } else {
                            return@setOnClickListener
                        }

                        // The progress is reset and the dialog is shown before the permission
                        // request because the denial branch in downloadC dismisses it.
                        pd.setProgress(0)
                        pd.show()
                        // The saved name is the item name, then （个人资料库）, then the extension. For
                        // example, 合同 with a .pdf value becomes 合同（个人资料库）.pdf.
                        downloadC(activity, item?.writedValue, "${item?.name}（个人资料库）.${item?.writedValue.getExtensionName()}")
                    }
                }
            }
            MaterialBean.CREATOR.TEXT -> {
                helper.setText(R.id.tv_name, item?.name)
                helper.setText(R.id.tv_value, item?.writedValue)
            }
        }
    }
}
