/*
 * Home screen fragment that puts attendance clock-in, a server-synced clock, a seven-day
 * attendance strip, message previews, the points balance and shop components into one scrolling
 * list. The list's header is an inflated layout. On first visibility it wires the views
 * (initView), builds the entry grid (initHomeCategory) and subscribes to view-model LiveData and
 * LiveEventBus topics (initData). Later refreshes only fire requests, and their results come back
 * through those observers. Tencent location callbacks set the coordinates, locationResult and the
 * in-range flag, which the clock button reads before it sends a clock request. The displayed time
 * comes from currentTime: the server reply seeds it, MyRunnable advances it once per second on the
 * shared handler, onPause stops the ticks and onResume corrects it.
 */
package com.hrm.yyzj.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.AutoSwipeRefreshLayout
import com.ck.baseresoure.view.ImaginaryLineView
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.shape.SuperTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.addHomeClassify
import com.hrm.yyzj.adapter.DkCalendarHomeAdapter
import com.hrm.yyzj.adapter.HomeCategoryAdapter
import com.hrm.yyzj.adapter.HomeMsgAdapter
import com.hrm.yyzj.adapter.MyBannerAdapter
import com.hrm.yyzj.adapter.ShopHomeComponentAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.fillZero
import com.hrm.yyzj.getClockTodayDB
import com.hrm.yyzj.getHomeClassifyListDB
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.getUserBean
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.jumpActivity
import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.ChildHomeBean
import com.hrm.yyzj.model.bean.DKCircleInfo
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.model.bean.EmployeeUserInfo
import com.hrm.yyzj.model.bean.HomeClassifyBean
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.model.bean.PostPositionBean
import com.hrm.yyzj.model.bean.ScoreDetailBean
import com.hrm.yyzj.model.bean.TodayClockBean
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.dk.AlarmClockActivity
import com.hrm.yyzj.ui.dk.OutClockActivity
import com.hrm.yyzj.ui.dk.StatisticActivity
import com.hrm.yyzj.ui.home.FestivalAllActivity
import com.hrm.yyzj.ui.home.FestivalHomeActivity
import com.hrm.yyzj.ui.home.HomeViewModel
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.home.MsgActivity
import com.hrm.yyzj.ui.shop.ClassifySortListActivity
import com.hrm.yyzj.ui.shop.OrderListActivity
import com.hrm.yyzj.ui.shop.ProductDetailActivity
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.UserInfoManager
import com.hrm.yyzj.util.UserSpUtil
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lahm.library.EasyProtectorLib
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Implements OnRefreshListener so that swipes on the refresh layout call onRefresh. Implements
 * TencentLocationListener so that updates started by startLocation arrive in onLocationChanged.
 */
class HomeFragment : LazyFragment<HomeViewModel>(), SwipeRefreshLayout.OnRefreshListener,
    TencentLocationListener {
    /**
     * Banner fed from datasBanner through homeBannerAdapter. It auto-scrolls only while more than
     * one banner is loaded.
     */
    private lateinit var vp_roll: Banner<BannerBean, MyBannerAdapter>
    lateinit var adapterComponent: ShopHomeComponentAdapter
    /**
     * Message previews shown in the header. The message observer fills it with at most two
     * entries.
     */
    var datas = mutableListOf<MsgItemEntity>()
    var datasBanner = mutableListOf<BannerBean>()
    var page: Int = 1
    private var tv_company: TextView? = null
    private var tv_msg_num: TextView? = null
    private var tv_unread_num: TextView? = null
    private var iv_home_msg: View? = null
    var userName: String? = null
    private var tv_time: TextView? = null
    private var tv_clock: TextView? = null
    private var tv_morning_dk_status: TextView? = null
    private var tv_morning_time: TextView? = null
    private var tv_night_dk_status: TextView? = null
    private var tv_night_time: TextView? = null
    private var tv_clock_range: TextView? = null
    private var tv_status: SuperTextView? = null
    private var tv_date: TextView? = null
    private var tv_week: TextView? = null
    private var tv_score_remain: TextView? = null
    private var iv_eye: ImageView? = null
    private var fl_eye: View? = null
    private var cl_msg: View? = null
    private var iv_wait_send: ImageView? = null
    private var iv_score_get: ImageView? = null
    private var iv_finish: ImageView? = null
    private var tv_no_msg: TextView? = null
    private var tv_read: TextView? = null
    private var tv_get_num: TextView? = null
    private var tv_finish_num: TextView? = null
    private var ll_clock: View? = null
    private lateinit var verticalView: ImaginaryLineView
    private lateinit var horizontal_view: ImaginaryLineView
    private var rl_entry: RecyclerView? = null
    private lateinit var rv_clock: RecyclerView
    private lateinit var rv_msg: RecyclerView
    /**
     * Latest successful clock-circle reply. Every new reply first resets it to null. The clock
     * entry points treat null as missing data and show dkCanNotUseMsg.
     */
    private var dkCircleInfo: DKCircleInfo? = null
    /**
     * Built without zero padding, so year Y and month 3 give "Y-3". It is sent as-is with
     * getCalendar.
     */
    var time: String = "" // 当前年月
    /**
     * Millisecond clock used for display and for attendance decisions. A successful clock-circle
     * reply replaces it with the parsed server time, MyRunnable adds 1000 per tick, and onResume
     * shifts it by the paused span.
     */
    var currentTime: Long = System.currentTimeMillis()
    var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
    private lateinit var statusLayout: LoadingLayout
    /**
     * Configured in initView before requestPermission can start location updates with it.
     */
    var request = TencentLocationRequest.create()
    var locationManager: TencentLocationManager? = null
    private lateinit var myRunnable: MyRunnable
    /**
     * Interval in milliseconds handed to the location request, so fixes can arrive about every 1.5
     * s while updates run.
     */
    val INTERVAL_LOCATION = 1500L  // 定位时间间隔
    private var requestLocation = 1001
    var longitude = 0.0
    var latitude = 0.0
    /**
     * True after a successful fix and false after a failed one. While it is false, the clock entry
     * points request permission again and show the locating toast instead of clocking.
     */
    var locationResult = false
    /**
     * Toast text for missing clock data. It is reset on each clock-circle reply and replaced by
     * the server message when that reply reports failure.
     */
    private var dkCanNotUseMsg = "请求数据失败，请刷新重试"
    var totalDy = 0
    /**
     * Runs MyRunnable. Every restart removes pending callbacks first so that only one tick chain
     * advances currentTime; two chains would add two seconds per second.
     */
    var handler: Handler = Handler()
    private lateinit var homeBannerAdapter: MyBannerAdapter
    /**
     * True only when the latest clock-circle reply succeeded. checkClockDialog requires it before
     * it offers the up/down choice.
     */
    var hasData = false
    /**
     * Makes onResume skip its catch-up work on the first resume. It is cleared at the end of every
     * onResume.
     */
    var isFirst = true
    /**
     * Greetings picked by index in showTip. Index 0 is early morning, 1 late morning, 2 noon, 3
     * afternoon and 4 evening and night.
     */
    var tipDatas: MutableList<String> = mutableListOf("早上好", "上午好", "中午好", "下午好", "晚上好")


    lateinit var adapterHomeCategory: HomeCategoryAdapter

    /**
     * Seven cells for the week that contains the current day, Sunday first. fillCalendarData
     * rebuilds them and the calendar observer patches them in place.
     */
    private var datasWeek = mutableListOf<DkTjCalendarBean>()
    /**
     * Shared Calendar mutated by fillCurrentDay, fillCalendarData, showTip,
     * showRedTipAfterClickClock and preMonth. Each one sets time or fields before reading, so no
     * method can rely on what another left behind.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var currentYear: Int = calendar.get(Calendar.YEAR)  // 当前年
    private var currentMonth: Int = calendar.get(Calendar.MONTH) + 1  // 当前月
    private var currentDay: Int = calendar.get(Calendar.DAY_OF_MONTH)  // 当前日期
    /**
     * Parses both the "year-month-day" strings built in fillCalendarData and the dateTime strings
     * of calendar replies.
     */
    private var format = SimpleDateFormat("yyyy-MM-dd")
    private val weeks = listOf("日", "一", "二", "三", "四", "五", "六")
    private var calendarAdapter: DkCalendarHomeAdapter? = null
    private var preYear: Int = 0  // 前一年
    private var preMonth: Int = 0  // 前一月
    private var hasPreMonth = false
    var isPause = false
    var closeTime: Long = 0
    var openTime: Long = 0
    var homeCategoryDatas = mutableListOf<ChildHomeBean>()
    lateinit var adapterInner: HomeMsgAdapter
    /**
     * Set on every clock response, whether it succeeded or failed, and on every out-clock result
     * event.
     */
    var successTime: Long = 0  // 上次打卡成功的时间戳，判断不能重复打卡
    /**
     * Points account data. When it is null, go2Shop, go2OrderList and component clicks show a
     * toast chosen by msgScoreCode.
     */
    internal var scoreDetailBean: ScoreDetailBean? = null
    var addressOutSideName: String? = null
    /**
     * Set by commonInside and commonOutside after a location fix. The clock button uses it to
     * choose between neiqinPost and go2OutClock.
     */
    internal var isRange = false   // 是否在考勤范围内
    /**
     * Status code of a failed clock-circle reply, or 0 otherwise. withNoClock compares it with
     * 3002 and 3003.
     */
    private var dkCode = 0
    internal var msgScoreCode: Int = 0 // 积分接口出错原因
    /**
     * Today's clockType 1 records, refilled by initTodayClock. showRedTipAfterClickClock marks the
     * morning row only while this list is empty.
     */
    var morningList = mutableListOf<TodayClockBean>()  // 早上打卡列表
    var hasGetPop = false
    /**
     * clockName of the matched in-range address. commonInside sets it and startClock sends it with
     * each clock request.
     */
    var addressLocationName: String? = null
    /**
     * Set by the clock button from the root check or Constants.findSuspect, and passed on to
     * neiQinClock.
     */
    private var findSuspect = false
    private var employeeUserInfo: EmployeeUserInfo? = null

    override fun layoutRes(): Int = R.layout.fragment_home

    override fun providerVMClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * Starts a refresh only when the layout exists and is not already refreshing. Repeated
     * triggers (login event, reload button, day change) therefore do not stack.
     */
    private fun autoRefresh() {
        if (requireView().findViewById<AutoSwipeRefreshLayout?>(R.id.refreshLayout) != null) {
            if (!requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                val refreshLayout =
                    requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout)
                refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * clockType stays 0 when free clocking is off or no data has loaded. With isFreeClock "1" and
     * hasData, a dialog sends 1 for the up pane and 2 for the down pane. Nothing is sent until a
     * pane is tapped.
     */
    private fun checkClockDialog() {
        var clockType = 0
        if ("1" == dkCircleInfo?.jsonContent?.isFreeClock && hasData) {
            val view = View.inflate(mContext, R.layout.layout_choice_dk, null)
            val ll_up = view.findViewById<View>(R.id.ll_up)
            val ll_down = view.findViewById<View>(R.id.ll_down)
            val dialog = BaseDialog.with(mContext).setView(view).create()
            dialog.show()
            ll_up.click {
                dialog.dismiss()
                clockType = 1
                startClock(clockType)
            }
            ll_down.click {
                dialog.dismiss()
                clockType = 2
                startClock(clockType)
            }
        } else {
            startClock(clockType)
        }
    }

    /**
     * Reloads attendance data. The person-info reply reaches mClockPersonLiveData, which leads on
     * to the clock-circle request. Offline it only shows the network toast.
     */
    private fun checkDK() {
        if (mContext.isNetworkAvailable()) {
            mViewModel.getPersonInfo()
        } else {
            showToast(R.string.network_error)
        }
    }

    /**
     * Shows the device-binding prompt only when the key "showdevice" plus customerId reads exactly
     * "0" and the process-wide showDevice flag is still true.
     */
    private fun checkDeviceDialog() {
        val employeeUserInfo = UserInfoManager.getInstance().userData.employeeUserInfo
        val customerId = employeeUserInfo?.currentCustomer?.customerId
        if ("0" == UserSpUtil.getSP(mContext, "showdevice$customerId") && SampleApplicationLike.showDevice) {
            val view = View.inflate(mContext, R.layout.layout_device_dialog, null)
            val tv_no_tip = view.findViewById<View>(R.id.tv_no_tip)
            val tv_ok = view.findViewById<View>(R.id.tv_ok)
            val iv_close = view.findViewById<View>(R.id.iv_close)
            val ref = BaseDialog.with(mContext).setView(view)
                .setCanceledOnTouchOutside(false)
                .setCanceledInContentView(false)
                .setListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
                .create()
            ref.show()
            tv_no_tip.click {
                ref.dismiss()
                // Writing "1" under this customer's key makes every later check for this customer
                // skip the prompt.
                UserSpUtil.putSP(mContext, "showdevice$customerId", "1")
            }
            tv_ok.click {
                ref.dismiss()
                // The binding result comes back through mBindDevice in initData.
                mViewModel.bindDevice(personId, deviceName)
            }
            // The close icon hides the prompt until the app is started again.
            iv_close.click {
                ref.dismiss()
                SampleApplicationLike.showDevice = false
            }
        }
    }

    /**
     * Marks the user as inside the area, using color_08cf4a for the status stroke, and keeps the
     * address name for the clock request. withNoClock may then replace the range text.
     */
    private fun commonInside(addressLocationName: String) {
        isRange = true
        tv_clock_range?.text = "已进入考勤范围"
        tv_status?.setStrokeColor(resources.getColor(R.color.color_08cf4a))
        this.addressLocationName = addressLocationName
        tv_clock?.text = "一键打卡"
        withNoClock()
    }

    /**
     * Marks the user as outside with color_f63b3b and leaves addressLocationName as it was.
     */
    private fun commonOutside() {
        isRange = false
        tv_clock_range?.text = "未进入考勤范围"
        tv_status?.setStrokeColor(resources.getColor(R.color.color_f63b3b))
        tv_clock?.text = "一键打卡"
        withNoClock()
    }

    /**
     * 填充日历数据
     */
    private fun fillCalendarData() {
        // Clears the old week and re-reads the date from currentTime, so the strip follows server
        // time rather than the device clock.
        datasWeek.clear()
        fillCurrentDay()
        time = "$currentYear-$currentMonth"
        val date = format.parse("$currentYear-$currentMonth-$currentDay")
        calendar.time = date
        // 获取星期
        val indexDay = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK is 1 for Sunday, so index is the number of cells before today: 0 on a
        // Sunday, 6 on a Saturday.
        val index = indexDay - 1
        // 当前月的最大天数
        val maxDay = getMaxDayByYearMonth(currentYear, currentMonth)
        hasPreMonth = false
        // 前几天
        for (i in index downTo 1) {
            if (currentDay - i <= 0) {
                val preIndex = abs(i - currentDay)
                val maxPreDay = getMaxDayByYearMonth(currentYear, currentMonth - 1)
                if (currentMonth == 1) {
                    val preDay = DkTjCalendarBean(
                        (31 - preIndex).fillZero(), false, NORMALSTATUS,
                        month = 12, year = currentYear - 1
                    )
                    datasWeek.add(preDay)
                } else {
                    val preDay = DkTjCalendarBean(
                        (maxPreDay - preIndex).fillZero(), false, NORMALSTATUS,
                        month = currentMonth - 1, year = currentYear
                    )
                    datasWeek.add(preDay)
                }
                // Records that the strip starts in the previous month.
                hasPreMonth = true
            } else {
                val day = DkTjCalendarBean(
                    (currentDay - i).fillZero(), false, NORMALSTATUS,
                    month = currentMonth, year = currentYear
                )
                datasWeek.add(day)
            }
        }
        // 当前日
        val today = DkTjCalendarBean(
            currentDay.fillZero(), true, NORMALSTATUS,
            month = currentMonth, year = currentYear
        )
        datasWeek.add(today)
        // 后几天
        val nextNum = 6 - index
        for (i in 1..nextNum) {
            val nextDay = currentDay + i
            if (maxDay >= nextDay) {
                val day = DkTjCalendarBean(
                    nextDay.fillZero(), false, NORMALSTATUS,
                    month = currentMonth, year = currentYear
                )
                datasWeek.add(day)
            } else {
                // Example: today is the 29th of a 30-day month and index is 2, so nextNum is 4.
                // i=1 gives 30; 31, 32 and 33 exceed maxDay and become 1, 2 and 3 of the next
                // month, or of January of the next year when the month is 12.
                val nextNewDay = currentDay + i - maxDay
                if (currentMonth == 12) {
                    val nextMonthDay = DkTjCalendarBean(
                        nextNewDay.fillZero(), false, NORMALSTATUS,
                        month = 1, year = currentYear + 1
                    )
                    datasWeek.add(nextMonthDay)
                } else {
                    val nextMonthDay = DkTjCalendarBean(
                        nextNewDay.fillZero(), false, NORMALSTATUS,
                        month = currentMonth + 1, year = currentYear
                    )
                    datasWeek.add(nextMonthDay)
                }
            }
        }
        // Only today's cell is flagged true. Every cell starts as NORMALSTATUS until the calendar
        // reply patches it.
        calendarAdapter?.setNewData(datasWeek)
    }

    /**
     * 获取当前日期
     */
    private fun fillCurrentDay() {
        // Derives year, month (1-based) and day from currentTime, not from the device clock.
        val date = Date(currentTime)
        calendar.time = date
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun getMsgList() {
        // Page 1 with two items, matching the two previews the message observer keeps.
        mViewModel.getMsgList(1, 2)
    }

    /**
     * initHomeCategory reads element 0 of the returned list as the group whose entries fill the
     * home grid.
     */
    private fun getTotalEntry(): List<HomeClassifyBean>? {
        // When nothing is stored, the home group with three default entries (notify, clock, shop)
        // and the other service groups are saved, and the table is read again.
        var homeClassifyList = getHomeClassifyListDB()
        if (homeClassifyList.isNullOrEmpty()) {
            val childCategoryList1 = mutableListOf<ChildHomeBean>()
            val pairTotal1 = ChildHomeBean().apply {
                categoryName = getString(R.string.home_notify)
                picName = "icon_home_notify"
                inHome = true
                indexInCategory = 0
            }
            childCategoryList1.add(pairTotal1)
            val pairTotal2 = ChildHomeBean().apply {
                categoryName = getString(R.string.home_dk)
                picName = "icon_home_dk"
                inHome = true
                indexInCategory = 1
            }
            childCategoryList1.add(pairTotal2)
            val pairTotal3 = ChildHomeBean().apply {
                categoryName = getString(R.string.home_shop)
                picName = "icon_shop"
                inHome = true
                indexInCategory = 2
            }
            childCategoryList1.add(pairTotal3)
            var previewPage = HomeClassifyBean().apply {
                groupId = Constants.HOME_CATEGORY_ID[0]
                groupName = Constants.HOME_CATEGORY_NAME[0]
                categoryArray = childCategoryList1
            }
            addHomeClassify(previewPage)
            // The all-services page lists the groups after the home one, each with the entries its name covers.
            listOf(
                1 to listOf(R.string.home_paiban, R.string.home_tj, R.string.home_go_holiday, R.string.home_center_holiday),
                2 to listOf(R.string.home_festival, R.string.home_birthday, R.string.home_business_safe, R.string.home_tijian),
                3 to listOf(R.string.home_social, R.string.home_social_history, R.string.home_salary)
            ).forEach { (group, names) ->
                addHomeClassify(HomeClassifyBean().apply {
                    groupId = Constants.HOME_CATEGORY_ID[group]
                    groupName = Constants.HOME_CATEGORY_NAME[group]
                    // These entries get only a name and a position. Unlike the three home
                    // defaults, they have no picName and no inHome flag.
                    categoryArray = names.mapIndexed { i, name -> ChildHomeBean().apply { categoryName = getString(name); indexInCategory = i } }
                })
            }
        }
        return getHomeClassifyListDB()
    }

    /**
     * Checks run in order: network, then a location fix (otherwise it asks for permission again
     * and shows the locating toast), then clock data (otherwise dkCanNotUseMsg), then a scheduled
     * shift. Only after all of these does it open AlarmClockActivity.
     */
    private fun go2Clock() {
        if (mContext.isNetworkAvailable()) {
            if (locationResult) {
                dkCircleInfo?.let {
                    if (dkCircleInfo?.jsonContent?.shift != "管理员未给您排班") {
                        startActivity(Intent(Intent(mContext, AlarmClockActivity::class.java)))
                    } else {
                        showToast("管理员未给您排班")
                    }
                } ?: showToast(dkCanNotUseMsg)
            } else {
                requestPermission()
                showToast("正在定位...")
            }
        } else {
            showToast(R.string.network_error)
        }
    }

    private fun go2Festival(name: String, titleName: String) {
        var intent = Intent(mContext, FestivalHomeActivity::class.java)
        intent.putExtra("name", name)
        intent.putExtra("titleName", titleName)
        startActivity(intent)
    }

    private fun go2FestivalCenter() {
        mContext.jumpActivity(FestivalAllActivity::class.java)
    }

    /**
     * 商城
     */
    fun go2Shop() {
        if (scoreDetailBean != null) {
            val activity = activity
            if (activity is MainActivity) {
                activity.setTabSelected(1)
            }
        } else {
            if (msgScoreCode != 5000) {
                showToast(R.string.no_score_permission)
            } else {
                showToast(R.string.time_out_retry)
            }
        }
    }

    /**
     * The header icons pass 1, 2 and 3 as the index extra.
     */
    internal fun go2OrderList(index: Int) {
        scoreDetailBean?.let {
            val intent = Intent(mContext, OrderListActivity::class.java)
            intent.putExtra("index", index)
            startActivity(intent)
        } ?: run {
            if (msgScoreCode != 5000) {
                showToast(R.string.no_score_permission)
            } else {
                showToast(R.string.time_out_retry)
            }
        }
    }

    internal fun go2OutClock() {
        val intent = Intent(mContext, OutClockActivity::class.java)
        // Passes currentTime so the out-clock screen starts from server time.
        intent.putExtra("time", currentTime)
        startActivity(intent)
    }

    private fun go2Web(title: String, url: String) {
        if (mContext.isNetworkAvailable()) {
            WebActivity.start(mContext, title, url)
        } else {
            showToast(R.string.network_error)
        }
    }

    /**
     * Rebuilds the grid from the home group plus a "全部" tile. It runs on first visibility and on
     * every "home_category_onrefresh" event, and each run sets the click listener again.
     */
    private fun initHomeCategory() {
        homeCategoryDatas.clear()
        homeCategoryDatas.addAll(getTotalEntry()!![0].categoryArray)
        // A trailing tile, not stored, opens the all-services page.
        homeCategoryDatas.add(ChildHomeBean().apply { categoryName = "全部"; picName = "icon_more_classify" })
        adapterHomeCategory.setNewData(homeCategoryDatas)
        adapterHomeCategory.setOnItemClickListener { adapter, itemView, position ->
            itemView.isEnabled = false
            itemView.postDelayed(Runnable {
                itemView.isEnabled = true
                val data = adapterHomeCategory.data.get(position)
                // Tiles are matched by display name against string resources. Names with no branch
                // here do nothing.
                if (data.categoryName == "全部") {
                    startActivity(Intent(mContext, com.hrm.yyzj.ui.home.CategoryListActivity::class.java))
                } else if (data.categoryName == getString(R.string.home_notify)) {
                    startActivity(Intent(mContext, MsgActivity::class.java))
                } else if (data.categoryName == getString(R.string.home_dk)) {
                    go2Clock()
                } else if (data.categoryName == getString(R.string.home_business_safe)) {
                    go2Web(
                        getString(R.string.home_business_safe),
                        "https://ss.hrservice.example/wx/my_safeguard/my_safeguard.html"
                    )
                } else if (data.categoryName == getString(R.string.home_shop)) {
                    go2Shop()
                } else if (data.categoryName == getString(R.string.home_festival)) {
                    go2FestivalCenter()
                } else if (data.categoryName == getString(R.string.home_birthday)) {
                    go2Festival(
                        getString(R.string.home_birthday),
                        getString(R.string.home_birthday)
                    )
                }
            }, 300)
        }
    }

    /**
     * 早上上班有卡状态
     */
    private fun initMorning() {
        // Only makes the morning row visible. Callers set its text and colors afterwards.
        tv_morning_time?.visibility = View.VISIBLE
        tv_morning_dk_status?.visibility = View.VISIBLE
    }

    /**
     * 早上在上班没有卡状态
     */
    private fun initMorningEmpty() {
        // An isMissingCards value of 1 shows "(未打卡)" in color_9c9ea4 with no time. Any other value
        // hides the whole morning row.
        if ((dkCircleInfo?.jsonContent?.isMissingCards == 1)) {
            initMorning()
            tv_morning_time?.visibility = View.GONE
            tv_morning_dk_status?.text = "(未打卡)"
            tv_morning_dk_status?.setTextColor(resources.getColor(R.color.color_9c9ea4))
        } else {
            tv_morning_time?.visibility = View.GONE
            tv_morning_dk_status?.visibility = View.GONE
        }
    }

    /**
     * 晚间上班有卡
     */
    private fun initNight() {
        tv_night_time?.visibility = View.VISIBLE
        tv_night_dk_status?.visibility = View.VISIBLE
    }

    /**
     * 晚间上班没有卡
     */
    private fun initNightEmpty() {
        // Unlike the morning row, an empty night row is hidden whatever isMissingCards says.
        tv_night_time?.visibility = View.GONE
        tv_night_dk_status?.visibility = View.GONE
    }

    /**
     * 获取当天打卡的结果
     */
    private fun initTodayClock(mDKData: List<TodayClockBean>) {
        // Cleared first so that showRedTipAfterClickClock only sees the latest reply.
        morningList.clear()
        if (mDKData.isNotEmpty()) {
            // 将早晚班打卡信息分开
            var morning: List<TodayClockBean> = mDKData.filter { it.clockType == 1 }
            var night: List<TodayClockBean> = mDKData.filter { it.clockType == 2 }
            morningList.addAll(morning)
            if (morning.isEmpty()) {
                initMorningEmpty()
            } else {
                // The morning row shows the first morning record and the night row shows the last
                // night record. A result other than "正常" appears in brackets in color_FFB813; on
                // the night row "早退" switches to color_f63b3b.
                initMorning()
                tv_morning_time?.setTextColor(resources.getColor(R.color.color_181B24))
                tv_morning_time?.text = morning[0].clockTime
                if ("正常" != morning[0].clockResult) {
                    tv_morning_dk_status?.visibility = View.VISIBLE
                    tv_morning_dk_status?.text = ("(" + morning[0].clockResult + ")")
                    tv_morning_dk_status?.setTextColor(resources.getColor(R.color.color_FFB813))
                } else {
                    tv_morning_dk_status?.visibility = View.GONE
                }
            }
            if (night.isEmpty()) {
                initNightEmpty()
            } else {
                initNight()
                tv_night_time?.setTextColor(resources.getColor(R.color.color_181B24))
                tv_night_time?.text = night[night.size - 1].clockTime
                if ("正常" != night[night.size - 1].clockResult) {
                    tv_night_dk_status?.visibility = View.VISIBLE
                    tv_night_dk_status?.setTextColor(resources.getColor(R.color.color_FFB813))
                    tv_night_dk_status?.text =
                        ("(" + night[night.size - 1].clockResult + ")")
                    if ("早退" == night[night.size - 1].clockResult) {
                        tv_night_dk_status?.setTextColor(resources.getColor(R.color.color_f63b3b))
                    }
                } else {
                    tv_night_dk_status?.visibility = View.GONE
                }
            }
        } else {
            // An empty reply hides the night row and treats the morning row according to
            // isMissingCards.
            initMorningEmpty()
            initNightEmpty()
        }
    }

    private fun initView() {
        // Must run before initHomeCategory and initData, which use the adapters and views created
        // here. It also configures the location request and asks for permission, and the grant
        // callback starts updates.
        locationManager = TencentLocationManager.getInstance(requireActivity())
        request.setInterval(INTERVAL_LOCATION)
        request.setRequestLevel(3)
        request.setAllowGPS(true)
        // 设置是否开启室内定位
        request.setIndoorLocationMode(true)
        request.setLocMode(10)
        request.setGpsFirst(false)
        request.setGpsFirstTimeOut(2000)
        requestPermission()
        employeeUserInfo = UserInfoManager.getInstance().userData.employeeUserInfo
        userName = employeeUserInfo?.name
        val params =
            requireView().findViewById<View>(R.id.view_offset).layoutParams as LinearLayout.LayoutParams
        // view_offset takes the status bar height so the content starts below the status bar.
        params.height = StatusBarUtil.getStatusBarHeight(mContext)
        requireView().findViewById<View>(R.id.view_offset).layoutParams = params
        myRunnable = MyRunnable()
        // Most widgets live in this header layout, which becomes adapterComponent's header. Its
        // views are looked up here, not in the fragment layout.
        val view = View.inflate(mContext, R.layout.layout_home_clock_header, null)
        val viewTail = View.inflate(mContext, R.layout.layout_common_bottom, null)
        tv_company = view.findViewById(R.id.tv_company)
        tv_msg_num = view.findViewById(R.id.tv_msg_num)
        tv_unread_num = view.findViewById(R.id.tv_unread_num)
        iv_home_msg = view.findViewById(R.id.iv_home_msg)
        tv_company?.text = "Hi，$userName"
        rl_entry = view.findViewById(R.id.rl_entry)
        rl_entry?.layoutManager = GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false)
        adapterHomeCategory = HomeCategoryAdapter()
        adapterHomeCategory.bindToRecyclerView(rl_entry)
        vp_roll = view.findViewById(R.id.vp_roll)
        tv_time = view.findViewById(R.id.tv_time)
        rv_clock = view.findViewById(R.id.rv_clock)
        // Seven columns give one row for the seven cells of datasWeek.
        rv_clock.layoutManager = GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false)
        tv_clock_range = view.findViewById(R.id.tv_clock_range)
        tv_status = view.findViewById(R.id.tv_status)
        tv_time = view.findViewById(R.id.tv_time)
        tv_clock = view.findViewById(R.id.tv_clock)
        ll_clock = view.findViewById(R.id.ll_clock)
        verticalView = view.findViewById(R.id.view1)
        horizontal_view = view.findViewById(R.id.horizontal_view)
        verticalView.setLineAttribute(
            mContext.resources.getColor(R.color.color_f4f5f9),
            0f,
            floatArrayOf(
                mContext.dp2px(4).toFloat(),
                mContext.dp2px(4).toFloat()
            )
        )
        horizontal_view.setLineAttribute(
            mContext.resources.getColor(R.color.color_E3F0FF),
            0f,
            floatArrayOf(
                mContext.dp2px(4).toFloat(),
                mContext.dp2px(4).toFloat()
            )
        )
        // Checks run in order: network or cached clock data, a location fix, clock data, a
        // scheduled shift. On a rooted device or with Constants.findSuspect, a warning dialog lets
        // the user continue with findSuspect true; otherwise findSuspect is false. In range it
        // sends through neiqinPost, out of range it opens OutClockActivity. Unlike go2Clock, this
        // path also proceeds offline when clock data is cached.
        ll_clock?.click({
            if ((mContext.isNetworkAvailable()) || dkCircleInfo != null) {
                if (locationResult) {
                    dkCircleInfo?.let {
                        if ((dkCircleInfo?.jsonContent?.shift != "管理员未给您排班")) {
                            if (EasyProtectorLib.checkIsRoot() || Constants.findSuspect) {
                                findSuspect = true
                                BaseDialog.with(mContext).setContentMsg(
                                    "检测到手机已ROOT或运行环境异常将被后台记录\n（若无异常忽略此提示）"
                                ).setPositiveMsg("立即打卡", rightClick = {
                                    if (isRange) {
                                        neiqinPost()
                                    } else {
                                        go2OutClock()
                                    }
                                }).setNegativeMsg("暂不打卡").create().show()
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
                    } ?: showToast(dkCanNotUseMsg)
                } else {
                    requestPermission()
                    showToast("正在定位...")
                }
            } else {
                showToast(R.string.network_error)
            }
        }, 1000)
        tv_morning_dk_status = view.findViewById(R.id.tv_morning_dk_status)
        tv_morning_time = view.findViewById(R.id.tv_morning_time)
        tv_night_dk_status = view.findViewById(R.id.tv_night_dk_status)
        tv_night_time = view.findViewById(R.id.tv_night_time)
        tv_date = view.findViewById(R.id.tv_date)
        tv_week = view.findViewById(R.id.tv_week)
        tv_score_remain = view.findViewById(R.id.tv_score_remain)
        tv_score_remain?.click {
            (activity as MainActivity).setTabSelected(2)
        }
        iv_eye = view.findViewById(R.id.iv_eye)
        // Stays hidden until a points reply arrives.
        iv_eye?.visibility = View.GONE
        fl_eye = view.findViewById(R.id.fl_eye)
        cl_msg = view.findViewById(R.id.cl_msg)
        iv_wait_send = view.findViewById(R.id.iv_wait_send)
        iv_score_get = view.findViewById(R.id.iv_score_get)
        iv_finish = view.findViewById(R.id.iv_finish)
        tv_no_msg = view.findViewById(R.id.tvNoMsg)
        tv_read = view.findViewById(R.id.tv_read)
        // Toggles the "scoreeye" preference between "1" (shown) and "0" (masked as "******").
        // Without points data the revealed value is "0.00".
        fl_eye?.setOnClickListener {
            if (scoreDetailBean != null) {
                if ("1" == UserSpUtil.getSP(mContext, "scoreeye")) {
                    iv_eye?.setImageResource(R.mipmap.icon_score_close)
                    UserSpUtil.putSP(mContext, "scoreeye", "0")
                    tv_score_remain?.text = "******"
                } else {
                    iv_eye?.setImageResource(R.mipmap.icon_score_open)
                    UserSpUtil.putSP(mContext, "scoreeye", "1")
                    tv_score_remain?.text = scoreDetailBean?.balancePoints?.thousand()
                }
            } else {
                if ("1" == UserSpUtil.getSP(mContext, "scoreeye")) {
                    iv_eye?.setImageResource(R.mipmap.icon_score_close)
                    UserSpUtil.putSP(mContext, "scoreeye", "0")
                    tv_score_remain?.text = "******"
                } else {
                    iv_eye?.setImageResource(R.mipmap.icon_score_open)
                    UserSpUtil.putSP(mContext, "scoreeye", "1")
                    tv_score_remain?.text = "0.00"
                }
            }
        }
        iv_wait_send?.click {
            go2OrderList(1)
        }
        tv_get_num = view.findViewById(R.id.tv_get_num)
        iv_score_get?.click {
            go2OrderList(2)
        }
        tv_finish_num = view.findViewById(R.id.tv_finish_num)
        iv_finish?.click {
            go2OrderList(3)
        }
        vp_roll.setIndicator(CircleIndicator(mContext))
        homeBannerAdapter = MyBannerAdapter(datasBanner)
        vp_roll.setAdapter(homeBannerAdapter)
        homeBannerAdapter.setOnBannerListener(object : OnBannerListener<BannerBean> {
            // Only banners with a non-empty targetLink react to a tap.
            override fun OnBannerClick(data: BannerBean, position: Int) {
                if (!data.targetLink.isNullOrEmpty()) {
                    WebActivity.start(mContext, data.title, data.targetLink)
                }
            }
        })
        rv_msg = view.findViewById(R.id.rvMsg)
        requireView().findViewById<RecyclerView>(R.id.rv_home).layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        rv_msg.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapterComponent = ShopHomeComponentAdapter(true)
        adapterComponent.onItemClickListener = object :
            ShopHomeComponentAdapter.OnItemHomeClickListener {
            // Component clicks require points data. "站外链接" routes open in WebActivity. Links
            // containing "PBQ" open the category list with the link as guid. Any other linkUrl
            // goes to ProductDetailActivity.startActivity.
            override fun onClick(routeType: String, linkUrl: String, picTitle: String) {
                scoreDetailBean?.let {
                    if ("站外链接" == routeType) {
                        WebActivity.start(mContext, picTitle, linkUrl)
                    } else if (linkUrl.contains("PBQ")) {
                        val intent = Intent(mContext, ClassifySortListActivity::class.java)
                        intent.putExtra("guid", linkUrl)
                        intent.putExtra("home", true)
                        intent.putExtra("title", picTitle)
                        mContext.startActivity(intent)
                    } else {
                        ProductDetailActivity.startActivity(mContext, linkUrl)
                    }

                } ?: run {
                    if (msgScoreCode != 5000) {
                        showToast(R.string.no_score_permission)
                    } else {
                        showToast(R.string.time_out_retry)
                    }
                }
            }
        }
        // The component adapter carries the header above the list and the common footer below it.
        // setHeaderAndEmpty(true) is requested so the header stays with the empty view.
        adapterComponent.run {
            setHeaderAndEmpty(true)
            addHeaderView(view)
            addFooterView(viewTail)
            bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_home))
            setEmptyView(
                R.layout.list_status_layout,
                requireView().findViewById<RecyclerView>(R.id.rv_home).parent as ViewGroup
            )

            // The status layout lives inside the empty view. Its reload action calls autoRefresh,
            // and offline onRefresh sets it to No_Network.
            statusLayout = emptyView.findViewById(R.id.status)
            statusLayout.setOnReloadListener {
                autoRefresh()
            }
        }

        adapterInner = HomeMsgAdapter(R.layout.item_home_msg)
        adapterInner.apply {
            bindToRecyclerView(rv_msg)
            // Same 300 ms guard as the entry grid. Every preview opens MsgActivity, whichever
            // message was tapped.
            setOnItemClickListener { adapter, itemView, position ->
                itemView.isEnabled = false
                itemView.postDelayed(Runnable {
                    itemView.isEnabled = true
                    startActivity(Intent(mContext, MsgActivity::class.java))
                }, 300)
            }
        }
        cl_msg?.click {
            startActivity(Intent(mContext, MsgActivity::class.java))
        }
        iv_home_msg?.click {
            startActivity(Intent(mContext, MsgActivity::class.java))
        }
        DkCalendarHomeAdapter().also {
            calendarAdapter = it
            it.bindToRecyclerView(rv_clock)
            // Opens StatisticActivity with the tapped cell's day, month and year. Cells with a
            // blank day string are ignored, and offline only a toast is shown.
            it.setOnItemClickListener { adapter, view, position ->
                val data = it.data[position]
                if (!data.dateTime.isNullOrBlank()) {
                    if (mContext.isNetworkAvailable()) {
                        val intent = Intent(mContext, StatisticActivity::class.java)
                        intent.putExtra("day", it.data[position].dateTime)
                        intent.putExtra("month", it.data[position].month)
                        intent.putExtra("year", it.data[position].year)
                        startActivity(intent)
                    } else {
                        showToast(R.string.network_error)
                    }
                }
            }
        }
        val refreshLayout = requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout)
        // From here on, swipes call onRefresh.
        refreshLayout.setOnRefreshListener(this)
    }

    /**
     * 内勤打卡网络请求
     */
    internal fun neiqinPost() {
        // Example: with successTime at T, a tap at T+3000 only toasts success_time_dk, while a tap
        // at T+6000 fetches clock data with true as its last argument. successTime starts at 0, so
        // the first tap always passes.
        if (System.currentTimeMillis() - successTime > 5 * 1000) {
            mViewModel.getDKCircleInfo(personId, deviceName, true)
        } else {
            showToast(R.string.success_time_dk)
        }
    }

    private fun requestPermission() {
        // Location updates start only through the callback passed here, which runs startLocation.
        requestPermissionWithTip(
            "为了获取定位来打卡，需要您授权定位权限",
            "您拒绝了定位权限，打卡功能不可用",
            { startLocation() },
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun showErrorLocation() {
        showToast("定位失败")
    }

    /**
     * Full-width dialog that closes only through its close icon or its image, because the back key
     * is consumed. Tapping the image opens targetLink with an empty title.
     */
    private fun showPop(picUrl: String, targetLink: String) {
        val view = View.inflate(mContext, R.layout.layout_home_pop, null)
        val ref = BaseDialog.with(mContext).setView(view).setWidth(mContext.getScreenWidth())
            .setCanceledOnTouchOutside(false)
            .setCanceledInContentView(false)
            .setListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
            .create()
        ref.show()

        var iv_pop = view.findViewById<SimpleDraweeView>(R.id.iv_pop)
        ImageLoaderHelper.loadFrescoNetImg(iv_pop, picUrl, 360, 720)
        var iv_close = view.findViewById<View>(R.id.iv_close)
        iv_close.click {
            ref.dismiss()
        }
        iv_pop.click {
            ref.dismiss()
            WebActivity.start(mContext, "", targetLink)
        }
    }

    /**
     * 当没有打卡结果导致点下班或者下班信息都有缺失时候走的逻辑
     */
    @SuppressLint("SimpleDateFormat")
    private fun showRedTipAfterClickClock() {
        // Re-reads the date from currentTime so the filter below and the calendar use the current
        // server date.
        fillCurrentDay()
        if (dkCircleInfo?.jsonContent?.upEndClockTime != null) {
            // Keeps local records whose idNum matches the current user's idNumber and whose
            // clockTime falls on today's date as derived from currentTime.
            val dbClock = getClockTodayDB().filter {
                it.idNum == getUserBean()?.idNumber
            }.filter {
                val instance = Calendar.getInstance()
                instance.time = Date(it.clockTime)
                currentYear == instance.get(Calendar.YEAR) && currentMonth == (instance.get(
                    Calendar.MONTH
                ) + 1) && currentDay == instance.get(Calendar.DAY_OF_MONTH)
            }
            var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var upEndClockTime = dkCircleInfo?.jsonContent?.upEndClockTime
            // upEndClockTime must parse as "yyyy-MM-dd HH:mm:ss". Any record stored today sends
            // the retry text to the night row. Otherwise a time before the deadline marks the
            // morning row and a time after it marks the night row; an exactly equal time marks
            // nothing.
            var deadlineTime = simpleDateFormat.parse(upEndClockTime).time
            // 当前时间小于最晚时间 是早上
            if (dbClock.isNotEmpty()) {
                tv_night_time?.setTextColor(resources.getColor(R.color.red_bk))
                tv_night_time?.text = "(网络状况不佳，请重试)"
                initNight()
                tv_night_dk_status?.visibility = View.GONE
            } else if (currentTime < deadlineTime) {
                tv_morning_time?.setTextColor(resources.getColor(R.color.red_bk))
                tv_morning_time?.text = "(网络状况不佳，请重试)"
                tv_morning_dk_status?.visibility = View.GONE
                tv_morning_time?.visibility = View.VISIBLE
            } else if (currentTime > deadlineTime) {
                tv_night_time?.setTextColor(resources.getColor(R.color.red_bk))
                tv_night_time?.text = "(网络状况不佳，请重试)"
                initNight()
                tv_night_dk_status?.visibility = View.GONE
            }
        } else {
            // Without a deadline, the hour of currentTime decides. Up to 12:59 goes to the morning
            // row, and only while morningList is empty. From 13:00 it goes to the night row.
            // Example: 12:30 has hour 12, so morning.
            if (calendar.get(Calendar.HOUR_OF_DAY) <= 12) {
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

    internal fun startClock(clockType: Int) {
        // The loading shown here is dismissed by the mNeiQinModel observer. The request carries
        // the address name, findSuspect and the coordinates of the last fix.
        showLoading()
        mViewModel.neiQinClock(
            personId, addressLocationName, findSuspect, latitude, longitude, "", deviceName, clockType
        )
    }

    private fun startLocation() {
        //创建定位请求
        val error: Int? = locationManager?.requestLocationUpdates(request, this)
        // Any non-zero code shows "定位失败", whether or not location services are enabled. With 0,
        // results arrive in onLocationChanged.
        if (error != 0 && !Utils.isLocationEnabled(mContext)) {
            showErrorLocation()
        } else if (error != 0 && Utils.isLocationEnabled(mContext)) {
            showErrorLocation()
        }
    }

    private fun stopLocation() {
        // Called only from onDestroy.
        locationManager?.removeUpdates(this)
    }

    internal fun stopRefresh() {
        // Clears the spinner only if one is running. Called by the component and clock-circle
        // observers and by offline onRefresh.
        if (requireView().findViewById<AutoSwipeRefreshLayout?>(R.id.refreshLayout) != null) {
            val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            if (refreshLayout.isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    false
            }
        }
    }

    private fun updateMarker(locationName: String) {
        // Decides in or out of range from the clock-data addresses whose siteName or clockName
        // contains the city name. With no addresses or no match, the user counts as outside.
        val address = dkCircleInfo?.jsonContent?.address
        if (address != null) {
            // sortedBy with a Boolean key puts out-of-range addresses (false) before in-range ones
            // (true). Every address then calls updateWithData, so the last call wins and any
            // in-range address leaves the state inside. Example: A allows 300 and lies 500 away, B
            // allows 200 and lies 100 away; the order is A, B, so A sets outside and then B sets
            // inside with B's clockName.
            address.filter { it1 ->
                it1.siteName.contains(locationName) ||
                        it1.clockName.contains(locationName)
            }.sortedBy { it2 ->
                it2.distance >= CoordinateConverter.calculateLineDistance(
                    DPoint(it2.latitude, it2.longitude),
                    DPoint(latitude, longitude)
                )
            }
                .let {
                    if (it.isNullOrEmpty()) commonOutside()
                    it.forEachIndexed { index, address ->
                        val distance = CoordinateConverter.calculateLineDistance(
                            DPoint(address.latitude, address.longitude),
                            DPoint(latitude, longitude)
                        )
                        if (distance <= address.distance) {
                            updateWithData(true, address.clockName)
                        } else {
                            updateWithData(false, address.clockName)
                        }
                    }
                }
        } else {
            commonOutside()
        }
    }

    private fun withNoClock() {
        // Called after commonInside or commonOutside, so these messages replace the range text.
        // dkCode takes precedence over the shift text.
        if (dkCode == 3002 || dkCode == 3003) {
            tv_clock_range?.text = "您未被加入考勤系统"
        } else if ("管理员未给您排班" == dkCircleInfo?.jsonContent?.shift) {
            tv_clock_range?.text = "管理员未给您排班"
        }
    }

    fun initData() {
        // Any banner reply dismisses loading. Empty replies keep the previous banners, and the
        // count then decides whether the banner scrolls.
        mViewModel.mHomeBannerLiveData.observe(this) {
            dismissLoading()
            if (!it?.data.isNullOrEmpty()) {
                datasBanner.clear()
                datasBanner.addAll(it.data)
                homeBannerAdapter.notifyDataSetChanged()
            }
            if (datasBanner.size <= 1) {
                vp_roll.stop()
            } else {
                vp_roll.start()
            }
        }
        mViewModel.mMessageListLiveData.observe(this) {
            // Example: five returned messages are cut by subList(0, 2) to two previews. tv_read
            // shows when any kept preview is unread, and tv_no_msg shows when none are kept.
            datas.clear()
            it?.data?.let { list ->
                val executeResult = list.executeResult
                if (!executeResult.isNullOrEmpty()) {
                    if (executeResult.size > 2) {
                        val dataTemp = executeResult.subList(0, 2)
                        datas.addAll(dataTemp)
                    } else {
                        datas.addAll(executeResult)
                    }
                }
            }
            adapterInner.setNewData(datas)
            tv_read?.visibility = View.GONE
            for (i in datas.indices) {
                if (!datas[i].isRead) {
                    tv_read?.visibility = View.VISIBLE
                }
            }
            if (datas.isEmpty()) {
                tv_no_msg?.visibility = View.VISIBLE
            } else {
                tv_no_msg?.visibility = View.GONE
            }
        }

        mViewModel.mScoreDetailBean.observe(this) {
            // A points reply stores the data, reveals the eye icon, requests order statistics and
            // shows or masks the balance according to "scoreeye". A reply without data clears
            // scoreDetailBean and keeps errorCode for the shop toasts.
            if (it?.data != null) {
                scoreDetailBean = it.data
                iv_eye?.visibility = View.VISIBLE
                mViewModel.getOrderStatistic()
                if ("1" == UserSpUtil.getSP(mContext, "scoreeye")) {
                    iv_eye?.setImageResource(R.mipmap.icon_score_open)
                    tv_score_remain?.text = it.data.balancePoints.thousand()
                } else {
                    tv_score_remain?.text = "******"
                    iv_eye?.setImageResource(R.mipmap.icon_score_close)
                }
            } else {
                scoreDetailBean = null
                msgScoreCode = it.errorCode
            }
        }

        mViewModel.mYdPicLiveData.observe(this) {
            // With component data, the empty view is set to screen height. With none, the list is
            // emptied and the empty view height becomes 0. Either way the refresh spinner stops.
            if (!it?.data.isNullOrEmpty()) {
                adapterComponent.emptyView.layoutParams.height = Utils.getScreenHeight(mContext)
                adapterComponent.setNewData(it.data)
            } else {
                adapterComponent.setNewData(emptyList())
                adapterComponent.emptyView.layoutParams.height = 0
            }
            stopRefresh()
        }
        mViewModel.mUnReadMsgLiveData.observe(this) {
            // Example: 120 unread shows "99+" on both badges, 7 shows "7", and 0 or a null count
            // hides them. A null reply changes nothing.
            if (it != null) {
                if (it.data != null && it.data != 0) {
                    tv_msg_num?.visibility = View.VISIBLE
                    tv_unread_num?.visibility = View.VISIBLE
                    if (it.data > 99) {
                        tv_msg_num?.text = "99+"
                        tv_unread_num?.text = "99+"
                    } else {
                        tv_msg_num?.text = it.data.toString()
                        tv_unread_num?.text = it.data.toString()
                    }
                } else {
                    tv_msg_num?.visibility = View.GONE
                    tv_unread_num?.visibility = View.GONE
                }
            }
        }

        mViewModel.mNormalDeviceBean.observe(this) {
            // Only the exact string "false" opens the device prompt.
            if ("false" == it?.data) {
                checkDeviceDialog()
            }
        }

        // The clock person info is saved with the user data, and its personID drives the device
        // check and the clock data request. Without data only the refresh stops.
        mViewModel.mClockPersonLiveData.observe(this) { bean ->
            handleData({ InitDataPersonInfoAction(bean, this).invoke() })
        }

        // Today's records fill the morning and night rows. A reply without data leaves the rows as
        // they were.
        mViewModel.mTodayClockBean.observe(this) { dkAllModel ->
            dkAllModel.data?.let { initTodayClock(it) }
        }

        // Every reply stamps successTime, which starts the five-second guard in neiqinPost. Null
        // data shows the red retry text. Otherwise a success dialog appears when isSuccess is set,
        // and checkDK reloads in every non-null case.
        mViewModel.mNeiQinModel.observe(this) {
            dismissLoading()
            successTime = System.currentTimeMillis()
            if (it.data == null) {
                showRedTipAfterClickClock()
            } else {
                if (it.data.isSuccess) {
                    BaseDialog.with(mContext).setView(
                        View.inflate(mContext, R.layout.layout_dk_success, null)
                    ).create().show()
                }
                checkDK()
            }
        }

        // Each reply first clears the components, stops refresh and resets hasData, dkCode,
        // dkCanNotUseMsg and dkCircleInfo, setting currentTime to device time. A successful reply
        // carries the server time in message as "yyyy-MM-dd HH:mm:ss", which replaces currentTime.
        // A failure keeps statusCode and message for withNoClock and the toasts.
        mViewModel.mDKCircleInfo.observe(this) {
            adapterComponent.setNewData(emptyList())
            adapterComponent.emptyView.layoutParams.height = 0
            stopRefresh()
            hasData = false
            currentTime = System.currentTimeMillis()
            dkCode = 0
            dkCanNotUseMsg = "请求数据失败，请刷新重试"
            dkCircleInfo = null
            it?.data?.let {
                if (!it.isSuccess) {
                    dkCode = it.statusCode
                    dkCanNotUseMsg = it.message
                    showToast(it.message)
                } else {
                    hasData = true
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    currentTime = simpleDateFormat.parse(it.message).time
                    dkCircleInfo = it
                }
            }
            // Restarts the once-per-second tick from the new currentTime.
            handler.removeCallbacks(myRunnable)
            handler.post(myRunnable)
            // With showDialog set it only goes on to clocking. Otherwise fillCalendarData must run
            // before getCalendar, because it sets the time string that the request sends.
            if (it.showDialog) {
                checkClockDialog()
            } else {
                mViewModel.getTodayBean(personId)
                fillCalendarData()
                mViewModel.getCalendar(time, personId)
            }
        }
        mViewModel.mCalendarModel.observe(this) {
            // An error message is toasted, but any data in the reply is still applied.
            it.errorMsg?.let { it1 -> showToast(it1) }
            if (it.data.isNotEmpty()) {
                val calendar = Calendar.getInstance()
                for (i in it.data.indices) {
                    calendar.time = format.parse(it.data[i].dateTime)
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    for (j in datasWeek.indices) {
                        val yearItem = datasWeek[j].year
                        val monthItem = datasWeek[j].month.fillZero()
                        val dayItem = datasWeek[j].dateTime
                        // Cells are matched by year, zero-filled month and the day string. Only
                        // cells still at NORMALSTATUS take a status, so the first matching entry
                        // for a day wins.
                        if (year == yearItem && month.fillZero() == monthItem && day.fillZero() == dayItem) {
                            if (datasWeek[j].statue == NORMALSTATUS) {
                                datasWeek[j].statue = it.data[i].statue
                            }
                        }
                    }
                }
                calendarAdapter?.notifyDataSetChanged()
            }
        }

        // Result of the out-of-range clock flow. It stamps successTime, then true reloads
        // attendance data and false shows the red retry text.
        LiveEventBus.get<Any>("post_out_position_success").observe(this) {
            successTime = System.currentTimeMillis()
            if (it as Boolean) {
                checkDK()
            } else {
                showRedTipAfterClickClock()
            }
        }

        // Reloads points and message previews.
        LiveEventBus.get<Any>("core_onrefresh").observe(this) {
            mViewModel.getScoreDetail()
            getMsgList()
        }

        // Reloads previews and the unread count.
        LiveEventBus.get<Any>("CHANGESTATUS").observe(this) {
            getMsgList()
            mViewModel.getUnReadCount()
        }

        LiveEventBus.get<Any>("home_category_onrefresh").observe(this) {
            initHomeCategory()
        }
        // Routes an int code from the category list. Codes with no branch do nothing, and 1105
        // opens the same page as the business-safety tile.
        LiveEventBus.get<Any>("list_category_to_activity").observe(this) {
            when (it as Int) {
                Constants.CATEGORY_TO_DK -> {
                    go2Clock()
                }
                Constants.CATEGORY_TO_SHOP -> {
                    go2Shop()
                }
                Constants.CATEGORY_TO_TIJIAN -> {
                    go2Web(
                        getString(R.string.home_tijian),
                        "https://health-check-management.hrservice.example/wx/views/reservation/reservation.html"
                    )
                }
                1105 -> {
                    go2Web(
                        getString(R.string.home_business_safe),
                        "https://ss.hrservice.example/wx/my_safeguard/my_safeguard.html"
                    )
                }
            }
        }
        // Login triggers a full refresh through the swipe layout.
        LiveEventBus.get("login_in", Boolean::class.java).observe(this) {
            if (it) autoRefresh()
        }
        mViewModel.apply {
            // "true" shows the success dialog. Anything else toasts errorMsg.
            mBindDevice.observe(this@HomeFragment) {
                if ("true" == it?.data) {
                    var view = View.inflate(mContext, R.layout.layout_bind_device_success, null)
                    BaseDialog.with(mContext).setView(view).create().show()
                } else {
                    showToast(it.errorMsg)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Location updates are removed only here, so they keep arriving while the fragment is
        // paused.
        super.onDestroy()
        stopLocation()
    }

    override fun onFragmentFirstVisible() {
        // The order matters: views and adapters from initView must exist before initHomeCategory
        // and initData use them.
        autoRefresh()
        initView()
        initHomeCategory()
        initData()
    }

    /***
     *
     * 定位结果回调
     * @param location 位置信息类
     * @param error    错误码
     * @param reason   错误消息
     */
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (error == 0) {
            //定位成功回调信息，设置相关消息
            if (location != null) {
                addressOutSideName = location.address
                locationResult = true
                latitude = location.latitude
                longitude = location.longitude
                // A blank city cannot match any address, so it counts as outside.
                if (!location.city.isNullOrBlank()) {
                    updateMarker(location.city)
                } else {
                    commonOutside()
                }
                // Every successful fix is posted on "post_out_position" with the coordinates, the
                // flag, the address text and the city.
                LiveEventBus.get<Any>("post_out_position")
                    .post(
                        PostPositionBean(
                            latitude,
                            longitude,
                            locationResult,
                            addressOutSideName.toString(),
                            location.city
                        )
                    )
            }
        } else {
            //定位失败
            locationResult = false
        }
    }

    override fun onPause() {
        super.onPause()
        // closeTime is the start of the gap that onResume adds to currentTime. The tick chain
        // stops here, and since isPause is set, a pending tick will not repost.
        closeTime = System.currentTimeMillis()
        isPause = true
        if (::myRunnable.isInitialized) handler.removeCallbacks(myRunnable)
    }

    override fun onRefresh() {
        // Online it reloads attendance, the push token, points, the unread count and previews.
        // Their results arrive through the observers.
        if (mContext.isNetworkAvailable()) {
            checkDK()
            mViewModel.bindPushToken()
            mViewModel.getScoreDetail()
            mViewModel.getUnReadCount()
            getMsgList()
        } else {
            // Offline it builds the week only if none exists yet, shows the no-network status and
            // restarts the tick from the last currentTime.
            if (datasWeek.isEmpty()) fillCalendarData()
            tv_clock_range?.text = "无网络连接"
            tv_status?.setStrokeColor(resources.getColor(R.color.color_f63b3b))
            statusLayout.setStatus(LoadingLayout.No_Network)
            showToast(R.string.network_error)
            stopRefresh()
            handler.removeCallbacks(myRunnable)
            handler.post(myRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: paused at C and resumed at O, currentTime moves forward by O - C to make up for
        // the skipped ticks. If the result still differs from the device clock by 60000 ms or
        // more, attendance data reloads. A device day different from currentDay triggers a full
        // refresh.
        if (!isFirst) {
            isPause = false
            openTime = System.currentTimeMillis()
            if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != currentDay) {
                autoRefresh()
            }
            currentTime = currentTime + openTime - closeTime
            if (abs(currentTime - System.currentTimeMillis()) >= 60000) {
                checkDK()
            }
            fillCurrentDay()
            handler.removeCallbacks(myRunnable)
            handler.post(myRunnable)
        }
        isFirst = false
    }

    /**
     * Example: year Y and month 1 give preYear Y-1 and preMonth 12; month 5 gives month 4 of the
     * same year. It overwrites the shared calendar.
     */
    fun preMonth(year: Int, month: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.add(Calendar.MONTH, -1)
        preYear = calendar.get(Calendar.YEAR)
        preMonth = calendar.get(Calendar.MONTH) + 1
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    fun showTip() {
        // Example mappings from currentTime: 5:00 gives index 4, 5:01 to 9:00 gives 0, 9:01 to
        // 12:00 gives 1, 12:01 to 13:00 gives 2, 13:01 to 18:00 gives 3, and 18:01 onward and 0:00
        // to 4:59 give 4. The first matching hour range wins.
        if (currentTime > 0) {
            calendar.time = Date(currentTime)
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val min = calendar[Calendar.MINUTE]
            if (hour in 5..9) {
                tv_company?.text = "Hi，$userName，${tipDatas.get(0)}"
                if (hour == 5 && min == 0) {
                    tv_company?.text = "Hi，$userName，${tipDatas.get(4)}"
                }
                if (hour == 9 && min != 0) {
                    tv_company?.text = "Hi，$userName，${tipDatas.get(1)}"
                }
            } else if (hour in 9..12) {
                tv_company?.text = "Hi，$userName，${tipDatas.get(1)}"
                if (hour == 9 && min == 0) {
                    tv_company?.text = "Hi，$userName，${tipDatas.get(0)}"
                }
                if (hour == 12 && min != 0) {
                    tv_company?.text = "Hi，$userName，${tipDatas.get(2)}"
                }
            } else if (hour in 12..13) {
                tv_company?.text = "Hi，$userName，${tipDatas.get(2)}"
                if (hour == 12 && min == 0) {
                    tv_company?.text = "Hi，$userName，${tipDatas.get(1)}"
                }
                if (hour == 13 && min != 0) {
                    tv_company?.text = "Hi，$userName，${tipDatas.get(3)}"
                }
            } else if (hour in 13..18) {
                tv_company?.text = "Hi，$userName，${tipDatas.get(3)}"
                if (hour == 18 && min != 0) {
                    tv_company?.text = "Hi，$userName，${tipDatas.get(4)}"
                }
            } else if (hour in 18..24) {
                tv_company?.text = "Hi，$userName，${tipDatas.get(4)}"
            } else if (hour in 0..5) {
                tv_company?.text = "Hi，$userName，${tipDatas.get(4)}"
            }
        }
    }

    /**
     * 根据是否在考勤范围内更新打卡状态
     */
    fun updateWithData(isInside: Boolean, title: String) {
        // Used by updateMarker for each candidate address; the final call decides the shown state.
        if (isInside) {
            commonInside(title)
        } else {
            commonOutside()
        }
    }

    inner class MyRunnable : Runnable {
        /**
         * Each tick adds exactly one second to currentTime instead of reading the device clock, so
         * the display follows server time. It reposts itself unless paused.
         */
        override fun run() {
            currentTime += 1000
            tv_time?.text = simpleDateFormat.format(currentTime)
            showTip()
            if (!isPause) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    companion object {
        /**
         * NORMALSTATUS marks calendar cells that no reply has set yet.
         */
        val WEEKSTATUS = -1
        val PRENEXTSTATUS = -2
        val NORMALSTATUS = -3
    }

    /**
     * Status updates from the location provider are ignored.
     */
    override fun onStatusUpdate(name: String?, p1: Int, des: String?) {
    }
}
