/*
 * Shows the logged-in user's name, mobile, company and avatar from UserInfoManager, and lets the
 * user replace the avatar with a camera shot or a gallery pick. A chosen image goes through
 * onActivityResult, where it is checked by extension, passed through Utils.getSmallBitmap and
 * rotateBitmapInNeeded, saved, and sent to uploadAvatarFile. The upload result then feeds
 * setAvatarFile, and that result updates the stored user data and the avatar view. initView must
 * run before any LiveData fires, because the observers read userData and binding.
 */
package com.hrm.yyzj.ui.person

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.PathUtils
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getExternalPicDir
import com.hrm.yyzj.getExtensionName
import com.hrm.yyzj.isValidPictureFile
import com.hrm.yyzj.databinding.ActivityPersonalBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.Customer
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.login.LoginCompanyActivity
import com.hrm.yyzj.ui.login.VerifyCodeActivity
import com.hrm.yyzj.util.ARouterUtils
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager
import com.hrm.yyzj.util.Utils
import java.io.File

@Route(path = "/fyw/app/personal", extras = ARouterUtils.LOGIN_NEED)
class PersonalInfoActivity: BaseVMActivity<BaseViewModel>() {
    private lateinit var binding: ActivityPersonalBinding
    /**
     * Assigned in initView, then changed and persisted when an avatar update succeeds.
     */
    lateinit var userData: UserData
    private var personalDataBean: Customer? = null

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    val CAMERA = 1000
    val GALLERY = 1001
    /**
     * Set only in tocamera, so the camera branch of onActivityResult checks isInitialized before
     * touching it.
     */
    lateinit var tempFile: File

    fun changeAvatar() {
        // The first lambda is empty, the second handles the camera choice and the third the
        // gallery choice.
        showCameraAndGalleryDialog({}, {
            // Before API 29 (Q) WRITE_EXTERNAL_STORAGE is asked for together with CAMERA; from Q
            // on, only CAMERA is requested.
            val per =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayListOf(
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) else arrayListOf(
                    Manifest.permission.CAMERA
                )
            // The list is spread into the vararg permissions; the lambda given here is what starts
            // tocamera.
            this@PersonalInfoActivity.requestPermissionWithTip(
                "为了拍照来更换头像，需要您授权相机权限",
                "您拒绝了相机权限，拍照功能将不可用",
                {
                    tocamera()
                }, *per.toTypedArray()
            )
        }, {
            // READ_MEDIA_IMAGES exists only from API 33; API 23-32 requests READ_EXTERNAL_STORAGE.
            // Below API 23, the picker opens without any permission request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this@PersonalInfoActivity.requestPermissionWithTip(
                    "为了进入相册来更换头像，需要您授权文件读取权限",
                    "您拒绝了文件读取权限，相册功能将不可用",
                    {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        startActivityForResult(intent, GALLERY)
                    }, if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                startActivityForResult(intent, GALLERY)
            }
        })
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    private fun initLiveData(){
        // A blank upload result hides the loading dialog with no message; otherwise the returned
        // value is passed on to setAvatarFile and the dialog stays up.
        mViewModel.mUploadFileLiveData.observe(this){
            if(it.data==null || it.data.isNullOrBlank()){
                dismissLoading()
                return@observe
            }
            mViewModel.setAvatarFile(it.data!!)
        }
        // Ends the two-step upload chain, so the loading dialog is always dismissed here.
        mViewModel.mSetAvatarLiveData.observe(this){
            dismissLoading()
            if(it.data!=null && it.data?.isNotBlank()==true){
                // The new URL is written into the cached user data and saved through setUserData,
                // so other screens reading UserInfoManager see it.
                userData.employeeUserInfo?.photoUrl= it.data
                UserInfoManager.instance.setUserData(userData,true)
                showToast("修改头像成功")
                // Reloads at 50x50, while initView first loads the avatar at 40x40.
                ImageLoaderHelper.loadFrescoNetImg(
                    binding.iv,
                    it.data,
                    50,
                    50,
                    asCircle = true
                )
            }else{
                showToast(it.errorMsg)
            }
        }

    }

    fun tocamera() {
        // This action string is the value of MediaStore.ACTION_IMAGE_CAPTURE.
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // A fixed name is used, so each capture overwrites the previous temporary file.
            tempFile = File(getExternalPicDir(this)?.absolutePath, "Temp_Camera_Avatar.jpg")
            var uri: Uri

            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
                // The authority passed is packageName, so it must match the FileProvider authority
                // declared in the manifest; a plain file Uri in an intent throws
                // FileUriExposedException from Android 7.0.
                FileProvider.getUriForFile(this, packageName, tempFile)
            } else {
                Uri.fromFile(tempFile)
            }
            // These flags let the camera app write the photo to the Uri and read it.
            intent.addFlags(
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addCategory("android.intent.category.DEFAULT")
            startActivityForResult(intent, CAMERA)
            isCamera = true
        } else {
            showToast("未找到存储卡，无法存储照片！")
        }
    }

    private fun upload(file: File){
        showLoading("正在上传头像", true)
        // The result arrives through mUploadFileLiveData in initLiveData.
        mViewModel.uploadAvatarFile(file)
    }
    /**
     * Holds the most recent file sent for upload.
     */
    var uploadFile:File?=null
    var isCamera = true

    override fun initView() {
        super.initView()
        // The cast ties this screen to the activity_personal layout returned by getLayoutResId.
        binding = bindVDB() as ActivityPersonalBinding
        binding.titleBar.tvTitle.text = "个人资料"
        userData = UserInfoManager.instance.getUserData()
        personalDataBean = userData.employeeUserInfo?.currentCustomer

        binding.tvName.text = userData.employeeUserInfo?.name
        binding.tvMobile.text = userData.employeeUserInfo?.mobile
        binding.tvCompanyName.text = personalDataBean?.customerName
        binding.tvCompanyName.click {
            // Passes the current user data as JSON to the company screen, with isLogin set to
            // true.
            LoginCompanyActivity.startActivity(
                this,
                GsonUtils.parseToJson(UserInfoManager.instance.getUserData()),
                isLogin = true
            )
        }
        binding.titleBar.back.click {
            finish()
        }
        binding.clChangePwd.click {
            VerifyCodeActivity.startActivity(this@PersonalInfoActivity,userData.employeeUserInfo?.mobile.toString())
        }
        ImageLoaderHelper.loadFrescoNetImg(
            binding.iv,
            userData.employeeUserInfo?.photoUrl,
            40,
            40,
            asCircle = true
        )
        binding.rlAvatar.click {
            changeAvatar()
        }
        // Observers are registered last, after userData and binding are ready.
        initLiveData()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //相册
        if (requestCode == GALLERY && resultCode == RESULT_OK && data != null) { //得到图片的全路径
            val uri = data.data
            // PathUtils turns the content Uri into a file path; a null or empty path is rejected
            // before any File is built.
            val picture_thumb = PathUtils.getPath(this, uri)
            if (picture_thumb == null || picture_thumb.isEmpty()) {
                showToast("图片格式错误")
                return
            }
            val file = File(picture_thumb)
            val type = getExtensionName(picture_thumb)
            if (!isValidPictureFile(type)) {
                showToast("图片格式错误")
                return
            }
            var bm: Bitmap? = Utils.getSmallBitmap(picture_thumb)
            bm = Utils.rotateBitmapInNeeded(picture_thumb, bm)
            // The processed bitmap is saved under the picked file's name in the external picture
            // directory; if saving returns null, the untouched original is uploaded instead.
            val f = Utils.saveBitmapToImgFile(bm, File(getExternalPicDir(this), file.name))
            uploadFile = f ?: file
            upload(uploadFile!!)
        } else if (resultCode == RESULT_OK && ::tempFile.isInitialized && tempFile.exists() && requestCode == CAMERA) { //拍照返回
            val type = getExtensionName(tempFile.absolutePath)
            if (!isValidPictureFile(type)) {
                showToast("图片格式错误")
                return
            }
            var bm: Bitmap? = Utils.getSmallBitmap(tempFile.absolutePath)
            bm = Utils.rotateBitmapInNeeded(tempFile.absolutePath, bm)
            // Here the processed bitmap overwrites tempFile itself, with tempFile as the fallback.
            val f = Utils.saveBitmapToImgFile(bm, tempFile)
            uploadFile = f ?: tempFile
            upload(uploadFile!!)
        } else if (requestCode == 100 && resultCode == 101) {
            finish()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_personal
    }
}
