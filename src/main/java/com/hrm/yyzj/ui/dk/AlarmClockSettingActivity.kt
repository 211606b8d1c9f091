/*
 * Lets the user create a new alarm or edit an existing one by choosing an hour, a minute and at
 * least one of seven repeat entries, then sends the choice through DkViewModel. The "add" extra
 * picks the mode. In edit mode the "data" extra supplies a ClockItemBean whose hour, minutes and
 * week preset the wheels and the list, and whose alarmSettingID goes back with modifyAlarm. The
 * save button joins the selected entries into a comma-separated string and calls addAlarm or
 * modifyAlarm. mAlarmModifyModel then reports the outcome, and a successful result closes the
 * screen with result code 1.
 */
package com.hrm.yyzj.ui.dk

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.AlarmWeekAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.model.bean.AlarmWeekBean
import com.hrm.yyzj.model.bean.ClockItemBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView

import java.util.Calendar

class AlarmClockSettingActivity : BaseVMActivity<DkViewModel>() {
    /**
     * Hour labels "0" to "23" in order, so a wheel index equals the hour. The list is filled in
     * initView before the wheel adapter is built.
     */
    val hours = arrayListOf<String>()
    /**
     * Minute labels "0" to "59", so a wheel index equals the minute.
     */
    val minutes = arrayListOf<String>()
    private lateinit var alarmAdapter: AlarmWeekAdapter
    /**
     * Seven entries labeled "1" to "7". The same list instance is handed to the adapter, so
     * selections set on it later in initView are seen through alarmAdapter.data.
     */
    var datas = mutableListOf<AlarmWeekBean>()
    /**
     * The alarm being edited; it stays null in add mode.
     */
    private var alarmData: ClockItemBean? = null

    override fun getLayoutResId(): Int = R.layout.activity_alarm_setting

    override fun providerVMClass(): Class<DkViewModel> = DkViewModel::class.java

    override fun initData() {
        super.initData()
        // Each emission can carry an error, a loading flag and a result, and each is handled on
        // its own, so one emission may both toast and dismiss the loading dialog.
        mViewModel.mAlarmModifyModel.observe(this, Observer {
            it.errorMsg?.let { msg ->
                showToast(msg)
            }
            if (!it.showDialog) {
                dismissLoading()
            }
            it.mData?.let { info ->
                showToast(info.message)
                if (info.isSuccess) {
                    // Result code 1 is returned only on success. On failure the screen stays open
                    // with the user's choices kept.
                    setResult(1)
                    finish()
                }
            }
        })
    }

    override fun initView() {
        super.initView()

        findViewById<FywTextView>(R.id.tv_title).text = "设置闹钟"
        findViewById<FrameLayout>(R.id.back).click {
            finish()
        }
        findViewById<FywTextView>(R.id.tv_right).apply {
            visibility = View.VISIBLE
        }

        // Without the "add" extra the screen runs in edit mode and reads the "data" extra.
        val isAdd = intent.getBooleanExtra("add", false)

        if (!isAdd) {
            alarmData = intent.getParcelableExtra("data")
        }

        findViewById<FywTextView>(R.id.tv_right).click {
            val builder = StringBuilder()
            // Counts the selected entries while joining them. With "1", "3" and "5" selected, the
            // loop ends with i = 3 and builder = "1,3,5", because a comma is only placed before
            // the second and later entries.
            var i = 0
            for (index in 0 until alarmAdapter.data.size) {
                if (alarmAdapter.data[index].selected) {
                    i++
                    if (builder.isEmpty()) {
                        builder.append(alarmAdapter.data[index].str)
                    } else {
                        builder.append("," + alarmAdapter.data[index].str)
                    }
                }
            }
            // No request is made until at least one repeat entry is chosen.
            if (i == 0) {
                showToast("请选择重复周期")
            } else {
                showLoading()
                if (isAdd) {
                    // Wheel indices map straight to values because hours and minutes hold
                    // consecutive numbers from 0, so toInt always parses these labels.
                    mViewModel.addAlarm(
                        personId,
                        hours[findViewById<WheelView>(R.id.provinceView).currentItem].toInt(),
                        minutes[findViewById<WheelView>(R.id.cityView).currentItem].toInt(),
                        builder.toString()
                    )
                } else {
                    // Edit mode needs alarmData and its alarmSettingID to be present, since the !!
                    // throws otherwise.
                    mViewModel.modifyAlarm(
                        alarmData?.alarmSettingID!!,
                        hours[findViewById<WheelView>(R.id.provinceView).currentItem].toInt(),
                        minutes[findViewById<WheelView>(R.id.cityView).currentItem].toInt(),
                        builder.toString()
                    )
                }
            }
        }

        (0..23).forEach {
            hours.add(it.toString())
        }

        (0..59).forEach {
            minutes.add(it.toString())
        }

        datas.add(AlarmWeekBean(false, "1"))
        datas.add(AlarmWeekBean(false, "2"))
        datas.add(AlarmWeekBean(false, "3"))
        datas.add(AlarmWeekBean(false, "4"))
        datas.add(AlarmWeekBean(false, "5"))
        datas.add(AlarmWeekBean(false, "6"))
        datas.add(AlarmWeekBean(false, "7"))

        findViewById<RecyclerView>(R.id.rv).layoutManager =
            GridLayoutManager(this@AlarmClockSettingActivity, 1, GridLayoutManager.VERTICAL, false)
        alarmAdapter = AlarmWeekAdapter()
        alarmAdapter.bindToRecyclerView(findViewById(R.id.rv))
        alarmAdapter.setNewData(datas)

        alarmAdapter.setOnItemClickListener { adapter, view, position ->
        }

        findViewById<WheelView>(R.id.provinceView).apply {
            setItemsVisibleCount(4)
            textSize = 22f
            setGravity(Gravity.RIGHT)
            setDividerColor(resources.getColor(R.color.white))
            setTextColorCenter(resources.getColor(R.color.black))
            setBackgroundColor(resources.getColor(R.color.white))
            adapter = ArrayWheelAdapter<String>(hours)

            // In add mode the wheel starts on the device's current hour. In edit mode each label
            // is compared as text with the stored hour. If alarmData is null that text is "null",
            // nothing matches, and the wheel keeps its default item.
            hours.forEachIndexed { index, s ->
                if (isAdd) {
                    if (s.toInt() == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                        currentItem = index
                    }
                } else {
                    if (s == alarmData?.hour.toString()) {
                        currentItem = index
                    }
                }

            }

            setOnItemSelectedListener {

            }
        }

        findViewById<WheelView>(R.id.cityView).apply {
            textSize = 22f
            setItemsVisibleCount(4)
            setGravity(Gravity.RIGHT)
            setDividerColor(resources.getColor(R.color.white))
            setTextColorCenter(resources.getColor(R.color.black))
            setBackgroundColor(resources.getColor(R.color.white))
            adapter = ArrayWheelAdapter<String>(minutes)
            minutes.forEachIndexed { index, s ->
                if (isAdd) {
                    if (s.toInt() == Calendar.getInstance().get(Calendar.MINUTE)) {
                        currentItem = index
                    }
                } else {
                    if (s == alarmData?.minutes.toString()) {
                        currentItem = index
                    }
                }
            }
            setOnItemSelectedListener {
            }
        }

        // Restores the saved repeat entries. A week of "2,4" marks entries "2" and "4", a single
        // value without a comma is compared whole, and values matching no label are ignored.
        if (!isAdd) {
            if (alarmData?.week != null) {
                if (alarmData?.week!!.contains(",")) {
                    val split = alarmData?.week!!.split(",")
                    for (index in 0 until split.size) {
                        for (index2 in 0 until datas.size) {
                            if (split[index] == datas[index2].str) {
                                datas[index2].selected = true
                            }
                        }
                    }
                } else {
                    for (index in 0 until datas.size) {
                        if (alarmData?.week!! == datas[index].str) {
                            datas[index].selected = true
                        }
                    }
                }
            }
        }
    }
}
