/*
 * Shows one order fetched through ScoreViewModel and keeps a fading title bar in step with
 * scrolling. initView sizes the status-bar spacers, wires the back, copy and support clicks, shows
 * the loading state and calls onRefresh, which requests the order by the intent's "id" extra when
 * a network is available. The mOrderDetail observer in initData shows the error state for a null
 * order. Otherwise it fills either the physical-goods section or the e-card section, chosen by
 * orderTypeText, and then shows the content. The scroll listener stores the offset in totalDy, and
 * changeStatusBar turns that offset into bar alpha, title visibility and status-bar mode.
 */
package com.hrm.yyzj.ui.shop

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.StatusBarUtil
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.getDp2px
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.thousand
import com.hrm.yyzj.adapter.CardInfoOrderAdapter
import com.hrm.yyzj.model.bean.ExpressItemBean
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.LoginUtils
import com.hrm.yyzj.util.Utils
import kotlinx.android.synthetic.main.activity_card_order_detail.*
import kotlin.math.abs

class OrderDetailActivity : BaseVMActivity<ScoreViewModel>() {
    /**
     * Last vertical scroll offset of nestScrollView, written only by the scroll listener; it stays
     * 0 until the user scrolls, so the first data delivery restores the transparent header state.
     */
    private var totalDy: Int = 0

    // Fades the title bar in once the content has scrolled past the header area.
    private fun changeStatusBar() {
        // Title and back start hidden on every call and are shown again only once the bar alpha
        // reaches 0.5.
        tv_title.visibility = View.INVISIBLE
        back.visibility = View.INVISIBLE
        // The threshold is 75dp minus the bar height. For example, at density 3 with a 150px bar
        // it is 225 - 150 = 75px, and any offset up to 75px keeps the bar fully transparent.
        if (abs(totalDy)<=Utils.dp2px(this,75)-ll_offset.height){
            ll_offset.setBackgroundColor(Color.TRANSPARENT)
            ll_offset.alpha = 0f
            title_detail.alpha = 1f
            StatusBarUtil.setDarkMode(this)
        } else if (abs(totalDy)>Utils.dp2px(this,75)-ll_offset.height){
            ll_offset.setBackgroundColor(Color.WHITE)
            // Alpha grows linearly past the threshold: (offset - threshold) / barHeight. With the
            // numbers above, an offset of 150 gives (150 - 75) / 150 = 0.5.
            ll_offset.alpha = (abs(totalDy)-Utils.dp2px(this,75)+ll_offset.height).toFloat()/ll_offset.height.toFloat()
            // From half opacity on, the bar is dark enough to need visible title and back and a
            // light-mode status bar.
            if (ll_offset.alpha>=0.5){
                tv_title.visibility = View.VISIBLE
                back.visibility = View.VISIBLE
                StatusBarUtil.setLightMode(this)
            }else{
                StatusBarUtil.setDarkMode(this)
            }
            // The header title fades twice as fast as the bar appears: bar alpha 0.25 gives 0.5
            // here, and bar alpha 0.5 gives 0.
            title_detail.alpha = 1f - ll_offset.alpha*2
        }

    }
    override fun canSwipe(): Boolean {
       return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_card_order_detail
    }

    override fun isDarkMode(): Boolean = true

    override fun isFullTransparent(): Boolean = true


    override fun providerVMClass(): Class<ScoreViewModel> =ScoreViewModel::class.java

    override fun initData() {
        super.initData()
        mViewModel.mOrderDetail.observe(this) {
            // A null order means the load failed. errorUi makes the bar opaque so title and back
            // stay usable over the error view.
            if (it==null) {
                statusLayout.showError()
                errorUi()
                return@observe
            }
            // Recomputes the bar from totalDy, replacing the opaque bar errorUi set during
            // loading.
            changeStatusBar()
            tv_status_card.text = it?.stateText
            tv_status_real.text = it?.stateText
            tv_num.text = it.code
            tv_give_time.text = it.createTime.formatTtime()
            // The state branches only reveal the extra message lines, plus the refund time when
            // cancelled. States without a branch keep the layout's default visibility.
            when(it?.stateText){
                "待收货"->{

                }
                "待确认"->{
                    tv_message_real.visibility = View.VISIBLE
                    tv_message_card.visibility = View.VISIBLE
                    tv_message_card.text = "(等待确认库存)"
                    tv_message_real.text = "(等待确认库存)"
                }
                "已取消"->{
                    time4.visibility = View.VISIBLE
                    tv_refund_name.visibility = View.VISIBLE
                    tv_message_real.visibility = View.VISIBLE
                    tv_message_card.visibility = View.VISIBLE
                    tv_refund_name.text = it.refundTime.formatTtime()
                    tv_message_card.text = "(消费积分已退还至您的账号中)"
                    tv_message_real.text = "(消费积分已退还至您的账号中)"
                }
                "待取消"->{
                    tv_message_real.visibility = View.VISIBLE
                    tv_message_card.visibility = View.VISIBLE
                    tv_message_card.text = "(交易取消中，待审核退单)"
                    tv_message_real.text = "(交易取消中，待审核退单)"
                }
                "已完成"->{

                }
                else ->{

                }
            }
            // Both of these order types share the physical-goods layout. Only the second one also
            // shows a delivery time window.
            if ("实物" == it.orderTypeText || "即时配送蛋糕" == it.orderTypeText){
                cl_real.visibility = View.VISIBLE
                cl_real_info.visibility = View.VISIBLE
                cl_card.visibility = View.GONE
                cl_card_secret.visibility = View.GONE
                // These placeholders stay unless logisticInfo below supplies real values.
                tv_express_num.text = "暂无"
                tv_express_name.text = "暂无"
                tv_name.text = "${it.receiveName}  ${it.receiveTelephone}"
                if ("即时配送蛋糕" == it.orderTypeText){
                    tv_birth_time.visibility = View.VISIBLE
                    tv_birth_time.text = "送达时间：${it.distributionInfo.sendDate}  ${it.distributionInfo.startTime}-${it.distributionInfo.endTime}"
                }else{
                    tv_birth_time.visibility = View.GONE
                }
                // receiveAddress holds JSON. If parsing returns null, tv_address keeps its
                // previous text.
                val parse = GsonUtils.parseJsonWithGson(it.receiveAddress, GoodAddressDetailEntity::class.java)
                parse?.let {
                    tv_address.text = "${parse.province}${parse.city}${parse.region}${parse.town}${parse.detailAddress}"
                }
                // Only the first product is shown. An empty product list makes [0] throw.
                val product = it.wxOrderProducts[0]
                ImageLoaderHelper.loadFrescoNetImg(iv_real,product.pictureUrls,Utils.dp2px(this,80),Utils.dp2px(this,80))
                cl_real_info.click{
                    go2ProductDetail(product.productCode)
                }
                tv_product_name_real.text = product.productName
                tv_score.text = "${thousand(product.productPrice)}积分".handlePrice(Color.parseColor("#FF3B51"),18.getDp2px())
                tv_total_real.text = "${thousand(it.totalPrice)}积分".handlePrice(Color.parseColor("#262626"),18.getDp2px())
                tv_express_price_real.text = "${thousand(it.logisticPrice)}积分".handlePrice(Color.parseColor("#262626"),18.getDp2px())
                // The grand total adds shipping to the order total, e.g. 1200 + 10 = 1210, before
                // thousand formatting and price styling.
                tv_total_real_total.text = "${thousand(it.logisticPrice+it.totalPrice)}积分".handlePrice(Color.parseColor("#262626"),18.getDp2px())
                tv_num_real.text = "x${product.productQuantity}"
                product.productAttribute?.run {
                    // An empty attribute list leaves tv_guige untouched, because the if has no
                    // body.
                    if (this.isEmpty())
                    else {
                        // Joins the attribute values with "、", so the values red and L give
                        // "red、L". Only the first value gets no separator.
                        val result = StringBuilder()
                        for (j in 0 until size){
                            val item = this[j]
                            result.apply {
                                if (result.length==0){
                                    append("${item.value}")
                                }else{
                                    append("、${item.value}")
                                }
                            }
                        }
                        tv_guige.text = "已选：$result"
                    }
                }
                val logisticInfo = it.logisticInfo
                if (logisticInfo != null){
                    tv_express_num.text = logisticInfo.logisticCode
                    tv_express_name.text = logisticInfo.logisticCompany
                    logisticInfo.logisticMsg?.run {
                        if (this.isNotBlank()){
                            // logisticMsg is a JSON list. Its last element is taken as the newest
                            // entry and summarised in the row.
                            val lists = GsonUtils.parseJsonToList(logisticInfo.logisticMsg, ExpressItemBean::class.java)
                            lists?.run {
                                if (isNotEmpty()){
                                    tvExpress.text = lists[size-1].acceptStation
                                    tv_time.text = lists[size-1].acceptTime
                                    clExpress.visibility = View.VISIBLE
                                    clExpress.click {
                                        // Express name and number are read back from the views,
                                        // which hold the logisticInfo values set just above.
                                        OrderExpressActivity.startActivity(this@OrderDetailActivity,findViewById<FywTextView>(R.id.tv_express_name).text.toString(),findViewById<FywTextView>(R.id.tv_express_num).text.toString(), ArrayList(lists))
                                    }
                                }
                            }

                        }
                    }
                } else {
                    // With no logisticInfo the tracking row is hidden. A blank message or an empty
                    // list instead leaves clExpress at whatever visibility it already had.
                    clExpress.visibility = View.GONE

                }
            } else if ("电子卡券" == it.orderTypeText){

                cl_card.visibility = View.VISIBLE
                cl_card_secret.visibility = View.VISIBLE
                cl_real.visibility = View.GONE
                cl_real_info.visibility = View.GONE
                // Like the physical branch, this needs at least one product.
                val item = it.wxOrderProducts[0]

                tv_product_card_name.text = item.productName
                tv_product_card_num.text = "x${item.productQuantity}"
                tv_product_score_card.text = "${thousand(item.productPrice)}积分".handlePrice(Color.parseColor("#FF3B51"),18.getDp2px())
                tvPriceCardTotal.text = "${thousand(it.totalPrice)}积分".handlePrice(Color.parseColor("#262626"),18.getDp2px())
                ImageLoaderHelper.loadFrescoNetImg(iv_card,item.pictureUrls,80,80,10,true,true,true,true,false,true)

                cl_card.click {
                    go2ProductDetail(item.productCode)
                }

                // Without card data both list and tip are hidden. The tip comes back with an
                // arrival notice only when state, not stateText, is one of the two listed values.
                if (it.cardInfo.isNullOrEmpty()){
                    rv_card.visibility = View.GONE
                    tip.visibility = View.GONE
                    if (it.state == "待确认" || it.state == "待收货"){
                        tip.visibility = View.VISIBLE
                        tv_card_tip.text = "电子卡券商品预计一个工作日内到账！"
                    }
                }else{
                    rv_card.visibility = View.VISIBLE
                    tip.visibility = View.VISIBLE
                    // A new layout manager and adapter are attached on every emission, so a
                    // refresh replaces the list instead of appending to it.
                    rv_card.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
                    val adapter = CardInfoOrderAdapter()
                    adapter.bindToRecyclerView(rv_card)
                    adapter.setNewData(it.cardInfo)
                }


            }

            // Reached for every non-null order, including types that match neither branch, which
            // then show only the common fields.
            statusLayout.showContent()
        }
    }

    /**
     * Opens the product page for the given product code. Both order branches route their product
     * clicks here.
     */
    private fun go2ProductDetail(goodId: String) {
        ProductDetailActivity.startActivity(this@OrderDetailActivity,goodId)
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.setStatusBarFullTransparent(this)
        tv_title.setTitle("订单详情")

        // Sets the spacer to the status-bar height so content clears the transparent status bar.
        // The cast requires a LinearLayout parent.
        val layoutParams = view_offset.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        view_offset.layoutParams=layoutParams

        // The same spacing for the title-bar overlay, whose parent must be a ConstraintLayout.
        val layoutParamsTitle = view_offset_title.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsTitle.height = StatusBarUtil.getStatusBarHeight(this)
        view_offset_title.layoutParams=layoutParamsTitle
        back.click{finish()}
        back_detail.click{finish()}
        cl_kf.click { LoginUtils.loginKf(this, "welfare") }
        // Copies whatever tv_num currently shows, which is empty text before the order loads.
        tv_copy_num.click {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", tv_num.text.toString())
            cm.setPrimaryClip(mClipData)
            showToast("订单号复制成功")
        }
        tvCopyExpress.click {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the displayed express number, which is the "暂无" placeholder when there is no
            // logistics info.
            val mClipData = ClipData.newPlainText("Label", findViewById<FywTextView>(R.id.tv_express_num).text.toString())
            cm.setPrimaryClip(mClipData)
            showToast("物流单号复制成功")
        }
        // Shows the opaque bar while loading so title and back are visible before any content
        // exists.
        errorUi()
        statusLayout.showLoading()
        // The retry action of the status layout runs the same request path as the first load.
        statusLayout.onRefresh{
            this@OrderDetailActivity.onRefresh()
        }
        onRefresh()
        nestScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // scrollY is the absolute offset, not a delta, so assigning it keeps totalDy equal
                // to the current position.
                totalDy = scrollY
                changeStatusBar()

            }

        })
    }

    /**
     * Forces a fully opaque white bar with title, back and light status bar, whatever the scroll
     * position. It is used for the loading, offline and failed-load states.
     */
    fun errorUi(){

        ll_offset.setBackgroundColor(Color.WHITE)
        ll_offset.alpha = 1f
        tv_title.visibility = View.VISIBLE
        back.visibility = View.VISIBLE
        StatusBarUtil.setLightMode(this)
    }

    fun onRefresh() {
        if(isNetworkAvailable(this)){
            // Both branches make the same request, so the type extra, which defaults to
            // Constants.SUNING, has no effect here. A missing "id" extra becomes the string "null"
            // through toString.
            when(intent.getIntExtra("type", Constants.SUNING)){
                Constants.REAL,Constants.CARD->{
                    mViewModel.getOrderDetail(intent.getStringExtra("id").toString())
                }
                else->{
                    mViewModel.getOrderDetail(intent.getStringExtra("id").toString())
                }
            }
        }else{
            // When offline no request is made. The error view appears immediately, and its refresh
            // hook can retry.
            showToast(R.string.network_error)
            statusLayout.showError()
            errorUi()
        }
    }

}
