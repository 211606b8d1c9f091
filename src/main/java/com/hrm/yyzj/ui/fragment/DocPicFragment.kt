/*
 * Shows a list of material rows and lets the user attach a photo from the camera or gallery, or a
 * non-picture file, to each row. It then uploads the attached files and either commits or drafts
 * them together with the items from the first page of SocialDocCommitActivity. A tap on a row
 * records changePosition and opens a picker. The picker's callback writes a local path into
 * adapter.data[changePosition]. Commit, save and the two extend methods then upload each local
 * path with uploadImgCoroutine, keep the returned value in writedValue, and act once a completion
 * counter reaches its target. Because changePosition is one shared field, only one pick can be in
 * flight at a time.
 */
package com.hrm.yyzj.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.PathUtils
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.DocThreeAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.getExtensionName
import com.hrm.yyzj.getExternalPicDir
import com.hrm.yyzj.http.HttpException
import com.hrm.yyzj.isValidPictureFile
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.ui.social.SocialDocCommitActivity
import com.hrm.yyzj.ui.social.SocialDocViewModel
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_doc_pic.*
import kotlinx.coroutines.launch
import java.io.File

/**
 * 附件相关材料
 */
class DocPicFragment(
    val picData: MutableList<MaterialBean>,
    val expressData: MutableList<MaterialBean>,
    val infoData: MutableList<MaterialBean>
) :
    LazyFragment<SocialDocViewModel>(), DocExtend<MaterialBean> {

    /**
     * Assigned only in onFragmentFirstVisible, so every method that reads it needs the first
     * visibility to have run; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: DocThreeAdapter

    /**
     * The row that the next camera, gallery or file result is written into; it is set by the row
     * listener before any dialog opens.
     */
    var changePosition = 0

    lateinit var tempFile: File

    val CAMERA = 100
    val GALLERY = 101

    override fun layoutRes(): Int {
        return R.layout.fragment_doc_pic
    }

    override fun providerVMClass(): Class<SocialDocViewModel> {
        return SocialDocViewModel::class.java
    }

    /**
     * 主动获取可用数据
     */
    override fun getCompleteDatas(): MutableList<MaterialBean> {
        // When picData is empty this returns a new empty list and never touches adapter, so it
        // works before the fragment has been shown.
        if (picData.isNotEmpty()) {
            return adapter.data
        }
        return mutableListOf()
    }
    /**
     * Cleared at the start of picCommit and picSave, then filled with the info-page items followed
     * by this page's rows before being serialized to JSON.
     */
    var mTempUploadList = mutableListOf<MaterialBean>()
    /**
     * Filled only by saveForExtend.
     */
    var mTempSaveList = mutableListOf<MaterialBean>()

    //暂存
    override fun getSaveList(): MutableList<MaterialBean> {
        return mTempSaveList
    }

    override fun onFragmentFirstVisible() {
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = DocThreeAdapter(requireActivity(), rxPermissions)
        adapter.bindToRecyclerView(rv)
        adapter.setNewData(picData)
        // Rows whose name contains "身份证", or whose sample link has a picture extension, get the
        // camera/gallery dialog; every other row gets the system chooser for any file type.
        adapter.uploadDocListener = object : DocThreeAdapter.UploadDocListener {
            override fun upload(bean: MaterialBean?, i: Int) {
                // Stored before any dialog opens, because the result callbacks run later and only
                // know the row through this field.
                changePosition = i
                if (adapter.data[changePosition].name?.contains("身份证") == true) {
                    showCameraAndGalleryDialog({
                    }, {
                        requestCameraPermissions("${System.currentTimeMillis()}.jpg")
                    }, {
                        requestGalleryPermissions()
                    })
                } else {
                    if (adapter.data[changePosition]?.emptyMaterialSampleLink.getExtensionName()
                            .isValidPictureFile()
                    ) {
                        showCameraAndGalleryDialog({
                        }, {
                            requestCameraPermissions("${System.currentTimeMillis()}.jpg")
                        }, {
                            requestGalleryPermissions()
                        })
                    } else {
                        requestPermissionWithTip(arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                            "浏览文件需要授予读写存储卡权限",
                            {
                                val intent = Intent(Intent.ACTION_GET_CONTENT)
                                intent.type = "*/*"
                                val wrapperIntent =
                                    Intent.createChooser(intent, "Choose File")
                                requestFileScan.launch(wrapperIntent)
                            },
                            {
                                showToast("需要授予相关权限")
                            })
                    }
                }
            }
        }
        // A non-empty expressData means another page follows, so only "next" is shown; otherwise
        // this is the last page and offers commit and save.
        if (expressData.isNotEmpty()) {
            ll_next.visibility = View.VISIBLE
            ll_commit.visibility = View.GONE
            ll_save.visibility = View.GONE
        } else {
            ll_next.visibility = View.GONE
            ll_commit.visibility = View.VISIBLE
            ll_save.visibility = View.VISIBLE
        }

        ll_commit.click() {
            picCommit()
        }
        ll_pre.click() {
            (mContext as SocialDocCommitActivity).switchTo1()
        }
        ll_save.click() {
            picSave()
        }
        ll_next.click() {
            (mContext as SocialDocCommitActivity).switchTo2()
        }
        // data is read as a String. "true" shows success, sets result code 100 and finishes the
        // activity, "false" shows failure, and any other value is ignored.
        mViewModel.mCommitMaterials.observe(this) {
            val status: String = it.data as String
            if (status == "true") {
                showToast("操作成功")
                activity?.apply {
                    setResult(100)
                    finish()
                }
            } else if (status == "false") {
                showToast("操作失败")
            }
        }
        // Closes the loading dialog opened by picSave and upload.
        mViewModel.mFinished.observe(this) {
            dismissLoading()
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires registration before the fragment
     * is created; a true result means the camera wrote the picture.
     */
    private val requestCameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                notifyAdapterPicData(getCameraUri())
            }
        }

    /**
     * The picked Uri is resolved to a path. Pictures are refused, and so is any file over 5 * 1024
     * * 1024 = 5,242,880 bytes, so a 6,000,000-byte file gets the size toast. Anything else
     * becomes the row's localPath.
     */
    private val requestFileScan =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                var path = PathUtils.getPath(mContext, result.data?.data)
                val file = File(path)
                if (path.isValidPictureFile()) {
                    showToast("请选择非图片格式")
                } else if (File(file.absolutePath).length() > 5 * 1024 * 1024) {
                    showToast("文件大小不超过5M")
                } else {
                    adapter.data[changePosition].localPath = file.absolutePath
                    adapter.notifyItemChanged(changePosition)
                }
            }
        }

    /**
     * Shared by the camera callback and used for picture results. A null, empty or non-picture
     * path is refused; otherwise the image is downscaled, rotated if needed and written under its
     * own name into the external picture directory.
     */
    internal fun notifyAdapterPicData(uri: Uri?) {
        var path = PathUtils.getPath(requireActivity(), uri)
        if (path.isNullOrEmpty() || path.getExtensionName().isValidPictureFile()
                .not()
        ) {
            showToast("文件格式错误")
        } else {
            var file = File(path)
            var bitmap = Utils.getSmallBitmap(path)
            bitmap = Utils.rotateBitmapInNeeded(path, bitmap)
            val disFile =
                File(requireActivity().getExternalPicDir(), file.name)
            // The bitmap is already in memory at this point, so if the source lives in that
            // directory under the same name it is replaced by the scaled copy.
            if (disFile.exists()) {
                disFile.delete()
            }
            val saveDis = Utils.saveBitmapToImgFile(bitmap, disFile)
            // If saving the bitmap returns null, the unscaled source file is kept as the row's
            // path.
            file = saveDis ?: file
            adapter.data[changePosition].localPath = file.absolutePath
            adapter.notifyItemChanged(changePosition)
        }
    }

    /**
     * The caller passes a name made of the current millisecond time plus ".jpg". The file is
     * created in the external picture directory, and its Uri from createImageUriAdapter10 is where
     * TakePicture writes.
     */
    private fun requestCameraPermissions(fileName: String) {
        requestPermissionWithTip(arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),
            "拍照需要获得相机和存储权限",
            {
                val tempFile =
                    File(requireActivity().getExternalPicDir(), fileName)
                requestCameraLauncher.launch(createImageUriAdapter10(tempFile))
            },
            {
                showToast("需要授予相关权限")
            })
    }

    private fun requestGalleryPermissions() {
        requestPermissionWithTip(arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),
            "浏览相册需要获得存储权限",
            {
                var callback = GalleryResultHandler(this)
                go2Gallery(callback)
            },
            {
                showToast("需要授予读写存储卡权限")
            })
    }

    /**
     * A row counts as filled when it has a local path or a file id. The first row lacking both
     * triggers a toast with its name and returns false, and an empty list returns true.
     */
    override fun isSelectComplete(): Boolean {
        for (bean in adapter.data) {
            if (bean?.localPath.isNullOrBlank() && bean?.writedValue.isNullOrBlank()) {
                showToast("请选择${bean?.name}")
                return false
            }
        }
        return true
    }

    /**
     * When the activity holds exactly two pages and the first is DocInfoFragment, an incomplete
     * info page sends the user back to page 1 and aborts. Otherwise its items are queued ahead of
     * this page's rows. With any other page count, only this page's rows go to upload.
     */
    private fun picCommit() {
        var list = (mContext as SocialDocCommitActivity).list
        mTempUploadList.clear()
        if (list.size == 2) {
            val infoFragment = list[0]
            if (infoFragment is DocInfoFragment) {
                if (infoFragment.isWriteComplete().not()) {
                    (mContext as SocialDocCommitActivity).switchTo1()
                    return
                }
                mTempUploadList.addAll(infoFragment.getCompleteDatas())
            }
        }
        upload()
    }

    /**
     * Gathers the info items like picCommit but without the completeness check. Rows are then
     * split into mShouldData, which have a local file still to upload, and mSuccessData, which
     * hold only a file id; rows with neither value join neither list.
     */
    private fun picSave() {
        var list = (mContext as SocialDocCommitActivity).list
        mTempUploadList.clear()
        if (list.size == 2) {
            val infoFragment = list[0]
            if (infoFragment is DocInfoFragment) {
                mTempUploadList.addAll(infoFragment.getCompleteDatas())
            }
        }
        showLoading(message = "正在暂存...", isCanCancel = true)
        var flag = 0
        mShouldData.clear()
        mSuccessData.clear()
        for (bean in adapter.data) {
            if (bean.localPath.isNullOrBlank().not()) {
                mShouldData.add(bean)
            } else if (bean.writedValue.isNullOrBlank().not() && bean?.localPath.isNullOrBlank()) {
                mSuccessData.add(bean)
            }
        }
        // The pictures go into the draft with the info items; a picture uploaded below has its file
        // id by the time the draft is sent.
        mTempUploadList.addAll(adapter.data)
        // When nothing needs uploading, whether because all rows already have ids or because no
        // row has a local file, the draft is sent at once.
        if (mSuccessData.size == adapter.data.size) {//图片已经保存
            mViewModel.tempSaveMaterials(Gson().toJson(mTempUploadList))
            return
        }
        if (mShouldData.size == 0) {
            mViewModel.tempSaveMaterials(Gson().toJson(mTempUploadList))
            return
        }
        // Each pending row gets its own coroutine, and the completion that brings flag to
        // mShouldData.size sends the draft; with 2 pending rows that happens on the second finish.
        for (bean in mShouldData) {
            launch {
                try {
                    var resultDoc =
                        mViewModel.uploadImgCoroutine(File(bean.localPath!!))
                    // A null result leaves writedValue unchanged but still counts toward flag.
                    if (resultDoc != null) {
                        bean.writedValue = resultDoc
                    }
                    flag += 1
                    if (flag == mShouldData.size && mSuccessData.isNotEmpty()) {
                        mViewModel.tempSaveMaterials(Gson().toJson(mTempUploadList))
                    } else if (flag == mShouldData.size && mSuccessData.isEmpty()) {
                        //保存材料
                        mViewModel.tempSaveMaterials(Gson().toJson(mTempUploadList))
                    }
                } catch (e: HttpException) {
                    // A failed row is not counted, so flag stays below mShouldData.size and the
                    // draft is not sent.
                    if (e.httpErrorMsg?.isNotEmpty() == true) {
                        showToast(e.httpErrorMsg)
                    }
                }
            }
        }
    }

    /**
     * Beans holding a file id and no local path count as done at once; every other bean is
     * uploaded, and the call that brings flag up to adapter.data.size sends the commit. Example:
     * with 3 items, 1 already uploaded, flag is 1 after the loop and the second upload to finish
     * brings it to 3. If any upload throws HttpException, flag never reaches the size and
     * nothing is committed.
     */
    private fun upload() {
        if (!isSelectComplete()) {
            return
        }
        // Dismissed by the mFinished observer.
        showLoading(message = "正在提交...", isCanCancel = true)
        var flag = 0
        for (bean in adapter.data) {
            if (bean.writedValue.isNullOrBlank().not() && bean.localPath.isNullOrBlank()) {
                flag += 1
                if (flag == adapter.data.size) {//保存材料
                    mTempUploadList.addAll(adapter.data)
                    mViewModel.commitMaterials(Gson().toJson(mTempUploadList))
                }
                continue
            }
            //上传图片
            launch {
                try {
                    // isSelectComplete has already rejected rows with neither value and rows with
                    // only a file id were skipped above, so each row here has a non-blank local
                    // path.
                    var resultDoc =
                        mViewModel.uploadImgCoroutine(
                            File(bean.localPath ?: "")
                        )
                    if (resultDoc != null) {
                        bean.writedValue = resultDoc
                    }
                    flag += 1
                    if (flag == adapter.data.size) {//保存材料
                        mTempUploadList.addAll(adapter.data)
                        mViewModel.commitMaterials(Gson().toJson(mTempUploadList))
                    }
                } catch (e: HttpException) {
                    if (e.httpErrorMsg?.isNotEmpty() == true) {
                        showToast(e.httpErrorMsg)
                    }
                }
            }
        }
    }

    /**
     * Scratch lists shared by picSave and saveForExtend, each of which clears them before
     * refilling.
     */
    var mShouldData = mutableListOf<MaterialBean>()
    var mSuccessData = mutableListOf<MaterialBean>()

    //不需要提交，暂存材料
    override fun saveForExtend() {
        var flag = 0
        mShouldData.clear()
        mSuccessData.clear()
        mTempSaveList.clear()
        for (bean in adapter.data) {
            if (bean.localPath.isNullOrBlank().not()) {
                mShouldData.add(bean)
            } else if (bean.writedValue.isNullOrBlank().not() && bean?.localPath.isNullOrBlank()) {
                mSuccessData.add(bean)
            }
        }
        // mTempSaveList holds every row that has a local file or a file id.
        mTempSaveList.addAll(mSuccessData)
        mTempSaveList.addAll(mShouldData)
        // Both early exits post "SAVE" at once; with 3 rows that all hold ids, mSuccessData.size
        // is 3 and no upload starts.
        if (mSuccessData.size == adapter.data.size) {//图片已经保存
            LiveEventBus.get<Any>("SAVE").post(true)
            return
        }
        if (mShouldData.size == 0) {
            LiveEventBus.get<Any>("SAVE").post(true)
            return
        }
        for (bean in mShouldData) {
            launch {
                try {
                    var resultDoc =
                        mViewModel.uploadImgCoroutine(File(bean.localPath!!))
                    if (resultDoc != null) {
                        bean.writedValue = resultDoc
                    }
                    flag += 1
                    // With 2 rows to upload, "SAVE" is posted on the second completion; a row that
                    // throws HttpException is not counted, so "SAVE" is not posted.
                    if (flag == mShouldData.size) {
                        LiveEventBus.get<Any>("SAVE").post(true)
                    }
                } catch (e: HttpException) {
                    if (e.httpErrorMsg?.isNotEmpty() == true) {
                        showToast(e.httpErrorMsg)
                    }
                }
            }
        }
    }

    //上传图片，全部完成后发送 upload 事件
    override fun uploadForExtend() {
        var flag = 0
        for (bean in adapter.data) {
            // Rows that already have a file id and no local file count immediately, so if every
            // row is like that the event is posted during this loop.
            if (bean.writedValue.isNullOrBlank().not() && bean.localPath.isNullOrBlank()) {
                flag += 1
                if (flag == adapter.data.size) {
                    LiveEventBus.get<Any>("upload").post(true)
                }
                continue
            }
            //上传图片
            launch {
                try {
                    var resultDoc =
                        mViewModel.uploadImgCoroutine(
                            File(bean.localPath ?: "")
                        )
                    if (resultDoc != null) {
                        bean.writedValue = resultDoc
                    }
                    flag += 1
                    // The target is adapter.data.size, so every row must either be skipped above
                    // or finish its upload before "upload" is posted.
                    if (flag == adapter.data.size) {
                        LiveEventBus.get<Any>("upload").post(true)
                    }
                } catch (e: HttpException) {
                    if (e.httpErrorMsg?.isNotEmpty() == true) {
                        showToast(e.httpErrorMsg)
                    }
                }
            }
        }
    }
}
