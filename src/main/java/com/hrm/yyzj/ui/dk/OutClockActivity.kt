/*
 * Runs the field (外勤) clock-in screen: a Tencent map with a marker that follows positions posted
 * on the "post_out_position" event bus, a clock that ticks once per second, and a camera photo to
 * attach. Position fields written by the bus observer (locationResult, latitude, longitude,
 * addressName) are read by the ticker and by the form builder. Tapping the clock view needs a
 * located address, may warn about a rooted or suspect device, then goes through uploadFile,
 * getDKCircleInfo, the mDKCircleInfo observer, checkClockDialog and startClock, ending in
 * DkViewModel.outClock. The mOutQinModel observer then shows the success or failure dialog.
 * initData must set up the map and the loading dialog before any event or tap can reach the code
 * that uses them.
 */
package com.hrm.yyzj.ui.dk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.PathUtils
import com.ck.baseresoure.view.dialog.BaseDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.aliToken
import com.hrm.yyzj.click
import com.hrm.yyzj.getExternalPicDir
import com.hrm.yyzj.model.bean.DKCircleInfo
import com.hrm.yyzj.model.bean.PostPositionBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lahm.library.EasyProtectorLib
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat

class OutClockActivity : BaseVMActivity<DkViewModel>() {
    /**
     * Created on the first position event and moved on every later one.
     */
    private var myLocation: Marker? = null
    lateinit var tencentMap: TencentMap
    lateinit var dkBaseDialog: BaseDialog
    lateinit var dkFailBaseDialog: BaseDialog
    /**
     * Copied from each event's success flag; together with a non-blank addressName it decides
     * whether clocking is allowed and what the ticker displays.
     */
    var locationResult = false
    var Name: String? = null
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Lets the camera fly to the user only on the first fix, so later updates do not pull the map
     * back after the user has panned.
     */
    private var hasBack2Location = false
    val REQUEST_LOCATION = 100
    var addressName = ""
    /**
     * Displayed time in epoch millis: it starts from the "time" extra (or the device time), gains
     * 1000 per tick and is shifted forward on resume by the time spent paused.
     */
    var currentTime: Long = 0
    /**
     * Shows hours and minutes only, so 09:05:30 is displayed as "09:05".
     */
    var simpleDateFormat = SimpleDateFormat("HH:mm")
    lateinit var pb: ProgressBar
    lateinit var tv_content: TextView
    val CAMERA = 1000
    var isCamera = true
    private var dkCircleInfo: DKCircleInfo? = null
    /**
     * Sent as IsAnomaly; set by the clock-view handler just before uploadFile runs.
     */
    private var findSuspect: Boolean = false
    lateinit var tv_fail_reason: TextView

    private fun initLiveData() {
        // The observer is bound to this activity's lifecycle and reads tencentMap, so
        // initTencentMap must run first.
        LiveEventBus.get<Any>("post_out_position").observe(this) {
            (it as? PostPositionBean)?.let { positionBean ->
                locationResult = positionBean.success
                latitude = positionBean.latitude
                longitude = positionBean.longitude
                addressName = positionBean.address
                if (myLocation == null) {
                    myLocation = tencentMap.addMarker(
                            MarkerOptions(LatLng(positionBean.latitude, positionBean.longitude))
                                    .anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_out_location_current))
                                    .draggable(false)
                    )
                }
                if (!hasBack2Location) {
                    hasBack2Location = true
                    tencentMap.animateCamera(CameraUpdateFactory.newLatLng(LatLng(positionBean.latitude, positionBean.longitude)))
                }
                // Runs for the first event too, where it repeats the position the marker was just
                // created with.
                myLocation?.position = LatLng(positionBean.latitude, positionBean.longitude)
            }
        }
    }

    /**
     * One loading dialog is reused for every attempt: startClock resets its text and shows the
     * progress bar, and the success and failure paths hide both.
     */
    private fun initSuccessAndFailDialog() {
        val loadingView = View.inflate(this, R.layout.layout_loading_progress, null)
        pb = loadingView.findViewById(R.id.pb)
        tv_content = loadingView.findViewById(R.id.tv_content)
        dkBaseDialog = BaseDialog.with(this)
                .setView(loadingView)
                .setDismissNull(false)
                .setDimAmount(0.0f)
                .create()
    }

    private fun initTencentMap() {
        tencentMap = findViewById<MapView>(R.id.mapView).map
        tencentMap.isMyLocationEnabled = true//显示我的位置图标
        tencentMap.uiSettings.isZoomGesturesEnabled = true
        // Zoom is held between levels 14 and 18.
        tencentMap.maxZoomLevel = 18
        tencentMap.minZoomLevel = 14
        val myLocationStyle =
                MyLocationStyle()
                        .anchor(0.5f, 0.5f)
                        .icon(
                                BitmapDescriptorFactory.fromView(
                                        View.inflate(this, R.layout.layout_custom_infowindow, null)
                                )
                        ) // 设置我的位置图标
        tencentMap.setMyLocationStyle(myLocationStyle)
    }

    var tempFile: File? = null

    /**
     * The contract reports true once the camera has written to cameraUri. The photo is decoded
     * through getSmallBitmap with 720 and 1280, rotated if needed, and saved under the same name
     * in the external picture directory. If the save returns null, the raw capture is uploaded
     * instead.
     */
    private val requestCameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { it ->
        if (it) {
            val path = PathUtils.getPath(this, cameraUri)
            val file = File(path)
            val rotateBitmapInNeeded = Utils.rotateBitmapInNeeded(path, Utils.getSmallBitmap(path, 720, 1280))
            val tempUploadFile = File(getExternalPicDir(), file.name)
            // Clears any earlier copy with the same name before the new bitmap is written.
            if (tempUploadFile.exists()) {
                tempUploadFile.delete()
            }
            // This is the file startClock attaches and that uploadFile() requires to be present.
            uploadFile = Utils.saveBitmapToImgFile(rotateBitmapInNeeded, tempUploadFile) ?: file
            val ivCamera = findViewById<SimpleDraweeView>(R.id.iv_camera)
            ImageLoaderHelper.loadFrescoLocal(ivCamera, uploadFile?.absolutePath, Utils.dp2px(this@OutClockActivity, 60), Utils.dp2px(this@OutClockActivity, 60), true)
        }
    }

    internal fun requestCameraPermissions() {
        val permissions = mutableListOf<String>()
        // Below Android Q, write-storage permission is requested alongside the camera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            permissions.add(Manifest.permission.CAMERA)
        }
        val requestGrant = "为了拍照来外勤打卡，需要您授权相机和文件读取权限"
        val refuseTip = "您拒绝了相机或文件读取权限，拍照功能将不可用"
        requestPermissionWithTip(requestGrant, refuseTip, {
            // The name embeds currentTime, so captures taken at different ticker times get
            // different files.
            val cameraFile = File(getExternalPicDir(), "Temp_Camera_Out_Clock_$currentTime.jpg")
            requestCameraLauncher.launch(createImageUriAdapter10(cameraFile))
        }, *permissions.toTypedArray())
    }

    var uploadFile: File? = null

    /**
     * When isFreeClock is "1", the user chooses: the first option sends ClockType 1 and the second
     * sends 2. Any other value, null included, clocks at once with type 0.
     */
    private fun checkClockDialog(isFreeClock: String?) {
        var type = 0
        if ("1" == isFreeClock) {
            //判断上下班
            val view_ = View.inflate(this, R.layout.layout_choice_dk, null)
            val ll_up = view_.findViewById<View>(R.id.ll_up)
            val ll_down = view_.findViewById<View>(R.id.ll_down)
            val dialog = BaseDialog.with(this)
                    .setView(view_)
                    .create()
                    .show()
            ll_up.click {
                type = 1
                startClock(type)
                dialog.dismiss()
            }
            ll_down.click {
                type = 2
                startClock(type)
                dialog.dismiss()
            }
        } else {
            startClock(type)
        }
    }

    /**
     * Shows the loading dialog, then builds a multipart form from the photo, the position, the
     * remark and device details, and passes it to outClock. The result arrives through
     * mOutQinModel.
     */
    internal fun startClock(type: Int) {
        tv_content.text = "加载中..."
        pb.visibility = View.VISIBLE
        dkBaseDialog.show()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        uploadFile?.let {//上传文件
            // The part's file name is URL-encoded, so a name with spaces or non-ASCII characters
            // goes out in encoded form.
            builder.addFormDataPart("image", URLEncoder.encode(it.name, "UTF-8"), it.asRequestBody("image/*".toMediaType()))
        }
        builder.addFormDataPart("PersonID", personId)
        builder.addFormDataPart("location", addressName)
        builder.addFormDataPart("latitude", latitude.toString())
        builder.addFormDataPart("longitude", longitude.toString())
        builder.addFormDataPart("remark", findViewById<EditText>(R.id.et_mark).text.toString())
        builder.addFormDataPart("IsAnomaly", findSuspect.toString())
        builder.addFormDataPart("DeviceModel", Build.MODEL)
        builder.addFormDataPart("ClockType", type.toString())
        // Falls back to a fixed "unknown device" string when aliToken is null.
        aliToken?.let {
            builder.addFormDataPart("DeviceId", it)
        } ?: run {
            builder.addFormDataPart("DeviceId", "未知设备")
        }
        builder.addFormDataPart("DeviceName", deviceName)
        mViewModel.outClock(builder.build())
    }

    var openTime: Long = 0
    var closeTime: Long = 0
    var successTime: Long = 0

    /**
     * Refuses to clock within 5000 ms of successTime: with successTime 10000 and a current time of
     * 13000, the gap is 3000 and only a toast is shown. With a photo present, it asks for the
     * clock-circle info with the dialog flag set, and that reply triggers checkClockDialog.
     */
    internal fun uploadFile() {
        if (System.currentTimeMillis() - successTime < 5000) {
            showToast(R.string.success_time_dk)
            return
        }
        if (uploadFile != null) {
            mViewModel.getDKCircleInfo(personId, deviceName, true)
        } else {
            showToast("请拍照上传")
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_out_clock

    override fun providerVMClass(): Class<DkViewModel> = DkViewModel::class.java

    override fun initData() {
        super.initData()
        // Falls back to the device clock when the caller passes no time.
        currentTime = intent.getLongExtra("time", System.currentTimeMillis())
        myRunnable = MyRunnable()
        // Starts the ticker at once; onResume skips its restart on this first pass through
        // isFirst.
        handler.post(myRunnable!!)
        initTencentMap()
        initSuccessAndFailDialog()
        initLiveData()
        findViewById<FywTextView>(R.id.tv_title).text = "外勤打卡"
        findViewById<FrameLayout>(R.id.back).click { finish() }
        findViewById<SimpleDraweeView>(R.id.iv_camera).click {
            requestCameraPermissions()
        }
        // Clocking is allowed only after a successful fix with a non-blank address; until then the
        // user just sees "locating".
        findViewById<ConstraintLayout>(R.id.cl_dk_view).click(View.OnClickListener {
            if (locationResult && addressName.isNotBlank()) {
                //上传文件 打卡
                if (EasyProtectorLib.checkIsRoot() || Constants.findSuspect) {
                    findSuspect = true
                    BaseDialog.with(this)
                            .setContentMsg("检测到手机已ROOT或运行环境异常将被后台记录\n（若无异常忽略此提示）")
                            .setPositiveMsg("立即打卡") {
                                uploadFile()
                            }
                            .setNegativeMsg("暂不打卡")
                            .create().show()
                } else {
                    findSuspect = false
                    uploadFile()
                }
            } else {
                showToast("正在定位...")
            }
        }, 1000L)
        // A null payload and a payload that reports failure both end in the failure dialog; only
        // the second also shows the server message.
        mViewModel.mOutQinModel.observe(this) {
            if (it.data != null) { //打卡结果
                if (it.data.isSuccess) {
                    showOutSuccess()
                } else {
                    showToast(it.data.message)
                    outClockFail()
                }
            } else {
                outClockFail()
            }
        }
        // Successful data is cached in dkCircleInfo. The clock choice opens whenever isShowDialog
        // is set, even after a failure, in which case isFreeClock is null and type 0 is used.
        mViewModel.mDKCircleInfo.observe(this) {
            if (it != null && it.data != null) {
                if (it.data.isSuccess) { //获取实时的数据
                    dkCircleInfo = it.data
                } else {
                    showToast(it.data.message)
                }
            }
            if (it.isShowDialog) {
                checkClockDialog(it?.data?.jsonContent?.isFreeClock)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // After returning from the location request, warns the user if location services are
            // still off.
            REQUEST_LOCATION -> if (!Utils.isLocationEnabled(this)) {
                showToast(R.string.locaiton_fail_permission)
            }
        }
    }

    var handler = Handler()

    var myRunnable: MyRunnable? = null
    var isFirst = true

    override fun onStop() {
        super.onStop()
        if (findViewById<MapView>(R.id.mapView) != null) {
            findViewById<MapView>(R.id.mapView).onStop()
        }
    }

    /**
     * Drops the photo if its file has vanished while the activity was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (uploadFile != null) {
            if (!uploadFile!!.exists()) {
                uploadFile = null
            }
        }
        findViewById<MapView>(R.id.mapView).onResume()
        if (!isFirst) {
            isPause = false
            openTime = System.currentTimeMillis()
            // Adds the paused interval: if currentTime was 09:00:00 and the pause lasted 120000
            // ms, it becomes 09:02:00 before the ticker restarts.
            currentTime = currentTime + openTime - closeTime
            myRunnable?.let { myRunnable ->
                handler.removeCallbacks(myRunnable)
                handler.post(myRunnable)
            }
        }
        isFirst = false
    }

    var isPause = false

    override fun onPause() {
        super.onPause()
        closeTime = System.currentTimeMillis()
        // Setting isPause stops the ticker from rescheduling itself, and removing the callback
        // cancels the tick already queued.
        isPause = true
        myRunnable?.let { handler.removeCallbacks(it) }
        if (findViewById<MapView>(R.id.mapView) != null) {
            findViewById<MapView>(R.id.mapView).onPause()
        }
    }

    inner class MyRunnable : Runnable {
        override fun run() {
            // Each run adds 1000 ms to the displayed time and reposts itself one second later, so
            // the display advances by counting ticks, not by reading the device clock.
            currentTime += 1000L
            if (locationResult && addressName.isNotBlank()) {
                findViewById<ImageView>(R.id.iv_dk_type).setImageResource(R.mipmap.icon_waiqin_camera)
                findViewById<FywTextView>(R.id.tv_time).text = simpleDateFormat.format(currentTime)
                findViewById<FywTextView>(R.id.tv_dk).text = "外勤打卡"
                findViewById<FywTextView>(R.id.tv_address).text = "我的位置：\n$addressName"
            } else {
                findViewById<ImageView>(R.id.iv_dk_type).setImageResource(R.mipmap.icon_dk_not_location)
                findViewById<FywTextView>(R.id.tv_dk).text = "当前定位"
                findViewById<FywTextView>(R.id.tv_time).text = "获取失败"
                findViewById<FywTextView>(R.id.tv_address).text = "定位失败,请检查网络或定位权限是否正常"
            }
            if (!isPause) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<MapView>(R.id.mapView) != null) {
            findViewById<MapView>(R.id.mapView).onDestroy()
        }
        // Passing null clears every pending callback and message on this handler, including the
        // ticker.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Hides the progress bar, closes the loading dialog and shows the failure layout in a separate
     * dialog.
     */
    fun outClockFail() {
        pb.visibility = View.INVISIBLE
        dkBaseDialog.dismissNoNull()
        val view = View.inflate(this, R.layout.layout_loading_dk_fail, null)
        tv_fail_reason = view.findViewById(R.id.tv_fail_reason)
        BaseDialog.with(this)
                .setView(view)
                .setDimAmount(0.0f)
                .create()
                .show()
    }

    fun showOutSuccess() {
        pb.visibility = View.INVISIBLE
        dkBaseDialog.dismissNoNull()
        val view = View.inflate(this, R.layout.layout_dk_success, null)
        // The key listener returns true for the back key, so the dialog can only be closed with
        // the confirm button.
        val showDialog = BaseDialog.with(this)
                .setView(view)
                .setCanceledOnTouchOutside(false)
                .setCanceledInContentView(false)
                .setListener { dialog, i, event ->
                    i == KeyEvent.KEYCODE_BACK //return true 拦截按钮 否则不拦截
                }
                .create()
                .show()
        val tv_sure = view.findViewById<View>(R.id.tv_sure)
        tv_sure.click {
            showDialog.dismiss()
            // Confirming returns RESULT_OK to the caller and closes the screen.
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Tells other observers that a field clock-in succeeded.
        LiveEventBus.get<Any>("post_out_position_success").post(true)
    }

    /**
     * Turns off swipe-to-close for this screen.
     */
    override fun canSwipe(): Boolean = false

}
