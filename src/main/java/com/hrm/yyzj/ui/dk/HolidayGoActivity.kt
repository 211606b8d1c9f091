/*
 * Runs the leave-request form: the user picks a leave type, a start and end date-time, a work
 * place, pictures and copy recipients, and the activity then submits them through DkViewModel.
 * Each wheel dialog writes its choice into activity fields such as currentType, the start/end
 * fields, currentProvince/currentCity, picDatas and selectedDatas. postHoliday later reads those
 * fields to build one JSON body. Picking a type clears any chosen times and asks the view model
 * for approval steps. Saving the end time asks for the leave duration. Submission first uploads
 * every picture and only posts the form once the mHolidayPostPicModel observer has collected one
 * upload result per picture.
 */
package com.hrm.yyzj.ui.dk

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ck.baseresoure.AndroidBug5497Workaround
import com.ck.baseresoure.PathUtils
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.fillZero
import com.hrm.yyzj.getExtensionName
import com.hrm.yyzj.getExternalPicDir
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.isValidPictureFile
import com.hrm.yyzj.type
import com.hrm.yyzj.userBean
import com.hrm.yyzj.adapter.HolidayGoProcessAdapter
import com.hrm.yyzj.adapter.HolidayPicAdapter
import com.hrm.yyzj.model.bean.HolidayBalanceBean
import com.hrm.yyzj.model.bean.HolidayWheelBean
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.model.bean.ProvinceBean
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_go_holiday.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * The view model class comes from providerVMClass and the layout from getLayoutResId. initView
 * wires the click listeners, and initData fills the wheel lists and registers every view-model
 * observer.
 */
class HolidayGoActivity : BaseVMActivity<DkViewModel>() {
    /**
     * Shows the approval steps in rv_status; it is refilled only by the mStepApproversData
     * observer.
     */
    lateinit var  holidayGoProcessAdapter:HolidayGoProcessAdapter
    /**
     * Thumbnail adapter for rv_pic, given picDatas in initData; every change to picDatas here is
     * followed by notifyDataSetChanged.
     */
    lateinit var  adapter:HolidayPicAdapter

    /**
     * Stays empty until showYears loads it. While it is empty, each showYears call reloads the
     * data and builds the dialog again instead of re-showing it.
     */
    var provinceData= mutableListOf<ProvinceBean>()
    /**
     * Leave types from mHolidayTypeModel; currentType is an index into this list, so it must be
     * reset if the list is replaced.
     */
    var typeData= mutableListOf<HolidayBalanceBean>()
    /**
     * Provinces whose name is in this list get a single child with their own name in showYears, so
     * the city wheel repeats the province name.
     */
    private var cityDistrict= mutableListOf("北京市","上海市","天津市","重庆市")
    /**
     * These two wheels and placeDialog are created once inside showYears and reused on later
     * openings, so wheel positions persist between openings.
     */
    private lateinit var provinceView: WheelView
    private lateinit var cityView: WheelView
    private lateinit var placeDialog: BaseDialog
    /**
     * Names of the last chosen province and city, matched by name to restore the wheel positions
     * when the place dialog is rebuilt.
     */
    var currentProvince = ""
    var currentCity = ""
    /**
     * -1 means no type chosen yet. It is set only by the save button in showHolidayType, and most
     * methods use it unchecked as an index into typeData.
     */
    var currentType = -1
    /**
     * Balance and type name of the chosen type, used only to build the coloured label in
     * showHolidayType.
     */
    var currentBalance=0.0
    var currentLevelType=""
    /**
     * Compared with HolidayBalanceBean.unit: a unit equal to unitDay selects date-only mode, and
     * any other unit adds the hour and minute wheels and sends times with the dates.
     */
    var unitDay="天"
    var unitTime="次"
    var unitHour="小时"
    /**
     * Taken from the approval-step response and passed unchanged to mViewModel.postHoliday. A null
     * response leaves the previous value in place.
     */
    var hasApproverSteps = false


    /**
     * Wheel item lists shared by the start and end dialogs. Year, month, hour and minute are
     * filled once in initData, while dayDatas is cleared and rebuilt whenever a dialog opens or
     * its year or month changes.
     */
    var yearDatas = mutableListOf<HolidayWheelBean>()
    var monthDatas = mutableListOf<HolidayWheelBean>()
    var dayDatas = mutableListOf<HolidayWheelBean>()
    var hourDatas = mutableListOf<HolidayWheelBean>()
    var minuteDatas = mutableListOf<HolidayWheelBean>()
    /**
     * -1 means unset. The start dialog falls back to the current date and time, and the end dialog
     * falls back to the start values; clearTime resets all ten.
     */
    var startYear = -1
    var startMonth = -1
    var startDay = -1
    var startHour = -1
    var startMin = -1
    var endYear = -1
    var endMonth = -1
    var endDay = -1
    var endHour = -1
    var endMin = -1

    /**
     * Local file paths of the pictures to attach, in display order. picUploadDatas collects the
     * server jsonContent of each upload, and its size is compared with picDatas.size to decide
     * when to post.
     */
    var picDatas=ArrayList<String>()
    var picUploadDatas=ArrayList<String>()
    /**
     * Copy recipients returned by the tree screen; sb holds their joined names for tv_tree_person.
     */
    var selectedDatas=ArrayList<NodeBean>()
    var sb=StringBuilder()
    val MAXPIC = 3



    /**
     * Called when a new type is saved, because times chosen under the previous type's unit may
     * lack or carry an hour and minute. It also blanks the duration shown for the old range.
     */
    private fun clearTime(){
        startYear = -1
        startMonth = -1
        startDay = -1
        startHour = -1
        startMin = -1
        endYear = -1
        endMonth = -1
        endDay = -1
        endHour = -1
        endMin = -1

        tv_holiday_start.text=""
        tv_holiday_end.text=""
        tv_holiday_distance.text=""

    }


    //时间选择
    var endTimeCalendar=Calendar.getInstance()
    var startTimeCalendar=Calendar.getInstance()
    /**
     * Snapshot taken when the activity object is constructed, not when a dialog opens. Calendar
     * months are 0-based, so one is added to match monthDatas values 1..12.
     */
    private var calendar = Calendar.getInstance()
    private var currentYear = calendar.get(Calendar.YEAR)
    private var currentMonth = calendar.get(Calendar.MONTH) + 1
    private var currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    private var currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    private var currentMin = calendar.get(Calendar.MINUTE)





    /**
     * Reuses the chooseaddress layout: the province, city and district wheels become year, month
     * and day, and fourView and fiveView become hour and minute. Save copies all five wheel values
     * into the start fields and shows them in tv_holiday_start. The hour and minute are read even
     * when those wheels are not made visible here.
     */
    fun showStartTime() {


        // Required because typeData[currentType] is read below to decide whether the time wheels
        // are shown.
        if (currentType == -1) {
            showToast("请选择请假类型")
          return
        }

        val inflate =
            LayoutInflater.from(this).inflate(R.layout.chooseaddress, null)
        var timeDialog =
            BaseDialog.with(this)
                .setAnimation(R.style.BottomShow)
                .setView(inflate)
                .setHeight(getScreenHeight(this))
                .setWidth(getScreenWidth(this))
                .create()
                .show()
        val yearView =
            inflate.findViewById<WheelView>(R.id.provinceView)
        val monthView =
            inflate.findViewById<WheelView>(R.id.cityView)
        monthView.visibility = View.VISIBLE
        val dayView =
            inflate.findViewById<WheelView>(R.id.districtView)
        dayView.visibility = View.VISIBLE

        val fourView =
            inflate.findViewById<WheelView>(R.id.fourView)
        val fiveView =
            inflate.findViewById<WheelView>(R.id.fiveView)

        // Only non-day units show the hour and minute wheels.
        if(typeData[currentType].unit!=unitDay){
            fourView.visibility = View.VISIBLE
            fiveView.visibility = View.VISIBLE
        }

        val btn_save = inflate.findViewById<TextView>(R.id.btn_save)
        val btn_cancle = inflate.findViewById<TextView>(R.id.btn_cancle)
        btn_cancle.setOnClickListener { timeDialog.dismiss() }
        val tv_address = inflate.findViewById<TextView>(R.id.tv_address)
        tv_address.setTextColor(resources.getColor(R.color.color_181B24))
        tv_address.paint.isFakeBoldText = true
        tv_address.text = "选择日期和时间"

        btn_save.setOnClickListener(object : SingleClickListener(300, btn_save) {
            override fun onSingleClick() {
                timeDialog?.dismiss()
                startYear = yearDatas[yearView.currentItem].value
                startMonth = monthDatas[monthView.currentItem].value
                startDay = dayDatas[dayView.currentItem].value
                startHour = hourDatas[fourView.currentItem].value
                startMin = minuteDatas[fiveView.currentItem].value
                // fillZero is applied to every part except the year, and date and time are
                // separated by four spaces for display only. The strings sent to the server are
                // built separately with a single space.
                tv_holiday_start.text= "$startYear-${fillZero(startMonth)}-${fillZero(startDay)}    ${fillZero(startHour)}:${fillZero(startMin)}"
            }
        })

        // Styling is applied before the position and adapter are set. Each preselection loop scans
        // the whole list, and when nothing matches the wheel keeps its current position.
        setWheelView(yearView)
        if(startYear==-1){
            for((i,year) in yearDatas.withIndex()){
                if(currentYear==year.value){
                    yearView.currentItem=i
                }
            }
        }else{
            for((i,year) in yearDatas.withIndex()){
                if(startYear==year.value){
                    yearView.currentItem=i
                }
            }
        }

        yearView.adapter = ArrayWheelAdapter(yearDatas)
        // Changing the year rebuilds dayDatas for the newly selected year and the currently
        // selected month, so February's length follows leap years; dayView gets a new adapter, but
        // its currentItem is not reset here.
        yearView.setOnItemSelectedListener {
            // mDay is used as the last day, so the list becomes 1..mDay with the day suffix.
            val mDay = getMaxDayByYearMonth(yearDatas[it].value, monthDatas[monthView.currentItem].value)
            dayDatas.clear()
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
            setWheelView(dayView)
            dayView.adapter = ArrayWheelAdapter(dayDatas)

        }

        setWheelView(monthView)
        if(startMonth==-1){
            for((i,month) in monthDatas.withIndex()){
                if(currentMonth==month.value){
                    monthView.currentItem=i
                }
            }
        }else{
            for((i,month) in monthDatas.withIndex()){
                if(startMonth==month.value){
                    monthView.currentItem=i
                }
            }
        }
        monthView.adapter = ArrayWheelAdapter(monthDatas)
        // Same rebuild as for the year wheel, with the month taken from the event index and the
        // year from yearView.
        monthView.setOnItemSelectedListener {
            val mDay = getMaxDayByYearMonth(yearDatas[yearView.currentItem].value, monthDatas[it].value)
            dayDatas.clear()
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
            setWheelView(dayView)
            dayView.adapter = ArrayWheelAdapter(dayDatas)
        }

        // Day items must exist before the day preselection below. They are built from the saved
        // start month, or from the current month when no start is saved.
        dayDatas.clear()
        if(startYear==-1){
            val mDay = getMaxDayByYearMonth(currentYear, currentMonth)
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
        }else{
            val mDay = getMaxDayByYearMonth(startYear, startMonth)
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
        }
        setWheelView(dayView)
        if(startDay==-1){
            for((i,day) in dayDatas.withIndex()){
                if(currentDay==day.value){
                    dayView.currentItem=i
                }
            }
        }else{
            for((i,day) in dayDatas.withIndex()){
                if(startDay==day.value){
                    dayView.currentItem=i
                }
            }
        }
        dayView.adapter = ArrayWheelAdapter(dayDatas)
        // The day, hour and minute listeners only record the index; the values are read from the
        // data lists when save is pressed.
        dayView.setOnItemSelectedListener {
            dayView.currentItem=it

        }

        setWheelView(fourView)
        if(startHour==-1){
            for((i,hour) in hourDatas.withIndex()){
                if(currentHour==hour.value){
                    fourView.currentItem=i
                }
            }
        }else{
            for((i,hour) in hourDatas.withIndex()){
                if(startHour==hour.value){
                    fourView.currentItem=i
                }
            }
        }
        fourView.adapter = ArrayWheelAdapter(hourDatas)
        fourView.setOnItemSelectedListener {
            fourView.currentItem=it
        }

        setWheelView(fiveView)
        if(startMin==-1){
            for((i,min) in minuteDatas.withIndex()){
                if(currentMin==min.value){
                    fiveView.currentItem=i
                }
            }
        }else{
            for((i,min) in minuteDatas.withIndex()){
                if(startMin==min.value){
                    fiveView.currentItem=i
                }
            }
        }
        fiveView.adapter = ArrayWheelAdapter(minuteDatas)
        fiveView.setOnItemSelectedListener {
            fiveView.currentItem=it
        }

    }
    /**
     * Same dialog as showStartTime, but its defaults come from the start fields when no end is
     * set. Saving also asks the view model for the leave duration of the chosen range.
     */
    fun showEndTime() {


        val inflate =
            LayoutInflater.from(this).inflate(R.layout.chooseaddress, null)
        var timeDialog =
            BaseDialog.with(this)
                .setAnimation(R.style.BottomShow)
                .setView(inflate)
                .setHeight(getScreenHeight(this))
                .setWidth(getScreenWidth(this))
                .create()
                .show()
        val yearView =
            inflate.findViewById<WheelView>(R.id.provinceView)
        val monthView =
            inflate.findViewById<WheelView>(R.id.cityView)
        monthView.visibility = View.VISIBLE
        val dayView =
            inflate.findViewById<WheelView>(R.id.districtView)
        dayView.visibility = View.VISIBLE

        val fourView =
            inflate.findViewById<WheelView>(R.id.fourView)
        val fiveView =
            inflate.findViewById<WheelView>(R.id.fiveView)


        if(typeData[currentType].unit!=unitDay){
            fourView.visibility = View.VISIBLE
            fiveView.visibility = View.VISIBLE
        }



        val btn_save = inflate.findViewById<TextView>(R.id.btn_save)
        val btn_cancle = inflate.findViewById<TextView>(R.id.btn_cancle)
        btn_cancle.setOnClickListener { timeDialog.dismiss() }
        val tv_address = inflate.findViewById<TextView>(R.id.tv_address)
        tv_address.setTextColor(resources.getColor(R.color.color_181B24))
        tv_address.paint.isFakeBoldText = true
        tv_address.text = "选择日期和时间"

        btn_save.setOnClickListener(object : SingleClickListener(300, btn_save) {
            override fun onSingleClick() {
                timeDialog.dismiss()
                endYear = yearDatas[yearView.currentItem].value
                endMonth = monthDatas[monthView.currentItem].value
                endDay = dayDatas[dayView.currentItem].value
                endHour = hourDatas[fourView.currentItem].value
                endMin = minuteDatas[fiveView.currentItem].value


                // Display text uses three spaces between date and time.
                tv_holiday_end.text=  "$endYear-${fillZero(endMonth)}-${fillZero(endDay)}   ${fillZero(endHour)}:${fillZero(endMin)}"

                // Request strings always include hour and minute, even in day mode, where the
                // hidden wheels still supply them.
                val startTime=  "$startYear-${fillZero(startMonth)}-${fillZero(startDay)} ${fillZero(startHour)}:${fillZero(startMin)}"
                val endTime=  "$endYear-${fillZero(endMonth)}-${fillZero(endDay)} ${fillZero(endHour)}:${fillZero(endMin)}"
                val type: RequestBody =RequestBody.create("application/text; charset=utf-8".toMediaTypeOrNull(),if(typeData[currentType].unit!=unitDay)"2" else "1")
                val start: RequestBody =RequestBody.create("application/text; charset=utf-8".toMediaTypeOrNull(),startTime)
                val end: RequestBody =RequestBody.create("application/text; charset=utf-8".toMediaTypeOrNull(),endTime)
                // Sends 2 for non-day units and 1 for the day unit, plus the type's workDayHour
                // and calcType; the result arrives through the mHolidayTypeDistance observer in
                // initData.
                mViewModel.getHolidayBalanceDistance(if(typeData[currentType].unit!=unitDay) 2 else 1, typeData[currentType].workDayHour, typeData[currentType].calcType, startTime, endTime)



            }
        })

        setWheelView(yearView)
        // With no end year saved, the wheel is positioned at the start year. If the start is also
        // unset, -1 matches no item and the wheel keeps its current position.
        if(endYear==-1){
            for((i,year) in yearDatas.withIndex()){
                if(startYear==year.value){
                    yearView.currentItem=i
                }
            }
        }else{
            for((i,year) in yearDatas.withIndex()){
                if(endYear==year.value){
                    yearView.currentItem=i
                }
            }
        }

        yearView.adapter = ArrayWheelAdapter(yearDatas)
        yearView.setOnItemSelectedListener {
            val mDay = getMaxDayByYearMonth(yearDatas[it].value, monthDatas[monthView.currentItem].value)
            dayDatas.clear()
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
            setWheelView(dayView)
            dayView.adapter = ArrayWheelAdapter(dayDatas)

        }

        setWheelView(monthView)
        if(endMonth==-1){
            for((i,month) in monthDatas.withIndex()){
                if(startMonth==month.value){
                    monthView.currentItem=i
                }
            }
        }else{
            for((i,month) in monthDatas.withIndex()){
                if(endMonth==month.value){
                    monthView.currentItem=i
                }
            }
        }
        monthView.adapter = ArrayWheelAdapter(monthDatas)
        monthView.setOnItemSelectedListener {
            val mDay = getMaxDayByYearMonth(yearDatas[yearView.currentItem].value, monthDatas[it].value)
            dayDatas.clear()
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
            setWheelView(dayView)
            dayView.adapter = ArrayWheelAdapter(dayDatas)
        }

        dayDatas.clear()
        if(endYear==-1){
            // With no end saved, the day list is sized by the start year and month so that it
            // lines up with the preselected start day.
            val mDay = getMaxDayByYearMonth(startYear, startMonth)
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
        }else{
            val mDay = getMaxDayByYearMonth(endYear, endMonth)
            for(i in 1..mDay){
                dayDatas.add(HolidayWheelBean(i,"日"))
            }
        }

        setWheelView(dayView)
        if(endDay==-1){
            for((i,day) in dayDatas.withIndex()){
                if(startDay==day.value){
                    dayView.currentItem=i
                }
            }
        }else{
            for((i,day) in dayDatas.withIndex()){
                if(endDay==day.value){
                    dayView.currentItem=i
                }
            }
        }
        dayView.adapter = ArrayWheelAdapter(dayDatas)
        dayView.setOnItemSelectedListener {
            dayView.currentItem=it

        }

        setWheelView(fourView)
        if(endHour==-1){
            for((i,hour) in hourDatas.withIndex()){
                if(startHour==hour.value){
                    fourView.currentItem=i
                }
            }
        }else{
            for((i,hour) in hourDatas.withIndex()){
                if(endHour==hour.value){
                    fourView.currentItem=i
                }
            }
        }
        fourView.adapter = ArrayWheelAdapter(hourDatas)
        fourView.setOnItemSelectedListener {
            fourView.currentItem=it
        }

        setWheelView(fiveView)
        if(endMin==-1){
            for((i,min) in minuteDatas.withIndex()){
                if(startMin==min.value){
                    fiveView.currentItem=i
                }
            }
        }else{
            for((i,min) in minuteDatas.withIndex()){
                if(endMin==min.value){
                    fiveView.currentItem=i
                }
            }
        }

        fiveView.adapter = ArrayWheelAdapter(minuteDatas)
        fiveView.setOnItemSelectedListener {
            fiveView.currentItem=it
        }

    }




    /**
     * Work-place picker. On the first call, province data is loaded on the IO dispatcher behind a
     * loading indicator, then the dialog is built and kept in placeDialog; later calls only show
     * it again. Save writes the chosen city's name into tv_work_place.
     */
    fun showYears() {
        if(provinceData.isNullOrEmpty()){
            showLoading()
            // The dialog is built after withContext returns, back in the launching coroutine
            // context, and dismissLoading runs first.
            launch {
                withContext(Dispatchers.IO) {
                    loadProvinceData(this@HolidayGoActivity)
                }
                dismissLoading()
                val inflate =
                    LayoutInflater.from(this@HolidayGoActivity).inflate(R.layout.chooseaddress, null)
                placeDialog =
                    BaseDialog.with(this@HolidayGoActivity)
                        .setAnimation(R.style.BottomShow)
                        .setView(inflate)
                        .setDismissNull(false)
                        .setHeight(getScreenHeight(this@HolidayGoActivity))
                        .setWidth(getScreenWidth(this@HolidayGoActivity))
                        .create()
                        .show()
                provinceView =
                    inflate.findViewById<WheelView>(R.id.provinceView)
                cityView =
                    inflate.findViewById<WheelView>(R.id.cityView)
                cityView.visibility = View.VISIBLE
                val btn_save = inflate.findViewById<TextView>(R.id.btn_save)
                val btn_cancle = inflate.findViewById<TextView>(R.id.btn_cancle)
                btn_cancle.setOnClickListener { placeDialog.dismiss() }
                val tv_address = inflate.findViewById<TextView>(R.id.tv_address)
                tv_address.setTextColor(resources.getColor(R.color.color_181B24))
                tv_address.paint.isFakeBoldText = true

                btn_save.setOnClickListener {
                    placeDialog.dismiss()
                    // The city is looked up by the two wheel positions at the moment save is
                    // pressed, not from currentCity.
                    val b = provinceData[provinceView.currentItem].children[cityView.currentItem]


                    tv_work_place.text=b.ext_Name
                }
                setWheelView(provinceView)
                // One pass both rewrites the children of the listed provinces and positions the
                // wheel on the province whose name equals currentProvince.
                for((i,province) in provinceData.withIndex()){
                    if(cityDistrict.contains(province.ext_Name)){
                        province.children= mutableListOf(ProvinceBean(false, "1", province.ext_Name,
                            emptyList())
                        )
                    }
                    if(province.ext_Name.equals(currentProvince)){
                        provinceView.currentItem=i
                    }
                }
                // On the first opening currentProvince is empty, so it takes the name at the
                // wheel's current position.
                currentProvince = provinceData[provinceView.currentItem].ext_Name
                provinceView.adapter = ArrayWheelAdapter(provinceData)
                // Changing province resets the city wheel to the first child, so currentCity and
                // the dialog title always name a real child of the new province.
                provinceView.setOnItemSelectedListener {
                    currentProvince = provinceData[it].ext_Name
                    cityView.currentItem=0
                    cityView.adapter = ArrayWheelAdapter(provinceData[it].children)
                    currentCity =
                        provinceData[it].children[cityView.currentItem].ext_Name
                    tv_address.text=currentCity
                }
                setWheelView(cityView)
                // Restores the previously chosen city by name within the current province; if
                // there is no match, the wheel keeps its position.
                for((i,city) in provinceData[provinceView.currentItem].children.withIndex()){
                    if(currentCity.equals(city.ext_Name)){
                        cityView.currentItem=i
                    }
                }
                cityView.adapter =
                    ArrayWheelAdapter(provinceData[provinceView.currentItem].children)
                currentCity =
                    provinceData[provinceView.currentItem].children[cityView.currentItem].ext_Name
                tv_address.text=currentCity
                cityView.setOnItemSelectedListener {
                    currentCity =
                        provinceData[provinceView.currentItem].children[it].ext_Name
                    tv_address.text=currentCity
                }
            }
        }else{
            // Reuses the dialog built earlier, with its wheel positions as the user left them.
            placeDialog.show()
        }

    }

    /**
     * Shared style for every wheel in this activity: not cyclic, white background, darker centre
     * text than outer text, size 15 and 12 visible items.
     */
    private fun setWheelView(view:WheelView){
        view.isCyclic=false
        view.setBackgroundColor(view.resources.getColor(R.color.white))
        view.setTextColorCenter(view.resources.getColor(R.color.color_181B24))
        view.setTextColorOut(view.resources.getColor(R.color.color_707279))
        view.textSize = 15F
        view.itemsVisibleCount=12
    }




   /**
    * TakePicture reports a boolean. Only on success is cameraUri, the capture target, passed to
    * notifyAdapterPicData, so a cancelled capture adds nothing.
    */
   private val requestCameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if(it){
            notifyAdapterPicData(cameraUri)
        }
    }

    /**
     * After camera and storage permissions are granted, a timestamped .jpg is named in the
     * external picture directory and the camera is launched with the URI from
     * createImageUriAdapter10. A refusal only shows a toast.
     */
    fun requestCameraPermissions()= requestPermissionWithTip(
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),
        "拍照需要获得相机和存储权限",
        {
            val file = File(getExternalPicDir(this), "查看图片${System.currentTimeMillis()}.jpg")
            requestCameraLauncher.launch(createImageUriAdapter10(file))
        },
        {
            showToast("需要授予相关权限")
        }
    )

    /**
     * Needs only the storage permissions; the chosen image is delivered to GalleryResultCallback,
     * which receives this activity.
     */
    fun requestGalleryPermissions() = requestPermissionWithTip(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),
        "浏览相册需要获得存储权限",
        {
            go2Gallery(GalleryResultCallback(this))
        },
        {
            showToast("需要授予读写存储卡权限")
        }
    )

    /**
     * Resolves the URI to a path and accepts it only if the extension passes isValidPictureFile.
     * The image is reduced and rotated through Utils and then written under the external picture
     * directory with the original file name. If saving returns null, the original file is used,
     * and its absolute path is appended to the end of picDatas.
     */
    fun notifyAdapterPicData(uri: Uri?) {
        val path = PathUtils.getPath(this, uri)
        if (!path.isNullOrEmpty() && isValidPictureFile(getExtensionName(path))) {
            val originFile = File(path)

            val smallBitmap = Utils.getSmallBitmap(path)
            val fixSmallBitmap = Utils.rotateBitmapInNeeded(path, smallBitmap)
            val newFile = File(getExternalPicDir(this), originFile.name)
            // A same-named file from an earlier pick is removed before the new bitmap is written
            // to that name.
            if (newFile.exists()) {
                newFile.delete()
            }
            val file = Utils.saveBitmapToImgFile(fixSmallBitmap, newFile) ?: originFile
            picDatas.add(picDatas.size,file.absolutePath)
            adapter.notifyDataSetChanged()
        } else {
            showToast("文件格式错误")
        }
    }

    /**
     * Single-wheel type picker over typeData. Save sets currentType and its name and balance,
     * shows a coloured label, clears the chosen times and requests the approval steps for the
     * type's leaveTypeID. Before the first choice, the wheel and title start at item 0.
     */
    private fun showHolidayType() {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.chooseaddress, null)
        var typeDialog =
            BaseDialog.with(this)
                .setAnimation(R.style.BottomShow)
                .setView(inflate)
                .setHeight(getScreenHeight(this))
                .setWidth(getScreenWidth(this))
                .create()
                .show()
        val typeView =
            inflate.findViewById<WheelView>(R.id.provinceView)

        val btn_save = inflate.findViewById<TextView>(R.id.btn_save)
        val btn_cancle = inflate.findViewById<TextView>(R.id.btn_cancle)
        btn_cancle.setOnClickListener { typeDialog.dismiss() }
        val tv_address = inflate.findViewById<TextView>(R.id.tv_address)
        tv_address.setTextColor(resources.getColor(R.color.color_181B24))
        tv_address.paint.isFakeBoldText = true
        tv_address.text = "选择类型"


        btn_save.setOnClickListener {

            currentType = typeView.currentItem
            currentLevelType = typeData[currentType].leaveType
            currentBalance=typeData[currentType].balance

            // Stays the day string when the unit matches none of the three known units.
            var unitName="天"
            if(typeData[currentType].unit==unitDay){
                unitName="天"
            }else if(typeData[currentType].unit==unitHour){
                unitName="小时"
            }else if (typeData[currentType].unit==unitTime){
                unitName="次"
            }

            // The label is the type name followed by the bracketed balance text and the unit.
            val text= "$currentLevelType(剩余额度${currentBalance.type()}$unitName)"
            val builder = SpannableString(text)

            // The type name is dark, the rest is grey, and a red span is then laid over just the
            // balance digits.
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_181B24)),
                0,
                currentLevelType.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_707279)),
                currentLevelType.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The literal between the name and the balance is 5 characters long, so the balance
            // starts at name length + 5. For example, a two-character name with balance text "3"
            // gives a red span from 7 to 8.
            builder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.red)),currentLevelType.length+5,currentLevelType.length+ 5+
                    currentBalance.type().length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv_holiday_type.text =builder

            clearTime()
            typeDialog.dismiss()
            // The loading indicator started here is dismissed by the mStepApproversData observer.
            showLoading()
            mViewModel.getHolidayHrStep(typeData[currentType].leaveTypeID)
        }

        if(currentType==-1){
            tv_address.text=typeData[0].leaveType

        }else{
            tv_address.text=typeData[currentType].leaveType
        }

        setWheelView(typeView)
        typeView.currentItem=if(currentType==-1)0 else currentType
        typeView.adapter = ArrayWheelAdapter(typeData)
        typeView.setOnItemSelectedListener {

            tv_address.text=typeData[it].leaveType
        }
    }


    /**
     * Builds the submission JSON from the fields set by the dialogs. UploadPhotos is a JSON array
     * converted to a string, while CustomCCSender is stored as an array; both keys are omitted
     * when their lists are empty.
     */
    private fun postHoliday(){
        val params = JSONObject()
        if(picUploadDatas.isNotEmpty()){
            val jsonArray= JSONArray()
            for (data in picUploadDatas) {
                jsonArray.put(data)
            }
            params.put("UploadPhotos",jsonArray.toString())
        }
        // The identity and company fields are added only when userBean is non-null.
        userBean?.run {
            params.put("IDCard",userBean?.idNumber)
            params.put("Name",realName)
            params.put("CompanyID",customerId)
            params.put("CompanyName",customerName)

        }

        params.put("LeaveTypeID",typeData[currentType].leaveTypeID)

        // Day units send only dates; other units send date and time joined by a single space, in
        // the same format used for the duration request.
        if(typeData[currentType].unit!=unitDay){
            params.put("LeaveApplyStartTime","$startYear-${fillZero(startMonth)}-${fillZero(startDay)} ${fillZero(startHour)}:${fillZero(startMin)}")
            params.put("LeaveApplyEndTime","$endYear-${fillZero(endMonth)}-${fillZero(endDay)} ${fillZero(endHour)}:${fillZero(endMin)}")
        }else{
            params.put("LeaveApplyStartTime","$startYear-${fillZero(startMonth)}-${fillZero(startDay)}")
            params.put("LeaveApplyEndTime","$endYear-${fillZero(endMonth)}-${fillZero(endDay)}")
        }

        params.put("LeaveType",typeData[currentType].leaveType)
        params.put("LeaveReasons",et_reason.text.toString())
        params.put("WorkCity",tv_work_place.text.toString())
        params.put("MobilePhone",et_mobile.text.toString())
        params.put("WorkAgent",et_person.text.toString())

        if(!selectedDatas.isNullOrEmpty()){
            val jsonArray= JSONArray()
            for(i in 0 until selectedDatas.size){
                val obj = JSONObject()
                // A department is sent as Type 2 with its org id and name; a person is sent as
                // Type 1 with the id card and name.
                if(selectedDatas[i].department){
                    obj.put("Type",2)
                    obj.put("OrgId",selectedDatas[i].id)
                    obj.put("OrgName",selectedDatas[i].name)
                }else{
                    obj.put("Type",1)
                    obj.put("IdCard",selectedDatas[i].idCard)
                    obj.put("PersonName",selectedDatas[i].name)
                }
                jsonArray.put(obj)
            }
            params.put("CustomCCSender",jsonArray)
        }
        mViewModel.postHoliday(params.toString(),hasApproverSteps)
    }

    /**
     * Clears results left from an earlier attempt so the size check in the upload observer starts
     * from zero. With no pictures, the form is posted at once. Otherwise one upload is started per
     * path, and the observer posts the form when the last success arrives, with results in arrival
     * order.
     */
    fun startPost(){
        picUploadDatas.clear()
        if(picDatas.isEmpty()){
            postHoliday()
        }else{
            for(i in 0 until picDatas.size){
                mViewModel.uploadHolidayPic(picDatas[i])
            }
        }

    }

    /**
     * Shows the outcome in a dialog that outside touches, content taps and the back key cannot
     * close. A null bean or a failure shows the fail icon: a null bean gets a fixed message, and a
     * failure gets the server message. Success gets an OK listener that is handed the activity.
     */
    private fun showResultDialog(statusBean: StatusDKBean?){
        val inflate = View.inflate(this, R.layout.layout_holiday_result, null)
        val iv_result=inflate.findViewById<ImageView>(R.id.iv_result)
        val tv_result=inflate.findViewById<TextView>(R.id.tv_result)
        val tv_result_tip=inflate.findViewById<TextView>(R.id.tv_result_tip)
        val tv_ok=inflate.findViewById<TextView>(R.id.tv_ok)

        val dialog = BaseDialog.with(this)
            .setView(inflate)
            .setWidth(getScreenWidth(this))
            .setCanceledOnTouchOutside(false)
            .setCanceledInContentView(false)
            .setListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            })
            .create().show()

        if(statusBean==null){
            iv_result.setImageResource(R.mipmap.icon_holiday_fail)
            tv_result.setText("审批提交失败")
            tv_result_tip.text="提交请假失败"
            // The dialog is wrapped in an ObjectRef before being handed to the listener.
            tv_ok.setOnClickListener(ResultDialogDismissListener(300, tv_ok, Ref.ObjectRef<Any?>().also { it.element = dialog }))
        }else{
            if(statusBean.isSuccess){
                iv_result.setImageResource(R.mipmap.icon_holiday_success)
                tv_result.setText("审批提交成功")
                tv_result_tip.text="用户可移至审批中心查看详情"
                tv_ok.setOnClickListener(ResultDialogFinishListener(300, tv_ok,  this))
            }else{
                iv_result.setImageResource(R.mipmap.icon_holiday_fail)
                tv_result.setText("审批提交失败")
                tv_result_tip.text=statusBean.message
                tv_ok.setOnClickListener(ResultDialogDismissSecondListener(300, tv_ok, Ref.ObjectRef<Any?>().also { it.element = dialog }))
            }
        }
    }


    /**
     * Only RESULT_OK replaces the recipients. If the result carries no intent, the list is cleared
     * but tv_tree_person keeps its old text.
     */
    val requestTree=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if(it.resultCode== Activity.RESULT_OK){
            selectedDatas.clear()
            it.data?.let {
                selectedDatas.addAll(it.getParcelableArrayListExtra<NodeBean>("selected")!!)
                sb.clear()
                // Names are joined with "、"; for example, A, B and C become "A、B、C".
                selectedDatas.forEachIndexed { index, nodeBean ->
                    if(index==0){
                        sb.append(nodeBean.name)
                    }else{
                        sb.append("、${nodeBean.name}")
                    }
                }
                tv_tree_person.text=sb.toString()


            }
        }
    }


    override fun providerVMClass() = DkViewModel::class.java
    override fun getLayoutResId() = R.layout.activity_go_holiday
    /**
     * Sets the title, caps the reason at 500 characters and wires each tappable view. Every
     * listener is built with 300, its view and this activity.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        tv_title.text="请假申请"
        tv_title.paint.isFakeBoldText=true
        back.setOnClickListener(FinishClickListener(300,back, this))

        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(500)
        et_reason.filters=filters
        tv_work_place.setOnClickListener(ShowYearsClickListener(300, tv_work_place, this))
        tv_holiday_type.setOnClickListener(BalanceClickListener(300,tv_holiday_type,  this))
        tv_holiday_start.setOnClickListener(StartTimeClickListener(300,tv_holiday_start,  this))
        tv_holiday_end.setOnClickListener(EndTimeClickListener(300,tv_holiday_end,  this))

        // Pictures scroll horizontally and approval steps vertically.
        rv_pic.layoutManager=LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        rv_status.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        iv_add.setOnClickListener(PicClickListener(300,iv_add,  this))
        tv_commit.setOnClickListener(SubmitClickListener(300, tv_commit,this))
        tv_tree_person.setOnClickListener(
            TreeClickListener(
                300,
                tv_tree_person,
                this
            )
        )
    }


    /**
     * Creates both adapters and fills the fixed wheel lists, then registers the observers that
     * drive the dialogs, the duration text, picture removal, the upload sequence and the
     * approval-step display.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        holidayGoProcessAdapter= HolidayGoProcessAdapter()
        holidayGoProcessAdapter.bindToRecyclerView(rv_status)
        adapter= HolidayPicAdapter(true)
        adapter.setNewData(picDatas)
        adapter.bindToRecyclerView(rv_pic)
        // Opens the photo viewer with the whole list, the tapped position and deletion enabled;
        // deletions come back through the holiday_del_pic event below.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, ScanPhotoActivity::class.java)
            intent.putStringArrayListExtra("data", picDatas)
            intent.putExtra("position", position)
            intent.putExtra("delete", true)
            startActivity(intent)
        }
        AndroidBug5497Workaround.assistActivity(this,isSwipe())

        // Inclusive range, so the year wheel holds 122 items.
        for(i in 2000..2121){
            yearDatas.add(HolidayWheelBean(i,"年"))
        }
        for(i in 1..12){
            monthDatas.add(HolidayWheelBean(i,"月"))
        }
        for(i in 0..23){
            hourDatas.add(HolidayWheelBean(i,"时"))
        }
        for(i in 0..59){
            minuteDatas.add(HolidayWheelBean(i,"分"))
        }

        // An empty type list shows a toast; otherwise typeData is replaced and the type dialog
        // opens immediately.
        mViewModel.mHolidayTypeModel.observe(this, Observer{

            dismissLoading()
            if(it.data.isNullOrEmpty()){
                showToast("暂无假期列表数据")
            }else{
                typeData.clear()
                typeData.addAll(it.data)
                showHolidayType()
            }
        })

        // Formats the returned duration with the unit of the current type. A value that does not
        // parse as a double prints as null, and a unit matching none of the three branches leaves
        // the text unchanged.
        mViewModel.mHolidayTypeDistance.observe(this, Observer {
            dismissLoading()
            if(typeData[currentType].unit==unitDay){
                tv_holiday_distance.text="${it.data?.toDoubleOrNull()?.type()}天"
            }else if(typeData[currentType].unit==unitHour){
                tv_holiday_distance.text="${it.data?.toDoubleOrNull()?.type()}小时"
            }else if (typeData[currentType].unit==unitTime){

                val hour=typeData[currentType].workDayHour
                tv_holiday_distance.text="${it.data?.toDoubleOrNull()?.type()}小时/0.5天"
            }
        })

        // The payload is an Int position: -1 removes every picture, and any other value removes
        // that index.
        LiveEventBus.get<Any>("holiday_del_pic").observe(this, Observer<Any> {
           val position = it as Int
           if(position==-1){
               picDatas.clear()
           }else{
               picDatas.removeAt(position)
           }
           adapter.notifyDataSetChanged()

        })


        mViewModel.mHolidayPostModel.observe(this, Observer {
            dismissLoading()
            showResultDialog(it.data)
        })

        // A null result or a failed upload shows the result dialog and stops, so postHoliday is
        // not called for that submission. Each success appends its jsonContent, and the form is
        // posted when the count reaches picDatas.size.
        mViewModel.mHolidayPostPicModel.observe(this, Observer {
            if(it.data==null){
                dismissLoading()
                showResultDialog(it.data)
            }else{
                if(it.data?.isSuccess!!){

                    picUploadDatas.add(it.data!!.jsonContent)
                    if(picUploadDatas.size==picDatas.size){
                        postHoliday()
                    }
                }else{
                    dismissLoading()
                    showResultDialog(it.data)
                }
            }


        })
        // A null response hides the step list and shows a no-approver tip. An empty step list
        // shows a tip that the request will be approved automatically after submission. Otherwise
        // the steps are shown and the tip is hidden.
        mViewModel.mStepApproversData.observe(this, Observer {

            dismissLoading()
            val data=it.data
            if(data==null){
                rv_status.visibility=View.GONE
                step_tip.visibility=View.VISIBLE
                step_tip.text="未匹配到审批人"
                return@Observer
            }else{
                hasApproverSteps = data.hasApproverSteps
                val steps = data.steps
                if (steps.isNullOrEmpty()) {
                    rv_status.visibility=View.GONE
                    step_tip.visibility=View.VISIBLE
                    step_tip.text="未匹配到审批人，提交后将自动审批通过"
                    return@Observer

                }

                rv_status.visibility=View.VISIBLE
                step_tip.visibility=View.GONE
                holidayGoProcessAdapter.setNewData(data.steps)
                return@Observer


            }


        })

    }
}
