/*
 * Runs a feedback form: the user ticks one of three categories, describes the problem and may
 * attach pictures picked from the gallery, then submits everything as one multipart form. Each
 * picked picture is shrunk, rotated if needed and saved as a copy, and its path goes into
 * dataTemp, the same list the image grid adapter draws from. commit builds and sends the form on
 * the IO dispatcher and switches to Main for every UI change. After a successful submit the
 * success screen opens for a result: code 1 closes this screen, code 2 clears the form. Copies
 * still listed when the screen is destroyed are deleted.
 */
package com.hrm.yyzj.ui.person

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.provider.MediaStore
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.PathUtils
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getExternalPicDir
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.hideKeyBoard
import com.hrm.yyzj.isValidPictureFile
import com.hrm.yyzj.userBean
import com.hrm.yyzj.adapter.ImageShowAdapter
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.Utils
import java.io.File
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_suggest.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 客服反馈
 */
class SuggestActivity : BaseVMActivity<BaseViewModel>() {
    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    val GALLERY: Int = 101
    /**
     * Request code for the success screen, whose result codes 1 and 2 are handled in
     * onActivityResult.
     */
    val SUCCESS: Int = 102
    /**
     * Chosen category: -1 means none, and 0 to 2 are set by tv_one to tv_three; it is sent as
     * feedbackType, and submitting is refused while it is -1.
     */
    var suggest = -1

    var first = true

    private lateinit var adapter: ImageShowAdapter
    /**
     * The adapter gets this very list, so adding or clearing paths and then calling
     * notifyDataSetChanged is how the grid is kept in step.
     */
    var dataTemp = mutableListOf<String>()
    var changePosition = 0

    override fun getLayoutResId(): Int = R.layout.activity_suggest

    override fun providerVMClass(): Class<BaseViewModel> = BaseViewModel::class.java


    fun commit(){
        showLoading()
        launch{
            withContext(Dispatchers.IO){
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                var file: File
                dataTemp.forEach {
                    file= File(it)
                    // The file name is URL-encoded in UTF-8, so for example "a b.jpg" is sent as
                    // "a+b.jpg".
                    builder.addFormDataPart("files[]",URLEncoder.encode(file.name,"UTF-8"),file.asRequestBody("image/*".toMediaType()))
                }
                builder.addFormDataPart("content",et_suggest.text.toString())//反馈内容
                builder.addFormDataPart("feedbackType",suggest.toString())
                // When userBean or the field is null, toString on the nullable value gives the
                // text "null", and that text is what gets sent.
                builder.addFormDataPart("name",userBean?.realName.toString())
                builder.addFormDataPart("companyID",userBean?.customerId.toString())
                builder.addFormDataPart("IDCard",userBean?.idNumber.toString())
                try {
                    // Every UI call after the request is wrapped in withContext(Main), because
                    // this code runs on the IO dispatcher.
                    val result=FywRetrofitClient.service.commitSuggest("https://api.example/api/App/Feedback",builder.build())
                    if (result.isSuccess){
                        withContext(Dispatchers.Main){
                            dismissLoading()
                            startActivityForResult(Intent(this@SuggestActivity,SuggestSuccessActivity::class.java),SUCCESS)
                        }
                    }else {
                        withContext(Dispatchers.Main){
                            dismissLoading()
                            showToast("提交反馈失败")
                        }
                    }
                }catch (e:Exception){
                    withContext(Dispatchers.Main){
                        dismissLoading()
                        showToast("提交反馈失败")
                    }
                }
            }

        }

    }

    override fun initView() {
        super.initView()

        tv_title.text = "我要反馈"
        back.click {
            finish()
        }
        // The three category handlers work the same way: each shows only its own tick image and
        // sets suggest to 0, 1 or 2.
        tv_one.click {
            iv_one.visibility = View.VISIBLE
            iv_two.visibility = View.GONE
            iv_three.visibility = View.GONE
            suggest = 0
        }
        tv_two.click {
            iv_one.visibility = View.GONE
            iv_two.visibility = View.VISIBLE
            iv_three.visibility = View.GONE
            suggest = 1
        }
        tv_three.click {
            iv_one.visibility = View.GONE
            iv_two.visibility = View.GONE
            iv_three.visibility = View.VISIBLE
            suggest = 2
        }

        // Pictures show in a vertical grid three columns wide.
        rv.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        adapter = ImageShowAdapter(dataTemp)
        rv.adapter = adapter
        adapter.imageItemClickListner = object : ImageShowAdapter.ImageItemClickListner {
            // Storage permissions are requested on every tap; the gallery opens only when they are
            // granted, and otherwise a toast explains why not.
            override fun add(position: Int) {
                rxPermissions.request(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            changePosition = position
                            var intentAlbum = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            startActivityForResult(intentAlbum, GALLERY)
                        } else {
                            showToast("需要授予读写存储卡权限")
                        }
                    }
            }

            override fun watch(position: Int) {
            }
        }


        // post waits until the layout is done, so the scroll to the top and the keyboard hiding
        // act on a measured view.
        scroll_view_suggest.post {
            scroll_view_suggest.fullScroll(NestedScrollView.FOCUS_UP);
            hideKeyBoard(et_suggest)
        }
        //监听软键盘的状态
        scroll_view_suggest.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            //可见区域的临时对象
            val r = Rect()
            //取得scrollView对象
            val scrollView = scroll_view_suggest
            //当前活动窗体的尺寸
            scrollView.getWindowVisibleDisplayFrame(r)
            //如果除软键盘以外的高度差有100以上，看做软键盘唤起
            val mainVisibleHeight = scrollView.rootView.height - r.bottom
            // mainVisibleHeight is the window height hidden below the visible frame; for example a
            // root of 2000 and r.bottom of 1200 give 800, which counts as the keyboard being open.
            if (mainVisibleHeight > 100) {
                //取得当前焦点对象的位置坐标
                val loc = IntArray(2)

                // With no focused view there is nothing to reveal, so nothing scrolls.
                val currentFocusView = this@SuggestActivity.currentFocus
                if (currentFocusView != null) {
                    currentFocusView!!.getLocationInWindow(loc)
                    //计算出软键盘要遮蔽输入框的高度
                    val cover = loc[1] + currentFocusView!!.height - r.bottom
                    //焦点控件底部到屏幕底部的距离
                    val ends = getScreenHeight(this@SuggestActivity) - (loc[1] + currentFocusView!!.height)
                    //判断如果软键盘高度大于输入框离底部的高度则滑动该差值
                    if (r.bottom < loc[1] + currentFocusView!!.height && ends < mainVisibleHeight) {
                        // Example: a focus top of 1100 and a height of 200 give a bottom of 1300;
                        // with r.bottom at 1200, cover is 100; on a 2000 screen, ends is 700,
                        // which is below the hidden 800, so the scroll goes to the absolute
                        // position y=100.
                        scrollView.scrollTo(0, cover)
                    }
                }

            }
        })

        // Checks run in order, category first and then content; text made only of whitespace
        // counts as blank.
        btn_commit.click {
            if (suggest == -1) {
                showToast("请选择遇到问题的分类")
                return@click
            }
            var editContent = et_suggest.text.toString()
            if (editContent.isBlank()) {
                showToast("请描述您遇到的问题")
                return@click
            }

            commit()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == GALLERY && resultCode == Activity.RESULT_OK && intent != null) {
            val selectedImage = intent.data
            val finalFile: String
            // The picked uri is turned into a file path; a null or empty path shows the file error
            // toast.
            val path = PathUtils.getPath(this, selectedImage)
            if (path != null && !path.isEmpty()) {
                // A path that fails the picture-file check is rejected and nothing is added.
                if (!path.isValidPictureFile()) {
                    showToast("请选择图片格式")
                } else {
                    var f = File(path)
                    val bitmap = Utils.getSmallBitmap(path)//获取小图
                    val rotateBitmap = Utils.rotateBitmapInNeeded(path, bitmap)
                    // The copy's name starts with Temp_Pick_Suggest_, which is what onDestroy
                    // matches; if saving the copy returns null, the original path is kept instead.
                    finalFile = Utils.saveBitmapToImgFile(rotateBitmap, File(getExternalPicDir(this), "Temp_Pick_Suggest_" + System.currentTimeMillis() + ".jpg"))?.absolutePath ?: f.absolutePath
                    dataTemp.add(finalFile)
                    adapter.notifyDataSetChanged()
                }
            } else {
                showToast("文件错误")
            }
        } else if (requestCode == SUCCESS) {
            // Result 1 closes this screen, result 2 resets the category, text and pictures to
            // their start state, and any other code changes nothing.
            if (resultCode == 1) {
                finish()
            } else if (resultCode == 2) {
                suggest = -1
                iv_one.visibility = View.GONE
                iv_two.visibility = View.GONE
                iv_three.visibility = View.GONE
                et_suggest.setText("")
                dataTemp.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // Removes the resized copies made for this form before the activity is torn down. A picked
        // file kept under its own path is the user's, so it stays.
        dataTemp.filter { File(it).name.startsWith("Temp_Pick_Suggest_") }.forEach {
            ImageLoaderHelper.deleteTempFile(it)
        }
        super.onDestroy()
    }
}
