/*
 * Shows one leave request fetched by id and lets the user accept or decline it. initView binds the
 * approval-step list and the three-column photo grid, hides the operation row unless the bundle
 * type is 1, then calls getData, which asks DkViewModel for the detail. The mHolidayDetail
 * observer fills the name, status icon, form fields parsed from formDataJson, photos, copy
 * recipients and steps. The mHolidayPostPicModel observer handles the result of an accept or
 * decline. Both adapters are lateinit, so they must be bound before a detail result arrives.
 */
package com.hrm.yyzj.ui.dk

import android.content.Intent
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.HolidayDetailProcessAdapter
import com.hrm.yyzj.adapter.HolidayPicAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import com.hrm.yyzj.userBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_holiday_detail.*
import java.net.URLEncoder
import org.json.JSONObject

class HolidayDetailActivity : BaseVMActivity<DkViewModel>() {


    /**
     * Held in a field so the positive-button lambda can dismiss it. It is assigned before the
     * dialog is shown, so the lambda never sees it uninitialized.
     */
    lateinit var dialogRefuse: BaseDialog
    lateinit var adapterDetailProcess: HolidayDetailProcessAdapter
    lateinit var adapterPic: HolidayPicAdapter
    /**
     * Read from the launch bundle in initView; only the value 1 keeps the accept/decline row
     * visible.
     */
    var type = 0
    /**
     * Holds full download URLs for the photos. The same list is handed to ScanPhotoActivity, so a
     * grid position maps to the same picture.
     */
    var picDatas = ArrayList<String>()
    /**
     * Copy recipients parsed from the detail and passed as a parcelable list to
     * HolidaySelectedActivity.
     */
    var ccDatas = ArrayList<NodeBean>()
    /**
     * Holds the joined recipient names shown in tv_cc; it is cleared together with ccDatas before
     * each rebuild.
     */
    var sb = StringBuilder()

    override fun initData() {
        super.initData()
        // Fires after postHolidayOp. Loading is dismissed in every case, but the toast only
        // appears when data is present, and the bus post and finish only happen on success.
        mViewModel.mHolidayPostPicModel.observe(this, {
            dismissLoading()
            if (it.data != null) {
                val data: StatusDKBean = it.data!!
                showToast(data.message)
                if (data.isSuccess) {
                    // Posts to every LiveEventBus observer of this key before the screen closes.
                    LiveEventBus.get<Any>("holiday_detail_finish").post(true)
                    finish()
                }
            }
        })
        mViewModel.mHolidayDetail.observe(this, {
            val g = it.data
            // A null payload switches the page to the error state, from which the reload listener
            // calls getData again.
            if (g == null) {
                loadLayout.setStatus(LoadingLayout.Error)
            } else {
                loadLayout.setStatus(LoadingLayout.Success)
                //1待审核2审批中3同意4拒绝5驳回
                tv_agree.click {
                    BaseDialog
                        .with(this)
                        .setContentMsg("是否确认通过？")
                        .setPositiveMsg("确定") {
                            showLoading()
                            // Accept sends an empty reason. If userBean is null, a null id number
                            // is passed on.
                            mViewModel.postHolidayOp("Accept", g.id, userBean?.idNumber, "")
                        }
                        .setNegativeMsg("取消")
                        .create().show()
                }
                tv_refuse.click {
                    val et = EditText(this).apply {
                        background = null
                        setPadding(dp2px(this@HolidayDetailActivity, 20), 0, dp2px(this@HolidayDetailActivity, 20), dp2px(this@HolidayDetailActivity, 40))
                        hint = "请输入驳回原因"
                        setTextColor(this@HolidayDetailActivity.resources.getColor(R.color.color_c8c9ce))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        layoutParams =
                            FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        //输入长度
                        filters = arrayOf(InputFilter.LengthFilter(45))
                    }
                    dialogRefuse = BaseDialog
                        .with(this)
                        .setExtraContentViewBottom(et)
                        .setCanceledInContentView(false)
                        .setContentMsg(
                            "驳回原因",
                            17,
                            intArrayOf(0, dp2px(this@HolidayDetailActivity, 30), 0, dp2px(this@HolidayDetailActivity, 20))
                        )
                        .setPositiveMsgWithOutDismiss("确定", {
                            if (et.text.isNullOrEmpty()) {
                                showToast("请输入驳回原因")
                            } else {
                                dialogRefuse.dismiss()
                                showLoading()
                                mViewModel.postHolidayOp("Decline", g.id, userBean?.idNumber, et.text.toString())
                            }
                        })
                        .setNegativeMsg("取消")
                        .create().show()
                }
                tv_name.text = g.initiator
                // Only state 4 reveals the divider, label and reject reason. State 5 shares its
                // icon but shows no reason, and any other value leaves the icon as the layout set
                // it.
                when (g.auditState) {
                    1 -> iv_status.setImageResource(R.mipmap.icon_holiday_detail_ready)
                    2 -> iv_status.setImageResource(R.mipmap.icon_holiday_detail_ing)
                    3 -> iv_status.setImageResource(R.mipmap.icon_holiday_detail_agree)
                    4 -> {
                        iv_status.setImageResource(R.mipmap.icon_holiday_detail_refuse)
                        view2.visibility = View.VISIBLE
                        refuse.visibility = View.VISIBLE
                        tv_refuse_reason.visibility = View.VISIBLE
                        tv_refuse_reason.text = g.rejectReason
                    }
                    5 -> iv_status.setImageResource(R.mipmap.icon_holiday_detail_refuse)
                }
                if (!g.formDataJson.isNullOrBlank()) {
                    // A malformed string makes this constructor throw JSONException. optString
                    // returns an empty string for missing keys, so absent fields show blank, and
                    // Duration "1.5" with Unit "d" displays "1.5d".
                    val formDataJson: JSONObject = JSONObject(g.formDataJson)
                    //申请地点
                    tv_place.text = formDataJson.optString("WorkCity")
                    //假期类型
                    tv_type.text = formDataJson.optString("LeaveType")
                    //开始时间
                    tv_start.text = formDataJson.optString("LeaveApplyStartTime")
                    //结束时间
                    tv_end.text = formDataJson.optString("LeaveApplyEndTime")
                    //事由
                    tv_reason.text = formDataJson.optString("LeaveReasons")
                    //代理人
                    if (formDataJson.optString("WorkAgent").isNotEmpty()) {
                        // Reached only for a non-empty value, so a missing agent keeps the text
                        // the layout gives tv_agent; the phone field below follows the same rule.
                        tv_agent.text = formDataJson.optString("WorkAgent")
                    }
                    //联系方式
                    if (formDataJson.optString("MobilePhone").isNotEmpty()) {
                        tv_way.text = formDataJson.optString("MobilePhone")
                    }
                    //天数
                    tv_distance.text = formDataJson.optString("Duration") + formDataJson.optString("Unit")
                    //图片
                    val uploadPhotos = formDataJson.optJSONArray("UploadPhotos")
                    //抄送
                    val ccSend = formDataJson.optJSONArray("CustomCCSender")
                    // Each stored path is URL-encoded into the fullPath query parameter, so "a/b
                    // c.jpg" becomes "a%2Fb+c.jpg". An element that is not a string throws
                    // ClassCastException.
                    uploadPhotos?.let { photoArray ->
                        for (i in 0 until photoArray.length()) {
                            picDatas.add(
                                "https://attendanceapi.example/api/WorkflowMobile/Download?fullPath=" +
                                    URLEncoder.encode(photoArray[i] as String, "UTF-8")
                            )
                        }
                        // Hands the adapter the same list instance that the photo click listener
                        // reads.
                        adapterPic.setNewData(picDatas)
                    }

                    ccSend?.let {
                        ccDatas.clear()
                        sb.clear()
                        for (i in 0 until it.length()) {
                            val nodeBean = NodeBean()
                            val optJSONObject = it[i] as JSONObject
                            // Type 2 marks a department and takes OrgName; every other type is
                            // treated as a person and takes PersonName.
                            nodeBean.department = optJSONObject.optInt("Type") == 2
                            if (nodeBean.department) {
                                nodeBean.name = optJSONObject.optString("OrgName")
                            } else {
                                nodeBean.name = optJSONObject.optString("PersonName")
                            }
                            ccDatas.add(nodeBean)
                            // The separator goes only between names, so A, B and C become "A、B、C".
                            if (sb.isEmpty()) {
                                sb.append(nodeBean.name)
                            } else {
                                sb.append("、${nodeBean.name}")
                            }
                        }
                    }
                    tv_cc.setFywText(sb.toString())
                    // The recipient screen is wired up only when at least one recipient was
                    // parsed.
                    if (ccDatas.isNotEmpty()) {
                        //详情
                        tv_cc.click {
                            val intent = Intent(this, HolidaySelectedActivity::class.java)
                            intent.putParcelableArrayListExtra(
                                "data",
                                ccDatas
                            )
                            intent.putExtra("isDetail", true)
                            startActivity(intent)
                        }
                    }

                }
                //添加审核流程
                adapterDetailProcess.setNewData(g.stepApprovers.steps)
            }
        })
    }

    override fun initView() {
        super.initView()
        tv_title.text = "请假申请"
        // The launch intent must carry a bundle under BundleKey; without it the !! throws
        // NullPointerException. A bundle without type yields 0, which hides the operation row.
        type = intent.getBundleExtra("BundleKey")?.getInt("type", 0)!!
        tv_title.paint.isFakeBoldText = true
        //返回
        back.click {
            finish()
        }
        //加载页面点击事件
        loadLayout.setOnReloadListener {
            getData()
        }
        //审批流程
        rv_status.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterDetailProcess = HolidayDetailProcessAdapter()
        // Adapters are bound here, before getData, because the detail observer writes into them.
        adapterDetailProcess.bindToRecyclerView(rv_status)
        //图片
        rv_pic.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        adapterPic = HolidayPicAdapter(false)
        adapterPic.bindToRecyclerView(rv_pic)
        //图片点击事件
        adapterPic.setOnItemClickListener { _, _, position ->
            ScanPhotoActivity.start(this, picDatas, position)
        }

        if (type != 1) {
            ll_op.visibility = View.GONE
        }
        getData()
    }

    /**
     * Serves both the first load and retries from the error page. When offline it only shows a
     * toast and the no-network state, without making a request. The id comes from the same bundle
     * and may be null.
     */
    fun getData() {
        if (isNetworkAvailable(this)) {
            loadLayout.setStatus(LoadingLayout.Loading)
            mViewModel.getHolidayDetail(intent.getBundleExtra("BundleKey")?.getString("id"))
        } else {
            showToast(R.string.network_error)
            loadLayout.setStatus(LoadingLayout.No_Network)
        }

    }

    override fun getLayoutResId(): Int = R.layout.activity_holiday_detail

    override fun providerVMClass(): Class<DkViewModel> = DkViewModel::class.java
}
