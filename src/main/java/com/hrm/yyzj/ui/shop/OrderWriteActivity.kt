/*
 * Fills in and submits an order for a physical product priced in points (积分). initView reads the
 * product, quantity, unit price and optional address from the Intent and wires the agreement
 * toggle, address picker, message box and confirm button. For the instant-delivery cake type, it
 * also asks the view model for delivery slots and shows them in a two-wheel dialog. Confirm checks
 * its inputs, serialises a RealProductCommitBean with Gson and calls commitMaterialCard. The
 * observers in initData then open payment, show an inline error, reload the product or open the
 * failure screen. The price, quantity, address, chosen slot and wheel positions are fields shared
 * across these steps.
 */
package com.hrm.yyzj.ui.shop

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.shape.SuperTextView
import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter
import com.ck.baseresoure.view.wheel.view.WheelView
import com.drake.statelayout.StateLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.http.HttpException
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.model.bean.BirthTimeData
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.model.bean.GoodDetailAddressBean
import com.hrm.yyzj.model.bean.PostBirthData
import com.hrm.yyzj.model.bean.RealProductCommitBean
import com.hrm.yyzj.model.bean.SkuAttributeEntity
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.shop.pay.PayRemainScoreActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 待支付实物商品订单
 */
class OrderWriteActivity : BaseVMActivity<ScoreViewModel>() {
    /**
     * Flipped by the fl_select toggle. While false, confirm only shows the agreement toast and
     * sends nothing.
     */
    private var hasAgree = false
    /**
     * num times price, for example "2" times 1500.0 gives 3000.0. It is set in initView only when
     * an address came with the Intent, and again whenever a product detail reloads. On a 200
     * result it is passed to the payment screen.
     */
    private var priceTotal = 0.0
    private var attribute: ArrayList<SkuAttributeEntity>? = null
    /**
     * Overwritten in initView by the required "guid" extra, so the "0" default is never sent.
     */
    private var guid: String = "0"
    /**
     * startTime, endTime and sendDate are filled by the wheel's save button and reset to empty
     * when a new address is returned. They reach the server only inside PostBirthData for cake
     * orders.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    private var sendDate: String = ""
    private var price = 0.0
    private var num: String = "1"
    /**
     * True only when the Intent's "type" matches the cake type. It adds the delivery-time check
     * and distributionInfo to confirm.
     */
    private var isBirthDay = false
    /**
     * Stays null for non-cake orders, so their commit bean carries no delivery data.
     */
    private var distributionInfo: PostBirthData? = null
    private var goodAddressBean: GoodAddressDetailEntity? = null

    override fun getLayoutResId(): Int = R.layout.activity_write_order


    override fun providerVMClass(): Class<ScoreViewModel> = ScoreViewModel::class.java

    override fun initData() {
        super.initData()
        // Lets another screen close this one by posting "finish_write_order". The observer is
        // bound to this activity's lifecycle.
        LiveEventBus.get("finish_write_order", Boolean::class.java).observe(this) {
            finish()
        }
        // Maps the commit result code to the next screen. On 200 it opens payment with priceTotal
        // and errorMsg. Every showErrorTip branch disables confirm until a reloaded product
        // detail enables it. Codes 47104, 47106, 47107 and 47112 also post REFRESHDETAIL so
        // listeners of that event reload. Any code not listed becomes a generic 5000 failure.
        mViewModel.mCommitMaterialLiveData.observe(this) {
            dismissLoading()
            when (it.data.httpErrorCode) {
                200 -> { //成功
                    // The non-null assertion throws if the success result has no errorMsg. That
                    // text is handed to the payment screen as its last argument.
                    PayRemainScoreActivity.start(this, priceTotal, Constants.REAL, it.errorMsg!!)
                }
                47103 -> {
                    showErrorTip(it.data.httpErrorMsg)
                }
                47104 -> {
                    LiveEventBus.get<Any>("REFRESHDETAIL").post(true)
                    showErrorTip(it.data.httpErrorMsg)
                }
                47105 -> {
                    showErrorTip(it.data.httpErrorMsg)
                }
                47106 -> {
                    LiveEventBus.get<Any>("REFRESHDETAIL").post(true)
                    showErrorTip(it.data.httpErrorMsg)
                }
                47107 -> {
                    LiveEventBus.get<Any>("REFRESHDETAIL").post(true)
                    showToast(it.data.httpErrorMsg)
                    // The empty tip clears the message text and disables confirm. The reloaded
                    // detail refreshes the shown prices and priceTotal and enables confirm again.
                    showErrorTip("")
                    showLoading()
                    // Reloads by the "guidOrigin" extra, not by guid. The mUiProductDetail
                    // observer below handles the answer.
                    mViewModel.getProductDetail(intent.getStringExtra("guidOrigin"))
                }
                47108 -> {
                    showErrorTip(it.data.httpErrorMsg)
                }
                47109 -> {
                    showErrorTip(it.data.httpErrorMsg)
                }
                47110 -> {
                    // For 47110, 47201 and 47202 the server's own code and message are forwarded
                    // to the failure screen.
                    go2Error(it.data)
                }
                47111 -> {
                    showErrorTip(it.data.httpErrorMsg)
                }
                47112 -> {
                    LiveEventBus.get<Any>("REFRESHDETAIL").post(true)
                    showErrorTip(it.data.httpErrorMsg)
                }
                47201 -> {
                    go2Error(it.data)
                }
                47202 -> {
                    go2Error(it.data)
                }
                else -> {
                    // Unlisted codes are replaced by a local exception with code 5000 and a fixed
                    // message.
                    go2Error(HttpException(5000, "系统异常，请联系在线客服"))
                }
            }
        }
        mViewModel.mUiProductDetail.observe(this) {
            dismissLoading()
            val data = it.data
            // A null detail leaves the button and all prices as they were, so after showErrorTip
            // confirm stays disabled.
            if (data != null) {
                findViewById<SuperTextView>(R.id.btn_confirm).setEnabled(true)
                findViewById<SuperTextView>(R.id.btn_confirm).setBackgroundResource(R.drawable.gradient_21r_theme_color)
                price = data.price
                findViewById<FywTextView>(R.id.tv_score).setText(thousand(price) + "积分")
                // The new unit price is multiplied by the unchanged quantity. For example, num "3"
                // and price 200.0 give 600.0 for both the line price and priceTotal.
                findViewById<FywTextView>(R.id.tv_product_price).setText(thousand(num.toDouble() * price) + "积分")
                priceTotal = num.toDouble() * price
                findViewById<FywTextView>(R.id.tv_total).setText(handlePrice(thousand(priceTotal) + "积分"))
            }

        }
        mViewModel.mBirthTime.observe(this) {
            dismissLoading()
            // A non-empty slot list opens the wheel dialog. An empty or null list shows the view
            // model's errorMsg instead.
            if (!it.data.isNullOrEmpty()) {
                showBirthWheel(it.data as MutableList<BirthTimeData>)
            } else {
                showToast(it.errorMsg)
            }

        }
    }

    override fun initView() {
        super.initView()
        findViewById<StateLayout>(R.id.loadLayout).showContent()
        findViewById<FywTextView>(R.id.tv_title).setText("填写订单")
        findViewById<FrameLayout>(R.id.back).click {
            finish()
        }
        attribute = intent.getParcelableArrayListExtra("attribute")
        // Both extras are required. The non-null assertions throw if the caller omitted "guid" or
        // "num".
        guid = intent.getStringExtra("guid")!!
        num = intent.getStringExtra("num")!!
        price = intent.getDoubleExtra("price", 0.0)
        goodAddressBean = intent.getParcelableExtra<GoodAddressDetailEntity>("address")
        // Only an address passed in shows the address card and computes priceTotal here. Without
        // one, the card layout is left as inflated.
        if (goodAddressBean != null) {
            findViewById<ConstraintLayout>(R.id.cl_address).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_add_address).visibility = View.GONE
            findViewById<FywTextView>(R.id.tv_name).text = goodAddressBean?.name
            findViewById<FywTextView>(R.id.tv_phone).text = goodAddressBean?.phone
            findViewById<FywTextView>(R.id.tv_address).text =
                goodAddressBean?.province + goodAddressBean?.city + goodAddressBean?.region + goodAddressBean?.town + goodAddressBean?.detailAddress
            priceTotal = num.toDouble() * price
            findViewById<FywTextView>(R.id.tv_total).setText(handlePrice(thousand(priceTotal) + "积分"))
        }
        // Loads the product image through Fresco at 100dp by 100dp.
        ImageLoaderHelper.loadFrescoNetImg(findViewById<SimpleDraweeView>(R.id.iv), intent.getStringExtra("url"), Utils.dp2px(this, 100), Utils.dp2px(this, 100))
        findViewById<FywTextView>(R.id.tv_product_name).text = intent.getStringExtra("name")
        findViewById<FywTextView>(R.id.tv_num).text = "x" + num
        findViewById<FywTextView>(R.id.tv_score).setText(thousand(price) + "积分")
        findViewById<FywTextView>(R.id.tv_guige).setText(intent.getStringExtra("attributeStr"))
        findViewById<FywTextView>(R.id.tv_product_price).setText(thousand(num.toDouble() * price) + "积分")

        findViewById<FywTextView>(R.id.tv_privacy).click {
            startActivity(Intent(this, ProtocolShopActivity::class.java))
        }
        // Toggles the agreement flag and swaps the checkbox icon to match.
        findViewById<FrameLayout>(R.id.fl_select).click {
            if (hasAgree) {
                hasAgree = false
                findViewById<ImageView>(R.id.iv_select).setImageResource(R.mipmap.icon_unselected)
            } else {
                hasAgree = true
                findViewById<ImageView>(R.id.iv_select).setImageResource(R.mipmap.icon_selected)
            }
        }
        findViewById<ConstraintLayout>(R.id.cl_address).click {
            // Request code 100. onActivityResult reads "address" from any returned Intent without
            // checking the request code or result code.
            startActivityForResult(Intent(this,AddressListActivity::class.java),100)
        }
        findViewById<ConstraintLayout>(R.id.cl_add_address).click {

        }

        findViewById<ImageView>(R.id.iv_del).click {
            findViewById<EditText>(R.id.et_msg).setText("")
        }

        findViewById<EditText>(R.id.et_msg).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon is visible only while the message box has text. iv_del empties the
            // box, which hides the icon again through this callback.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_del).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_del).visibility = View.GONE
                }
            }
        })

        // Cake mode is chosen by an exact match on the "type" extra. Any other value, or a missing
        // one, hides the birthday and time rows.
        if ("即时配送蛋糕" == intent.getStringExtra("type")) {
            isBirthDay = true
            findViewById<LinearLayout>(R.id.ll_birthday).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_time).visibility = View.VISIBLE
            // This address bean is built once when the view is set up, from the address that came
            // with the Intent.
            val tmpBean = GoodDetailAddressBean(goodAddressBean?.province, goodAddressBean?.city, goodAddressBean?.region, goodAddressBean?.town, goodAddressBean?.detailAddress)
            findViewById<LinearLayout>(R.id.ll_time).click {
                // The slot request reuses the commit bean shape. Name and phone are read from the
                // address views, and et_birthday_remark fills the message field.
                val bean = RealProductCommitBean(attribute, guid, price, num.toInt(), tmpBean, findViewById<FywTextView>(R.id.tv_name).text.toString(), findViewById<EditText>(R.id.et_birthday_remark).text.toString(), findViewById<FywTextView>(R.id.tv_phone).text.toString())
                showLoading()
                mViewModel.getBirthTime(Gson().toJson(bean))
            }

        } else {
            isBirthDay = false
            findViewById<LinearLayout>(R.id.ll_birthday).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_time).visibility = View.GONE
        }

        // Confirm starts enabled. showErrorTip disables it; only a reloaded product detail enables it again.
        findViewById<SuperTextView>(R.id.btn_confirm).setEnabled(true)
        findViewById<SuperTextView>(R.id.btn_confirm).setBackgroundResource(R.drawable.gradient_21r_theme_color)
        findViewById<SuperTextView>(R.id.btn_confirm).click {
            // Checks run in order: agreement, address, delivery time for cake orders, then
            // network. The first one that fails shows a toast and stops.
            if (hasAgree) {
                //选择地址
                if (goodAddressBean == null) {
                    showToast("请选择地址")
                    return@click
                }
                if (isBirthDay) {
                    // tv_express_time is empty until a slot is saved and is cleared again when the
                    // address changes, so cake orders must pick a time after each address change.
                    val distributionAtTv = findViewById<FywTextView>(R.id.tv_express_time).text.toString()
                    if (distributionAtTv.isNullOrBlank()) {
                        showToast("请选择预计送达时间")
                        return@click
                    }

                }

                if (isNetworkAvailable(this)) {
                    showLoading()
                    if (isBirthDay) {
                        // Built from the remark box and the slot fields last saved by the wheel,
                        // in the order remark, endTime, sendDate, startTime.
                        distributionInfo = PostBirthData(findViewById<EditText>(R.id.et_birthday_remark).text.toString(), endTime, sendDate, startTime)
                    }
                    val tmpBean = GoodDetailAddressBean(goodAddressBean?.province, goodAddressBean?.city, goodAddressBean?.region, goodAddressBean?.town, goodAddressBean?.detailAddress)
                    // The order message comes from et_msg. For cake orders the chosen date and
                    // times go with it as distributionInfo.
                    val bean = RealProductCommitBean(attribute, guid, price, num.toInt(), tmpBean, findViewById<FywTextView>(R.id.tv_name).text.toString(), findViewById<EditText>(R.id.et_msg).text.toString(), findViewById<FywTextView>(R.id.tv_phone).text.toString(), distributionInfo)
                    mViewModel.commitMaterialCard(Gson().toJson(bean))
                } else {
                    showToast(R.string.net_work_error)
                }
            } else {
                showToast("请阅读并勾选示例商城售后服务声明")
            }

        }

    }

    /**
     * Opens the failure screen with "errormsg" and "code" extras, then finishes so back does not
     * return to this form.
     */
    private fun go2Error(errorData: HttpException) {
        val intent1 = Intent(this, OrderConfirmFailActivity::class.java)
        intent1.putExtra("errormsg", errorData.httpErrorMsg)
        intent1.putExtra("code", errorData.httpErrorCode)
        startActivity(intent1)
        finish()
    }

    /**
     * Wheel positions kept between dialog openings, so reopening starts on the last saved date and
     * slot while they still exist in the list.
     */
    private var currentDate = 0
    private var currentTime = 0


    /**
     * Gives both wheels the same non-cyclic look: white background, darker centre text, 17f text
     * and 1.8 line spacing.
     */
    private fun setWheelView(wheelView: WheelView) {
        wheelView.isCyclic = false
        wheelView.setBackgroundColor(wheelView.resources.getColor(R.color.white))
        wheelView.setTextColorCenter(wheelView.resources.getColor(R.color.color_181B24))
        wheelView.setTextColorOut(wheelView.resources.getColor(R.color.color_707279))
        wheelView.textSize = 17f
        wheelView.setLineSpacingMultiplier(1.8f)
    }


    /**
     * Reuses the address chooser layout for delivery time. provinceView lists dates and cityView
     * lists the time slots of the selected date. The dialog is shown before the wheels get
     * adapters, and the wheels are filled from the same list that save reads.
     */
    private fun showBirthWheel(list: MutableList<BirthTimeData>) {
        val mChooseAddress = LayoutInflater.from(this).inflate(R.layout.chooseaddress, null)
        val timeDialog = BaseDialog.with(this)
            .setAnimation(R.style.BottomShow)
            .setView(mChooseAddress)
            .setHeight(getScreenHeight(this))
            .setWidth(getScreenWidth(this))
            .create()
            .show()

        val provinceView = mChooseAddress.findViewById<WheelView>(com.ck.baseresoure.R.id.provinceView)
        val cityView = mChooseAddress.findViewById<WheelView>(com.ck.baseresoure.R.id.cityView)

        cityView.visibility = View.VISIBLE

        val btnSave = mChooseAddress.findViewById<TextView>(R.id.btn_save)
        val btnCancle = mChooseAddress.findViewById<TextView>(R.id.btn_cancle)

        btnCancle.setOnClickListener(View.OnClickListener {
            timeDialog.dismiss()
        })

        val tvAddress = mChooseAddress.findViewById<TextView>(com.ck.baseresoure.R.id.tv_address)
        tvAddress.setTextColor(resources.getColor(R.color.color_181B24))
        tvAddress.paint.isFakeBoldText = true
        tvAddress.setText("选择预计送达时间")
        //点击确定
        btnSave.click {
            timeDialog.dismiss()
            // Save stores the wheel positions as the new defaults, then resolves sendDate and the
            // slot's start and end times from the list by those indices. The label combines the
            // date with the slot's picker text.
            val tmpCurrentDate = provinceView.currentItem
            val tmpCurrentCity = cityView.currentItem
            currentDate = tmpCurrentDate
            currentTime = tmpCurrentCity
            sendDate = list[currentDate].sendDate
            startTime = list[currentDate].cakesSendTimeSlotOutput[currentTime].startTime
            endTime = list[currentDate].cakesSendTimeSlotOutput[currentTime].endTime
            findViewById<FywTextView>(R.id.tv_express_time).setText(sendDate + " " + list[currentDate].cakesSendTimeSlotOutput[currentTime].getPickerViewText())

        }






        setWheelView(provinceView)
        provinceView.adapter = ArrayWheelAdapter(list)
        // Clamps saved positions that no longer fit a new list. With 2 dates and a saved
        // currentDate of 3, both reset to 0. If the kept date has 4 slots and currentTime is 5,
        // only the slot resets.
        if (currentDate >= list.size) {
            currentDate = 0
            currentTime = 0
        }
        if (currentTime >= list[currentDate].cakesSendTimeSlotOutput.size) {
            currentTime = 0
        }
        provinceView.currentItem = currentDate
        // Picking another date swaps the slot adapter to that date's slots and moves the slot
        // wheel to the first one.
        provinceView.setOnItemSelectedListener { index ->
            currentTime = 0
            cityView.adapter = ArrayWheelAdapter(list[index].cakesSendTimeSlotOutput)
            cityView.currentItem = currentTime
        }

        setWheelView(cityView)
        // The first slot adapter follows the restored date, so the two wheels open in step.
        cityView.adapter = ArrayWheelAdapter(list[currentDate].cakesSendTimeSlotOutput)
        cityView.currentItem = currentTime

    }

    /**
     * Switches the state layout to loading and, when offline, to error with a toast. When online,
     * it leaves the loading state shown.
     */
    fun onRefresh() {
        findViewById<StateLayout>(R.id.loadLayout).showLoading()
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_error)
            findViewById<StateLayout>(R.id.loadLayout).showError()
        }
    }


    /**
     * Writes msg under the form and greys out confirm. An empty msg only clears the text.
     */
    private fun showErrorTip(msg: String) {
        findViewById<FywTextView>(R.id.tv_error).setText(msg)
        findViewById<SuperTextView>(R.id.btn_confirm).setEnabled(false)
        findViewById<SuperTextView>(R.id.btn_confirm).setBackgroundResource(R.drawable.common_19r_disable_shape)
    }

    private fun getExpressPrice(entity: GoodAddressDetailEntity?) {
        val tmpBean = GoodDetailAddressBean(entity?.province, entity?.city, entity?.region, entity?.town, entity?.detailAddress)
        val bean = RealProductCommitBean(attribute, guid, price, num.toInt(), tmpBean, entity?.name, findViewById<EditText>(R.id.et_msg).text.toString(), entity?.phone)
        showLoading()
        Gson().toJson(bean)
    }

    /**
     * A returned Intent without an "address" extra, or no Intent at all, keeps the current
     * address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            goodAddressBean = data.getParcelableExtra<GoodAddressDetailEntity>("address")
            if (goodAddressBean != null) {
                findViewById<ConstraintLayout>(R.id.cl_address).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_add_address).visibility = View.GONE
                findViewById<FywTextView>(R.id.tv_name).text = goodAddressBean?.name
                findViewById<FywTextView>(R.id.tv_phone).text = goodAddressBean?.phone
                findViewById<FywTextView>(R.id.tv_address).text =
                    goodAddressBean?.province + goodAddressBean?.city + goodAddressBean?.region + goodAddressBean?.town + goodAddressBean?.detailAddress

                // A new address clears the chosen delivery time and resets the wheel positions and
                // slot fields, so a cake order has to pick a time again before confirm accepts it.
                findViewById<FywTextView>(R.id.tv_express_time).text = ""
                currentDate = 0
                currentTime = 0
                startTime = ""
                endTime = ""
                sendDate = ""
            }
        }

    }
}
