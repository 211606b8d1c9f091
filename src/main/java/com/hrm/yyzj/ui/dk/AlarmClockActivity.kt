/*
 * Shows an attendance clock screen on a map. It fetches the allowed clock areas and shift details,
 * draws each area as a circle, and follows the device position published on the
 * "post_out_position" event bus channel. That position decides whether a tap on the clock button
 * takes the in-area path (neiqinPost, then a clock request through DkViewModel) or the out-of-area
 * path (OutClockActivity). Replies arrive through the observers registered in initLiveData, which
 * refresh the morning and evening record cards and show success or retry hints. A server-based
 * time in currentTime is advanced each second by MyRunnable, stopped in onPause and caught up in
 * onResume.
 */
package com.hrm.yyzj.ui.dk

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.Address
import com.hrm.yyzj.model.bean.DKCircleInfo
import com.hrm.yyzj.model.bean.PostPositionBean
import com.hrm.yyzj.model.bean.TodayClockBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lahm.library.EasyProtectorLib
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import kotlinx.android.synthetic.main.fragment_clock_record.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AlarmClockActivity : BaseVMActivity<DkViewModel>() {

    /**
     * Request codes checked in onActivityResult; REQUEST_OUTSIDE is the one go2OutClock passes
     * when it opens OutClockActivity.
     */
    val REQUEST_LOCATION = 100
    val REQUEST_OUTSIDE = 101
    val REQUEST_SETTING = 1000
    var tencentMap: TencentMap? = null
    /**
     * Last device position from the event bus; it stays 0.0 until the first position event and is
     * sent with every clock request.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    private var currentMarker: Marker? = null
    /**
     * Copy of the clock areas from the latest successful circle reply; updateMarker matches the
     * city name against it.
     */
    var circleDatas: MutableList<Address> = arrayListOf()
    private lateinit var myRunnable: MyRunnable
    /**
     * Becomes true on the first position event; until then a tap on the clock button only shows
     * the locating toast.
     */
    var locationResult = false
    /**
     * Set by commonInside and commonOutside; decides whether a tap goes to neiqinPost or
     * go2OutClock.
     */
    private var isRange = false
    var addressLocationName: String? = null
    var addressOutSideName: String? = null
    var working: String? = null
    var worked: String? = null
    /**
     * isMissingCards from the last circle reply, -1 until one arrives; a value of 1 makes an empty
     * morning card show the missing-card badge.
     */
    var missing: Int = -1
    /**
     * Today's morning records (clockType 1); showRedTipAfterClickClock checks it to decide whether
     * a morning hint is still needed.
     */
    var morningList: MutableList<TodayClockBean> = arrayListOf()
    private var pb: ProgressBar? = null
    private var tv_content: TextView? = null
    private var dkBaseDialog: BaseDialog? = null
    private var tv_fail_reason: TextView? = null
    private var dkFailBaseDialog: BaseDialog? = null
    /**
     * True only after a successful circle reply; go2OutClock does nothing while it is false.
     */
    private var dkCanUse = false
    var simpleDateFormat = SimpleDateFormat("HH:mm")
    private var calendar = Calendar.getInstance()
    var name: String? = null
    var week: String? = null
    /**
     * Root or suspect-environment flag, sent along with the clock request.
     */
    private var findSuspect = false
    private var dkCircleInfo: DKCircleInfo? = null
    /**
     * Keeps the camera from following every position update, so it moves only to the first one.
     */
    private var hasBack2Location = false // 是否已经回到定位点了
    var closeTime = 0L
    var openTime = 0L
    var isPause = false
    var handler = Handler()
    /**
     * Server-based time in epoch milliseconds, shown in tv_time; 0 means no time yet, and the
     * circle observer then asks for a network time.
     */
    var currentTime = 0L
    /**
     * Wall-clock moment of the last clock reply, read by neiqinPost's 5-second guard.
     */
    var successTime = 0L
    /**
     * Skips the catch-up in the first onResume, when there was no pause to account for.
     */
    var isFirst = true

    /**
     * Turns on the location layer and makes a marker tap open that marker's info window; the
     * listener returns true to mark the tap as handled.
     */
    private fun afterGranted() {
        tencentMap?.isMyLocationEnabled = true
        tencentMap?.setOnTapMapViewInfoWindowHidden(true)
        tencentMap?.setOnMarkerClickListener {
            if (!it.isInfoWindowShown) {
                it.showInfoWindow()
            }
            true
        }
    }

    /**
     * Picks the clock type, then starts the clock. When isFreeClock is "1" the user picks in a
     * dialog (ll_up sends 1, ll_down sends 2, the same values initTodayClock reads as morning and
     * evening); any other value sends type 0 directly.
     */
    private fun checkClockDialog(s: String?) {
        var clockType = 0
        if ("1" == s) {
            val inflate = View.inflate(this, R.layout.layout_choice_dk, null)
            val ll_up = inflate.findViewById<View>(R.id.ll_up)
            val ll_down = inflate.findViewById<View>(R.id.ll_down)
            val baseDialog = BaseDialog.with(this).setView(inflate).create().show()
            ll_up.click({
                clockType = 1
                startClock(clockType)
                baseDialog.dismiss()
            })
            ll_down.click({
                clockType = 2
                startClock(clockType)
                baseDialog.dismiss()
            })
        } else {
            startClock(clockType)
        }
    }

    /**
     * The no-shift check compares against the server's shift text. With a shift it opens
     * OutClockActivity with the current server time, and a RESULT_OK return triggers a refresh in
     * onActivityResult.
     */
    private fun go2OutClock() {
        if (dkCircleInfo?.jsonContent?.shift == "管理员未给您排班") {
            showToast("管理员未给您排班")
        } else {
            if (dkCanUse) {
                val intent = Intent(this, OutClockActivity::class.java)
                intent.putExtra("time",currentTime)
                startActivityForResult(intent, REQUEST_OUTSIDE)
            }
        }
    }

    /**
     * A null or empty area list leaves the header texts and the map as they were. Otherwise it
     * fills the header, stores the card texts for the empty-card views, clears all overlays and
     * redraws every area.
     */
    private fun initCircle(
        datas: ArrayList<Address>?,
        shift: String?,
        todayDate: String?,
        workedContent: String?,
        week: String?,
        workingContent: String?,
        isMissingCards: Int
    ) {
        if (datas == null || datas.isEmpty()) {
        } else {
            tv_week.text = week
            tv_date.text = todayDate
            tv_banci.text = shift
            worked = workedContent
            working = workingContent
            missing = isMissingCards
            tencentMap?.clearAllOverlays()
            // clearAllOverlays also removed the position marker, so the reference is dropped to
            // let the delayed block in initCompanyCircle add a new one.
            currentMarker = null
            for (address in datas) {
                val latLng = LatLng(address.latitude, address.longitude)
                initCompanyCircle(latLng, address.distance, address.clockName)
            }
        }
    }

    /**
     * Draws one area: a circle whose radius is distance (the same value updateMarker compares the
     * line distance against), plus a centre marker titled with the area name.
     */
    private fun initCompanyCircle(latLng: LatLng, distance: Double, name: String?) {
        val circleOptions = CircleOptions().center(latLng).radius(distance)
            .fillColor(resources.getColor(R.color.color_map_dk_center))
            .strokeColor(resources.getColor(R.color.color_map_dk_stoke))
            .strokeWidth(0.5f)
        tencentMap?.addCircle(circleOptions)
        tencentMap?.addMarker(
            MarkerOptions(latLng).anchor(0.5f, 0.5f).title(name)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_fragment_location_center))
                .draggable(false)
        )
        // Every call schedules this block, but only the first one to run finds currentMarker null.
        // So three areas still give one position marker, placed at the latitude and longitude held
        // 500 ms later.
        mapView.postDelayed({
            if (currentMarker == null) {
                currentMarker = tencentMap?.addMarker(
                    MarkerOptions(LatLng(latitude, longitude))
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_fragment_location_current))
                        .draggable(false)
                )
            }
        }, 500)
    }

    /**
     * Wires the event bus and the four LiveData streams; every observer is bound to this
     * activity's lifecycle.
     */
    private fun initLiveData() {
        // Position updates: each one stores the address and coordinates, hides the failure tip and
        // moves the position marker. When a city name is present, it also re-checks whether the
        // position lies inside an area.
        LiveEventBus.get<Any>("post_out_position")
            .observe(this, androidx.lifecycle.Observer {
                val bean = it as PostPositionBean
                if (!hasBack2Location) {
                    hasBack2Location = true
                    tencentMap?.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            LatLng(bean.latitude, bean.longitude)
                        )
                    )
                }
                addressOutSideName = bean.address
                locationResult = true
                latitude = bean.latitude
                longitude = bean.longitude
                tv_tip.visibility = View.GONE
                currentMarker?.setPosition(LatLng(latitude, longitude))
                currentMarker?.setTitle(addressOutSideName)
                if (!bean.city.isNullOrBlank()) {
                    updateMarker(bean.city!!)
                }
            })

        // Circle reply. On success it parses the server time from message (pattern yyyy-MM-dd
        // HH:mm:ss), refreshes the areas, keeps the info for later checks and then asks for
        // today's records. On failure message is shown as a toast instead.
        mViewModel.mDKCircleInfo.observe(this, androidx.lifecycle.Observer {
            refreshLayout.finishRefresh()
            if (it?.data != null) {
                val dkCircleInfo = it.data as DKCircleInfo
                if (dkCircleInfo.isSuccess) {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    currentTime = simpleDateFormat.parse(dkCircleInfo.message).time
                    circleDatas.clear()
                    dkCircleInfo.jsonContent.address?.let { circleDatas.addAll(it) }
                    initCircle(
                        dkCircleInfo.jsonContent.address, dkCircleInfo.jsonContent.shift,
                        dkCircleInfo.jsonContent.todayDate,
                        dkCircleInfo.jsonContent.workedContent,
                        dkCircleInfo.jsonContent.week,
                        dkCircleInfo.jsonContent.workingContent,
                        dkCircleInfo.jsonContent.isMissingCards
                    )
                    dkCanUse = true
                    this.dkCircleInfo = dkCircleInfo
                    mViewModel.getTodayBean(personId)
                } else {
                    dkCanUse = false
                    showToast(dkCircleInfo.message)
                }
            }
            // When the reply carries isShowDialog (neiqinPost asks with true), the clock-type
            // choice follows right after the area refresh.
            if (it!!.isShowDialog) {
                val dkCircleInfo = it.data as DKCircleInfo?
                checkClockDialog(dkCircleInfo?.jsonContent?.isFreeClock)
            }
            // Starts the ticking clock from the parsed time, or first asks for a network time when
            // none was parsed.
            if (currentTime == 0L) {
                mViewModel.getAliTime()
            } else {
                handler.removeCallbacks(myRunnable)
                handler.post(myRunnable)
            }
        })

        // Network time: a null or 0 value falls back to the device clock. removeCallbacks before
        // post keeps a single tick chain running.
        mViewModel.mAlitime.observe(this, androidx.lifecycle.Observer {
            if (it != null && it != 0L) {
                currentTime = it
            } else {
                currentTime = System.currentTimeMillis()
            }
            handler.removeCallbacks(myRunnable)
            handler.post(myRunnable)
        })

        mViewModel.mTodayClockBean.observe(this, androidx.lifecycle.Observer {
            refreshLayout.finishRefresh()
            // 设置上班打卡信息
            (it.data as List<TodayClockBean>?)?.let { initTodayClock(it) }
        })

        // Clock reply: every reply closes the loading dialog and shows the success dialog.
        // Non-null data triggers a full refresh, while null data shows the retry hint on the
        // matching card. Whether data was present is posted on post_out_position_success.
        mViewModel.mNeiQinModel.observe(this, androidx.lifecycle.Observer {
            // Set on every reply, so the 5-second guard counts from any answer, not only from a
            // clock with data.
            successTime = System.currentTimeMillis()
            calendar.time = Date(currentTime)
            var h = calendar.get(Calendar.HOUR_OF_DAY)
            var m = calendar.get(Calendar.MINUTE)
            pb?.visibility = View.INVISIBLE
            dkBaseDialog?.dismissNoNull()
            val inflate = View.inflate(this, R.layout.layout_dk_success, null)
            val baseDialog = BaseDialog.with(this).setView(inflate).create().show()
            val tv_sure = inflate.findViewById<View>(R.id.tv_sure)
            tv_sure.click({ baseDialog.dismiss() })
            if (it.data != null) {
                refreshLayout.autoRefresh()
            } else {
                showRedTipAfterClickClock()
            }
            LiveEventBus.get<Any>("post_out_position_success").post(it.data != null)
        })
    }

    /**
     * Full-opacity, shadowed card with the time and status shown; the caller sets the texts.
     */
    private fun initMorning() {
        tv_morning_address.alpha = 1f
        tv_morning.alpha = 1f
        iv_morning.alpha = 1f
        tv_morning_time.visibility = View.VISIBLE
        tv_morning_dk_status.visibility = View.VISIBLE
        cv_morning.setBackgroundResource(R.drawable.common_2r_dk_shadow)
    }

    /**
     * Morning card with no record shows the working text. With missing == 1 it shows the
     * missing-card badge and hides the time; otherwise the card is dimmed to half opacity with the
     * time and status hidden.
     */
    private fun initMorningEmpty() {
        tv_morning_address.text = working
        if (missing == 1) {
            initMorning()
            tv_morning_time.visibility = View.GONE
            tv_morning_dk_status.text = "缺卡"
            tv_morning_dk_status.setSolid(resources.getColor(R.color.color_ffe0e6))
            tv_morning_dk_status.setTextColor(resources.getColor(R.color.color_f95a79))
        } else {
            tv_morning_address.alpha = 0.5f
            tv_morning.alpha = 0.5f
            iv_morning.alpha = 0.5f
            tv_morning_time.visibility = View.GONE
            tv_morning_dk_status.visibility = View.GONE
            cv_morning.setBackgroundResource(R.drawable.common_2r_half_dk_shadow)
        }

    }

    private fun initNight() {
        tv_night_address.alpha = 1f
        tv_night.alpha = 1f
        iv_night.alpha = 1f
        tv_night_time.visibility = View.VISIBLE
        tv_night_dk_status.visibility = View.VISIBLE
        cv_night.setBackgroundResource(R.drawable.common_2r_dk_shadow)
    }

    /**
     * Evening card with no record always gets the dimmed style; unlike the morning card it has no
     * missing-card branch.
     */
    private fun initNightEmpty() {
        tv_night_address.text = worked
        tv_night_address.alpha = 0.5f
        tv_night.alpha = 0.5f
        iv_night.alpha = 0.5f
        tv_night_time.visibility = View.GONE
        tv_night_dk_status.visibility = View.GONE
        cv_night.setBackgroundResource(R.drawable.common_2r_half_dk_shadow)
    }

    /**
     * Builds the loading dialog once; startClock and the clock-reply observer reuse it through pb,
     * tv_content and dkBaseDialog.
     */
    private fun initSuccessAndFailDialog() {
        val inflate = View.inflate(this, R.layout.layout_loading_progress, null)
        pb = inflate.findViewById(R.id.pb)
        tv_content = inflate.findViewById(R.id.tv_content)
        dkBaseDialog = BaseDialog.with(this).setView(inflate).setDismissNull(false)
            .setDimAmount(0f).create()

        val inflate1 = View.inflate(this, R.layout.layout_loading_dk_fail, null)
        tv_fail_reason = inflate1.findViewById(R.id.tv_content)
        dkFailBaseDialog =
            BaseDialog.with(this).setView(inflate1).setDimAmount(0f).create()
    }

    /**
     * Zoom is kept between 15 and 18, zoom gestures are on and the built-in location button is
     * off. The own-position icon is an inflated custom view.
     */
    private fun initTencentMap() {
        val mapView = this.findViewById<MapView>(R.id.mapView)
        val map = mapView.map
        tencentMap = map
        if (map != null) {
            val mUiSettings = map.uiSettings
            mUiSettings.isZoomGesturesEnabled = true
            mUiSettings.isMyLocationButtonEnabled = false
            map.maxZoomLevel = 18
            map.setMinZoomLevel(15)

            val myLocationStyle = MyLocationStyle()
                .anchor(0.5f, 0.5f)
                .icon(
                    BitmapDescriptorFactory.fromView(
                        View.inflate(
                            this,
                            R.layout.layout_custom_infowindow, null
                        )
                    )
                )
            map.setMyLocationStyle(myLocationStyle)
        }
        afterGranted()
    }

    /**
     * Splits today's records by clockType. Type 1 fills the morning card from the first such
     * record, and type 2 fills the evening card from the last one in list order. For example,
     * evening records at 18:01 then 18:30 show 18:30. Any result other than "正常" is shown as a
     * status badge.
     */
    private fun initTodayClock(datas: List<TodayClockBean>) {
        morningList.clear()
        tv_morning.text = "上班打卡"
        tv_night.text = "下班打卡"
        if (datas.isNotEmpty()) {
            val subList = arrayListOf<TodayClockBean>()
            for (todayClockBean in datas) {
                if (todayClockBean.clockType == 1) {
                    subList.add(todayClockBean)
                }
            }
            val nightList = arrayListOf<TodayClockBean>()
            for (todayClockBean in datas) {
                if (todayClockBean.clockType == 2) {
                    nightList.add(todayClockBean)
                }
            }
            morningList.addAll(subList)
            if (subList.isEmpty()) {
                initMorningEmpty()
            } else {
                initMorning()
                tv_morning_time.setTextColor(resources.getColor(R.color.color_5E789C))
                tv_morning_time.text = subList[0].clockTime
                if ("正常" != subList[0].clockResult) {
                    tv_morning_dk_status.visibility = View.VISIBLE
                    tv_morning_dk_status.setSolid(resources.getColor(R.color.color_ffdfba))
                    tv_morning_dk_status.setTextColor(resources.getColor(R.color.color_ff8a00))
                    tv_morning_dk_status.text = subList[0].clockResult
                } else {
                    tv_morning_dk_status.visibility = View.GONE
                }
                tv_morning_address.text = subList[0].location
            }
            if (nightList.isEmpty()) {
                initNightEmpty()
            } else {
                initNight()
                tv_night_time.setTextColor(resources.getColor(R.color.color_5E789C))
                tv_night_time.text = nightList[nightList.size - 1].clockTime
                if ("正常" != nightList[nightList.size - 1].clockResult) {
                    tv_night_dk_status.visibility = View.VISIBLE
                    tv_night_dk_status.text = nightList[nightList.size - 1].clockResult
                } else {
                    tv_night_dk_status.visibility = View.GONE
                }
                tv_night_address.text = nightList[nightList.size - 1].location
            }
        } else {
            // An empty list resets both cards to their empty style.
            initMorningEmpty()
            initNightEmpty()
        }
    }

    /**
     * Refuses a new in-area attempt within 5000 ms of the last clock reply, so a tap 3 s after a
     * reply only shows the toast. Otherwise it asks for the area info again with true, which lets
     * the observer refresh the areas and server time before the type choice.
     */
    private fun neiqinPost() {
        // 距上次打卡成功不足5秒时不再提交
        val successTimeDvalue = System.currentTimeMillis() - successTime
        if (successTimeDvalue > 5000L) {
            mViewModel.getDKCircleInfo(personId, deviceName, true)
        } else {
            showToast(R.string.success_time_dk)
        }
    }

    /**
     * Puts the retry hint on the card the failed attempt most likely targeted. With upEndClockTime
     * present, a time before it marks the morning card and a time after it marks the evening card;
     * an exact match marks neither. Without it, hours 0 to 12 mark the morning card only when it
     * has no record yet, and later hours mark the evening card.
     */
    private fun showRedTipAfterClickClock() {
        // 没有上班截止时间时，按当前时段和已有打卡记录判断
        calendar.time = Date(currentTime)
        calendar.get(Calendar.YEAR)
        calendar.get(Calendar.MONTH)
        calendar.get(Calendar.DAY_OF_MONTH)
        val findUpEndTime = dkCircleInfo?.jsonContent?.upEndClockTime != null

        if (findUpEndTime) {
            val upClockMillis = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(dkCircleInfo?.jsonContent?.upEndClockTime).time
            val downClockMillis = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(dkCircleInfo?.jsonContent?.downStartClockTime).time
            // 时间还没过上班
            if (currentTime < upClockMillis) {
                tv_morning_time?.setTextColor(resources.getColor(R.color.red_bk))
                tv_morning_time?.text = "(网络状况不佳，请重试)"
                tv_morning_dk_status?.visibility = View.GONE
                tv_morning_time?.visibility = View.VISIBLE
            } else if (currentTime > upClockMillis) { // 时间超过上班啦
                tv_night_time?.setTextColor(resources.getColor(R.color.red_bk))
                tv_night_time?.text = "(网络状况不佳，请重试)"
                initNight()
                tv_night_dk_status?.visibility = View.GONE
            }
        } else {
            if (calendar.get(Calendar.HOUR_OF_DAY) <= 12) {// 上午
                if (morningList.isEmpty()) {
                    tv_morning_time?.setTextColor(resources.getColor(R.color.red_bk))
                    tv_morning_time?.text = "(网络状况不佳，请重试)"
                    initMorning()
                    tv_morning_dk_status?.visibility = View.GONE
                }
            } else {
                tv_night_time?.setTextColor(resources.getColor(R.color.red_bk))
                tv_night_time?.text = "(网络状况不佳，请重试)"
                initNight()
                tv_night_dk_status?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the loading dialog, then sends the clock request with the current position, the area
     * name stored by commonInside and the suspect flag.
     */
    private fun startClock(clockType: Int) {
        tv_content?.text = "加载中..."
        pb?.visibility = View.VISIBLE
        dkBaseDialog?.show()
        mViewModel.neiQinClock(
            personId, addressLocationName, findSuspect, latitude, longitude, "",
            deviceName, clockType
        )
    }

    /**
     * Keeps the areas whose siteName or clockName contains the city, then sorts them by whether
     * the position is within their radius. Boolean false sorts before true, and each
     * updateWithData call overwrites the state, so an in-range area is applied last and wins.
     * Example: A is 1.2 km away and B is 100 m away, both with radius 300, giving [A, B], so the
     * final state is inside with B's name.
     */
    private fun updateMarker(city: String) {
        if (circleDatas.isNotEmpty()) {
            val correctLocationPoit = arrayListOf<Address>()
            for (address in circleDatas) {
                if (address.siteName.contains(city) || address.clockName.contains(city)) {
                    correctLocationPoit.add(address)
                }
            }
            // With no area matching the city, the state falls back to outside, and the loop below
            // has nothing to apply.
            if (correctLocationPoit.isEmpty()) {
                commonOutside()
            }
            correctLocationPoit.sortedWith(Comparator { address, address2 ->
                val res = CoordinateConverter.calculateLineDistance(
                    DPoint(
                        address.latitude, address.longitude
                    ), DPoint(latitude, longitude)
                ) <= address.distance

                res compareTo (CoordinateConverter.calculateLineDistance(
                    DPoint(
                        address2.latitude, address2.longitude
                    ), DPoint(latitude, longitude)
                ) <= address2.distance)
            })?.forEachIndexed { index, address ->
                updateWithData(
                    index,
                    CoordinateConverter.calculateLineDistance(
                        DPoint(
                            address.latitude,
                            address.longitude
                        ), DPoint(latitude, longitude)
                    ) <= address.distance,
                    address.clockName,
                    address.latitude,
                    address.longitude
                )
            }
        } else {
            updateWithData(0, false, "", latitude, longitude)
        }
    }

    /**
     * Enters the in-area state; title becomes the location name that startClock sends.
     */
    fun commonInside(title: String) {
        isRange = true
        iv_dk_type.setImageResource(R.mipmap.icon_neiqin_location)
        addressLocationName = title
        tv_dk.text = "内勤打卡"
    }

    fun commonOutside() {
        isRange = false
        iv_dk_type.setImageResource(R.mipmap.icon_waiqin_camera)
        tv_dk.text = "外勤打卡"
    }

    /**
     * Resets to the no-location state, so clock taps only show the locating toast until the next
     * position event.
     */
    fun showErrorLocation() {
        tv_tip.visibility = View.VISIBLE
        locationResult = false
        iv_dk_type.setImageResource(R.mipmap.icon_dk_not_location)
        tv_dk.text = "当前定位"
        tv_time.text = "获取失败"
    }

    /**
     * The outcome depends only on isRange and title.
     */
    fun updateWithData(index: Int, isRange: Boolean, title: String, latitude: Double, longitude: Double) {
        if (isRange) {
            commonInside(title)
        } else {
            commonOutside()
        }
    }

    /**
     * myRunnable is created before initLiveData because the observers post it. The autoRefresh at
     * the end starts the first circle request through the refresh listener.
     */
    override fun initView() {
        super.initView()
        StatusBarUtil.setStatusBarFullTransparent(this)
        StatusBarUtil.setLightMode(this)
        myRunnable = MyRunnable()
        initTencentMap()
        initLiveData()
        initSuccessAndFailDialog()
        back.click({
            finish()
        })

        // Failure tip: without a network it opens the system settings, otherwise the permission
        // settings.
        tv_tip.click({
            if (!isNetworkAvailable(this)) {
                Utils.toSystemConfig(this)
            } else {
                Utils.toPermissionSetting(this)
            }
        })

        // The checks run in order: a position is needed, then a shift, then the environment check.
        // A rooted or suspect device gets a warning dialog but can still go on down the same
        // in-area or out-of-area path, with findSuspect sent along.
        cl_dk_view.click(block = {
            if (locationResult) {
                if ("管理员未给您排班" != tv_banci.text.toString()) {
                    if (EasyProtectorLib.checkIsRoot() || Constants.findSuspect) {
                        findSuspect = true
                        with(BaseDialog.with(this)) {
                            setContentMsg(
                                "检测到手机已ROOT或运行环境异常将被后台记录\n" + "（若无异常忽略此提示）"
                            )
                            setPositiveMsg("立即打卡", rightClick = {
                                if (isRange) {
                                    neiqinPost()
                                } else {
                                    go2OutClock()
                                }
                            })
                            setNegativeMsg("暂不打卡")
                        }.create().show()
                    } else {
                        findSuspect = false
                        if (isRange) {
                            neiqinPost()
                        } else {
                            go2OutClock()
                        }
                    }
                } else {
                    showToast("管理员未给您排班")
                }
            } else {
                showToast("正在定位...")
            }
        }, time = 1000L)

        // Pull-to-refresh asks for area info without the dialog flag, so no clock attempt follows
        // it.
        refreshLayout.setOnRefreshListener {
            mViewModel.getDKCircleInfo(personId, deviceName)
        }
        refreshLayout.autoRefresh()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_clock_record
    }

    /**
     * REQUEST_OUTSIDE refreshes only on RESULT_OK. REQUEST_LOCATION re-enables the location layer
     * when location services are on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOCATION) {
            if (Utils.isLocationEnabled(this)) {
                afterGranted()
            } else {
                showToast(R.string.locaiton_fail_permission)
            }
        } else if (requestCode == REQUEST_SETTING) {
        } else if (requestCode == REQUEST_OUTSIDE && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mapView != null) {
            mapView.onDestroy()
        }
        // Removing the tick callback stops the runnable from reposting itself after destroy.
        handler.removeCallbacks(myRunnable)
    }

    override fun onPause() {
        super.onPause()
        if (mapView != null) {
            mapView.onPause()
        }
        // The pause moment is recorded so that onResume can add the time spent away.
        closeTime = System.currentTimeMillis()
        isPause = true
        handler.removeCallbacks(myRunnable)
    }

    /**
     * Catch-up example: paused at server time 10:00:00 and resumed 90 s later, currentTime gains
     * 90000 ms before ticking resumes. This is skipped on the first resume, when the observers set
     * currentTime.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            isPause = false
            openTime = System.currentTimeMillis()
            currentTime = currentTime + openTime - closeTime
            handler.removeCallbacks(myRunnable)
            handler.post(myRunnable)
        }
        isFirst = false
        if (mapView != null) {
            mapView.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (mapView != null) {
            mapView.onStop()
        }
    }

    override fun isFullTransparent(): Boolean {
        return true
    }

    override fun canSwipe(): Boolean {
        return false
    }

    override fun providerVMClass(): Class<DkViewModel> {
        return DkViewModel::class.java
    }

    /**
     * Adds 1000 ms per tick and shows the time as HH:mm; it reschedules itself only while not
     * paused.
     */
    inner class MyRunnable : Runnable {

        override fun run() {
            currentTime += 1000
            tv_time.text = simpleDateFormat.format(currentTime)
            if (!isPause) {//暂停后不再继续计时
                handler.postDelayed(this, 1000)
            }
        }

    }
}
