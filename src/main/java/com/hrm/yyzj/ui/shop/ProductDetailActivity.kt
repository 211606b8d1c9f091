/*
 * Shows one product exchanged for points, loaded by the "guid" launch extra, and leads the user to
 * either a card order or a real-goods order. refresh() asks ScoreViewModel for the detail. The
 * mUiProductDetail observer then fills the banner, the HTML description, the price and the stock
 * state, and picks the card or real-goods section by rootCategory. For real goods, submit opens an
 * SKU dialog, or a plain quantity dialog when there are no attributes; a confirmed choice loads
 * the address list, whose observer opens either the address editor or the order form. Other
 * products submit a card order at once, and the commit observer routes each returned code to the
 * pay screen, a toast, a blocking tip or the failure screen.
 */
package com.hrm.yyzj.ui.shop

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.view.dialog.BaseDialog
import com.ck.baseresoure.view.edittext.NumberEditText
import com.ck.baseresoure.view.rollviewpager.RollPagerView
import com.ck.baseresoure.view.rollviewpager.hintview.NumberHintView
import com.ck.baseresoure.view.shape.SuperTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.ShopDetailBannerAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.handlePrice
import com.hrm.yyzj.http.HttpException
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.model.bean.CommitCardBean
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.model.bean.ProductDetailBean
import com.hrm.yyzj.model.bean.SkuAttributeEntity
import com.hrm.yyzj.thousand
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.shop.pay.PayRemainScoreActivity
import com.hrm.yyzj.ui.shop.sku.ProductData
import com.hrm.yyzj.ui.shop.sku.ProductSkuDialog
import com.hrm.yyzj.ui.shop.sku.Sku
import com.hrm.yyzj.ui.shop.sku.SkuAttribute
import com.hrm.yyzj.ui.social.ScanPhotoActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.smtt.sdk.CookieManager
import kotlinx.android.synthetic.main.activity_product_detail.*
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup

class ProductDetailActivity : BaseVMActivity<ScoreViewModel>() {

    /**
     * Set to true only when an SKU is confirmed in the attribute dialog. go2Address and the
     * address observer read it to decide whether the selected attributes and the spec text are
     * passed on.
     */
    var hasAttribute = false
    /**
     * Last valid detail. It is assigned only when isValide is true, and is read by the submit
     * button, the pay launch and the navigation extras.
     */
    var productDetail: ProductDetailBean? = null
    private lateinit var shopDetailBannerAdapter: ShopDetailBannerAdapter
    /**
     * SKU confirmed in the attribute dialog. It is handed back to the dialog on reopen so the
     * previous choice is preselected, and it is cleared on each new detail.
     */
    var skuCurrent: Sku? = null
    /**
     * Product code of the loaded detail, sent by go2Address as the "guid" extra. It is separate
     * from the "guid" launch extra, which is forwarded as "guidOrigin".
     */
    var guid = ""

    /**
     * Picture URLs shared by the banner adapter, the photo viewer and the navigation extras. Its
     * first entry, or "" when it is empty, is used as the product thumbnail.
     */
    var datasBanner = mutableListOf<String>()
    /**
     * Key/value pairs of the confirmed SKU. The list is rebuilt in onAdded and passed to the
     * address editor or the order form.
     */
    private val attributeSelected = ArrayList<SkuAttributeEntity>()
    /**
     * The scoreCard pair holds the limit and the chosen count for card products (tv_num), and the
     * scoreReal pair does the same for real goods in the dialogs. A limit is copied from storage
     * only when storage is not 0; otherwise it keeps its previous value, which starts at 1.
     */
    var scoreCardTotal = 1
    var scoreCardCurrentTotal = 1
    var scoreRealTotal = 1
    var scoreRealCurrentTotal = 1
    /**
     * True while the back-to-top button is hidden. The scroll listener checks it so a show or hide
     * animation starts only when the state changes, and each animator's end listener sets it
     * again.
     */
    var isHide = true

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun canSwipe(): Boolean = true

    override fun getLayoutResId(): Int = R.layout.activity_product_detail

    override fun initView() {
        super.initView()

        findViewById<FywTextView>(R.id.tv_title).text = "商品详情"
        findViewById<FrameLayout>(R.id.back).click {
            finish()
        }
        // shopDetailBannerAdapter is lateinit and is assigned here. The detail observer calls
        // notifyDataSetChanged on it, so this must run before any detail arrives.
        initBanner()
        // The status layout's refresh action reloads the detail through refresh().
        statusLayout.onRefresh {
            refresh()
        }
        findViewById<SuperTextView>(R.id.btn_commit).click {
            // Real goods (rootCategory 1) go through the SKU or quantity dialog and then the
            // address flow. Any other category submits a card order at once with the tv_num count,
            // or 0 if the text is not a number, and the mCommitCardLiveData observer handles the
            // reply.
            productDetail?.let { detail ->
                if (detail.rootCategory == 1) {
                    initGoodsAttributeDialog(detail)
                } else {
                    showLoading()
                    mViewModel.commitCard(Gson().toJson(CommitCardBean(detail.code, detail.price, tv_num.text.toString().toIntOrNull() ?: 0, "")))
                }
            }
        }
        findViewById<FrameLayout>(R.id.tv_cut).click {
            // The decrement stops at 1, so this button never takes the count below 1.
            if (!tv_num.text.isNullOrBlank() && tv_num.text.toString().toInt() > 1) {
                tv_num.setText((tv_num.text.toString().toInt() - 1).toString())
            }
        }
        // Blank text shows a toast but leaves btn_commit as it was; any non-blank count enables
        // the button.
        findViewById<NumberEditText>(R.id.tv_num).setAfterTextChanged {
            if (!it.isNullOrBlank()) {
                btn_commit.isEnabled = true
                // A count above scoreCardTotal only toasts and leaves scoreCardCurrentTotal
                // as it was.
                val current = it.toString().toInt()
                if (current <= scoreCardTotal) {
                    scoreCardCurrentTotal = current
                } else {
                    showToast("当前数量超过库存")
                }
            } else {
                showToast("请输入正确的数量")
            }
        }
        findViewById<FrameLayout>(R.id.tv_add).click {
            // The increment stops at scoreCardTotal. With storage 3 the count goes 1, 2, 3, and
            // further taps do nothing.
            if (!tv_num.text.isNullOrBlank() && tv_num.text.toString().toInt() < scoreCardTotal) {
                tv_num.setText((tv_num.text.toString().toInt() + 1).toString())
            }
        }
        //处理nestScroller的事件
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > Utils.getScreenHeight(this) * 2) {
                if (isHide) {
                    isHide = false
                    showTop()
                }
            } else {
                if (!isHide) {
                    isHide = true
                    hideTop()
                }
            }
        })
        findViewById<FrameLayout>(R.id.back_top).click {
            scrollView.smoothScrollTo(0, 0)
        }
        // The screen starts with the back-to-top button moved down and the status layout in its
        // loading state until the first detail result.
        hideTop()
        statusLayout.showLoading()
    }

    override fun initData() {
        super.initData()
        // Every detail result makes the submit button visible and shows any errorMsg as a toast
        // before the data is checked.
        mViewModel.mUiProductDetail.observe(this, Observer {
            findViewById<SuperTextView>(R.id.btn_commit).visibility = View.VISIBLE
            if (it.errorMsg != null) {
                showToast(it.errorMsg!!)
            }
            if (it.data != null) {
                // The counts and the SKU choice are reset so a reloaded product does not keep a
                // selection made for the previous detail.
                scoreRealCurrentTotal = 1
                scoreCardCurrentTotal = 1
                skuCurrent = null
                findViewById<FywTextView>(R.id.tv_guige).text = ""
                // isValide false takes the delisted branch further down.
                if (it.data!!.isValide) {
                    statusLayout.showContent()
                    // Shows the content and hides the skeleton that forbidenUi put up.
                    avaidUi()
                    productDetail = it.data
                    it.data?.let { detailBean ->
                        guid = detailBean.code
                        // The description HTML is rewritten by getNewContent so its images fit the
                        // page width, then loaded with no base URL.
                        mWebView.loadDataWithBaseURL(null, getNewContent(detailBean.details), "text/html", "utf-8", null)
                        // Non-zero storage enables exchange and becomes the quantity limit for
                        // both card and real goods. At zero, only real goods whose attribute JSON
                        // has a non-empty "Attribute" array stay available, because their stock is
                        // held in the per-SKU Store rows.
                        if (detailBean.storage != 0) {
                            findViewById<SuperTextView>(R.id.btn_commit).background = resources.getDrawable(R.drawable.gradient_theme_color)
                            findViewById<SuperTextView>(R.id.btn_commit).text = "立即兑换"
                            findViewById<SuperTextView>(R.id.btn_commit).isEnabled = true
                            findViewById<FywTextView>(R.id.tv_guige).isEnabled = true
                            scoreCardTotal = detailBean.storage
                            scoreRealTotal = detailBean.storage
                        } else {
                            if (detailBean.rootCategory == 1) {
                                val obj = detailBean.attribute
                                if (obj.isNullOrBlank()) {
                                    // Blank attribute JSON leaves no SKU to offer, so exchange is
                                    // shown as out of stock and the spec row is disabled.
                                    findViewById<SuperTextView>(R.id.btn_commit).setBackgroundColor(resources.getColor(R.color.color_cccccc))
                                    findViewById<SuperTextView>(R.id.btn_commit).text = "暂时缺货"
                                    findViewById<SuperTextView>(R.id.btn_commit).isEnabled = false
                                    findViewById<FywTextView>(R.id.tv_guige).isEnabled = false
                                } else {
                                    val attribute = JSONObject(obj).optJSONArray("Attribute")
                                    if (attribute.length() == 0) {
                                        findViewById<SuperTextView>(R.id.btn_commit).setBackgroundColor(resources.getColor(R.color.color_cccccc))
                                        findViewById<SuperTextView>(R.id.btn_commit).text = "暂时缺货"
                                        findViewById<SuperTextView>(R.id.btn_commit).isEnabled = false
                                        findViewById<FywTextView>(R.id.tv_guige).isEnabled = false

                                    } else {
                                        findViewById<SuperTextView>(R.id.btn_commit).background =
                                            resources.getDrawable(R.drawable.gradient_theme_color)
                                        findViewById<SuperTextView>(R.id.btn_commit).text = "立即兑换"
                                        findViewById<SuperTextView>(R.id.btn_commit).isEnabled = true
                                        findViewById<FywTextView>(R.id.tv_guige).isEnabled = true
                                    }
                                }
                            }else{
                                // A card product with zero storage is shown as out of stock with
                                // the submit button disabled.
                                findViewById<SuperTextView>(R.id.btn_commit).setBackgroundColor(resources.getColor(R.color.color_cccccc))
                                findViewById<SuperTextView>(R.id.btn_commit).text = "暂时缺货"
                                findViewById<SuperTextView>(R.id.btn_commit).isEnabled = false
                            }
                        }

                        // A value containing ";" is split into one banner page per URL, so
                        // "a.jpg;b.jpg" gives two pages. The list is cleared and refilled in
                        // place, the adapter is notified, and then auto-play is paused.
                        if (!detailBean.pictureUrls.isNullOrBlank()) {
                            datasBanner.clear()
                            if (detailBean.pictureUrls.contains(";")) {
                                val bannerUrl = detailBean.pictureUrls.split(";")
                                datasBanner.addAll(bannerUrl)
                            } else {
                                datasBanner.add(detailBean.pictureUrls)
                            }
                            shopDetailBannerAdapter.notifyDataSetChanged()
                            vp_roll.pause()
                        }
                        // Real goods show cl_real with the delivery, service and spec rows; other
                        // products show cl_card with only a service row.
                        if (detailBean.rootCategory == 1) {
                            findViewById<ConstraintLayout>(R.id.cl_real).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.cl_card).visibility = View.GONE
                            val tvExpress = findViewById<FywTextView>(R.id.tv_express)
                            tvExpress.text = detailBean.logisticDistribution.distribution
                            tvExpress.isEnabled
                            detailBean.logisticDistribution.excludeArea.isNullOrEmpty()
                            tvExpress.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val currentClickTime = System.currentTimeMillis()
                                    // These rows share one debounce through lastClickTime. A click
                                    // within 300 ms of the last accepted click is dropped unless
                                    // the view is Checkable.
                                    if (currentClickTime - lastClickTime > 300 || v is Checkable) {
                                        lastClickTime = currentClickTime
                                        // Excluded areas are joined with "、", so ["A", "B"] gives
                                        // "A、B". An empty list gives "", which initBottomDialog
                                        // replaces with its fallback text.
                                        val builder = StringBuilder()
                                        detailBean.logisticDistribution.excludeArea.forEachIndexed { index, s ->
                                            if (builder.isEmpty()) {
                                                builder.append(s)
                                            } else {
                                                builder.append("、$s")
                                            }
                                        }
                                        val area = builder.toString()
                                        initBottomDialog(area, 1)
                                    }
                                }
                            })
                            val serverView = findViewById<FywTextView>(R.id.tv_server)
                            serverView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val currentClickTime = System.currentTimeMillis()
                                    if (currentClickTime - lastClickTime > 300 || v is Checkable) {
                                        lastClickTime = currentClickTime
                                        startActivity(Intent(this@ProductDetailActivity, ProtocolShopActivity::class.java))
                                    }
                                }
                            })
                            val guigeView = findViewById<FywTextView>(R.id.tv_guige)
                            guigeView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val currentClickTime = System.currentTimeMillis()
                                    if (currentClickTime - lastClickTime > 300 || v is Checkable) {
                                        lastClickTime = currentClickTime
                                        // Opens the same SKU dialog that the submit button opens
                                        // for real goods.
                                        initGoodsAttributeDialog(detailBean)
                                    }
                                }
                            })
                        } else {
                            findViewById<ConstraintLayout>(R.id.cl_real).visibility = View.GONE
                            findViewById<ConstraintLayout>(R.id.cl_card).visibility = View.VISIBLE
                            val serverCardView = findViewById<FywTextView>(R.id.tv_server_card)
                            serverCardView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val currentClickTime = System.currentTimeMillis()
                                    if (currentClickTime - lastClickTime > 300 || v is Checkable) {
                                        lastClickTime = currentClickTime
                                        startActivity(Intent(this@ProductDetailActivity, ProtocolShopActivity::class.java))
                                    }
                                }
                            })
                        }
                        // The price is grouped by thousand and styled by handlePrice without bold.
                        findViewById<FywTextView>(R.id.tv_score).text = "${thousand(detailBean.price)}积分".handlePrice(isBold = false)
                        findViewById<FywTextView>(R.id.tv_product_name) .text = detailBean.name

                    }
                } else {
                    // A delisted product hides the submit button and the skeleton and shows the
                    // empty state, whose empty action does nothing.
                    findViewById<FywTextView>(R.id.tv_title).text = "商品已下架"
                    btn_commit.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_ske).visibility = View.GONE
                    statusLayout.onEmpty { }
                    statusLayout.showEmpty()
                }

            } else {
                // Null data means the request failed, so the button is greyed and disabled and the
                // error state is shown.
                findViewById<SuperTextView>(R.id.btn_commit).setBackgroundColor(resources.getColor(R.color.color_cccccc))
                btn_commit.text = "请求出错"
                btn_commit.isEnabled = false
                statusLayout.showError()
            }
        })

        mViewModel.mCommitCardLiveData.observe(this, Observer {
            dismissLoading()
            // The reply's data is an HttpException whose httpErrorCode selects the handling. This
            // observer requires data to be non-null.
            val e = it.data
            // Each code gets one of four handlings: a toast only; a toast followed by refresh() to
            // reload the detail; showDialogTip, whose button closes this screen; or go2Error,
            // which opens the failure screen and closes this one.
            when (e!!.httpErrorCode) {
                200 -> {
                    // On 200 the pay screen receives the total, for example price 1500 and count 2
                    // give 3000.0. errorMsg is passed as the fourth argument and the first banner
                    // URL as the image.
                    PayRemainScoreActivity.start(
                        this,
                        productDetail!!.price * tv_num.text.toString().toDouble(),
                        Constants.CARD,
                        it.errorMsg!!,
                        tv_num.text.toString(),
                        datasBanner.firstOrNull() ?: "",
                        productDetail!!.name
                    )
                }
                5000 -> {
                    showToast(e.httpErrorMsg)
                }
                // 47104 and 47105 show a fixed toast instead of the server's message.
                47104 -> {
                    showToast("订单提交异常请重试")
                    refresh()
                }
                47105 -> {
                    showToast("订单提交异常请重试")
                    refresh()
                }
                47106 -> {
                    showDialogTip(e)
                }
                47107 -> {
                    showToast(e.httpErrorMsg)
                    refresh()
                }
                47109 -> {
                    showDialogTip(e)
                }
                47110 -> {
                    go2Error(e)
                }
                47111 -> {
                    showDialogTip(e)
                }
                47112 -> {
                    showToast(e.httpErrorMsg)
                    refresh()
                }
                47113 -> {
                    go2Error(e)
                }
                47201 -> {
                    go2Error(e)
                }
                47202 -> {
                    go2Error(e)
                }
                else -> {
                    // Any code not listed is replaced by a 5000 exception with a fixed message
                    // before the failure screen opens.
                    go2Error(HttpException(5000, "系统异常，请联系在线客服"))
                }

            }
        })

        mViewModel.mGoodAddressLiveData.observe(this, Observer {
            dismissLoading()
            // With no address at all, the user is sent to the address editor instead of the order
            // form.
            if (it.data == null || it.data!!.isEmpty()) {
                go2Address()
            } else {
                val filterList = ArrayList<Any>()
                // The first address flagged isDefault is used, otherwise the first in the list.
                // With three addresses where only the second is the default, the second is passed
                // on.
                val defaultList = it.data!!.filter { item -> item.isDefault }
                if (defaultList.isNotEmpty()) {
                    filterList.add(defaultList[0])
                } else {
                    filterList.add(it.data!![0])
                }

                if (filterList.isNotEmpty()) {
                    // With a confirmed SKU, the order form gets the attribute list and the spec
                    // text from tv_guige; otherwise it gets null and "".
                    if (hasAttribute) {
                        go2OrderWrite(
                            attributeSelected,
                            findViewById<FywTextView>(R.id.tv_guige).text.toString(),
                            filterList[0] as GoodAddressDetailEntity
                        )
                    } else {
                        go2OrderWrite(
                            null,
                            "",
                            filterList[0] as GoodAddressDetailEntity
                        )
                    }
                } else {
                    go2Address()
                }

            }
        })
        // Any "REFRESHDETAIL" event whose payload is a Boolean reloads the detail, whether the
        // value is true or false. Other payload types are ignored.
        LiveEventBus.get<Any>("REFRESHDETAIL").observe(this, Observer {
            if (it is Boolean) {
                refresh()
            }
        })
    }

    private fun initBanner() {
        val rollVP = findViewById<RollPagerView>(R.id.vp_roll)
        rollVP.setHintView(NumberHintView(this))
        // Tapping a page opens the photo viewer at that index over datasBanner. The cast holds
        // because mutableListOf creates an ArrayList.
        rollVP.setOnItemClickListener {
            ScanPhotoActivity.start(
                this,
                datasBanner as ArrayList<String>,
                it
            )
        }
        shopDetailBannerAdapter =
            ShopDetailBannerAdapter(
                this,
                datasBanner,
                R.layout.banner_shop_detail_item,
                rollVP
            )
        rollVP.setAdapter(shopDetailBannerAdapter)
    }

    /***
     * 非阶梯商品详情
     */
    private fun initGoodsNoAttributeDialog(bean: ProductDetailBean) {
        // Builds the bottom quantity dialog for real goods without attributes, with the spec list
        // rv_list2 hidden.
        val view = View.inflate(this, R.layout.layout_product_no_attribute, null)
        val price = view.findViewById<TextView>(R.id.tv_price)
        val tvImg = view.findViewById<SimpleDraweeView>(R.id.iv_icon)
        val desc = view.findViewById<TextView>(R.id.tv_attribute)
        val tvAdd = view.findViewById<View>(R.id.tv_add)
        val tvCount = view.findViewById<NumberEditText>(R.id.tv_count)
        val tvCut = view.findViewById<View>(R.id.tv_cut)
        val rightBtn = view.findViewById<View>(R.id.iv_right)
        val store = view.findViewById<RecyclerView>(R.id.rv_list2)
        store.visibility = View.GONE
        val tvCommit = view.findViewById<Button>(R.id.btn_commit)

        // pictureUrls is split the same way as the banner, and the first URL is loaded as an 80 dp
        // thumbnail.
        val datas = ArrayList<String>()
        if (bean.pictureUrls.contains(";")) {
            val bannerUrl = bean.pictureUrls.split(";")
            datas.addAll(bannerUrl)
        } else {
            datas.add(bean.pictureUrls)
        }
        // The count starts from scoreRealCurrentTotal, so reopening the dialog shows the last
        // chosen quantity.
        tvCount.setText(scoreRealCurrentTotal.toString())
        ImageLoaderHelper.loadFrescoNetImg(tvImg, datas[0], dp2px(this, 80), dp2px(this, 80))
        price.text = "${thousand(bean.price)}积分".handlePrice(isBold = false)
        // Minus and plus keep the count between 1 and scoreRealTotal and update
        // scoreRealCurrentTotal along with the text.
        tvCut.click {
            if (!tvCount.text.isNullOrBlank() && tvCount.text.toString().toInt() > 1) {
                scoreRealCurrentTotal = tvCount.text.toString().toInt() - 1
                tvCount.setText((tvCount.text.toString().toInt() - 1).toString())
                MyLog("tvCount-${scoreRealCurrentTotal}")
            }
        }
        tvAdd.click {
            if (!tvCount.text.isNullOrBlank() && tvCount.text.toString().toInt() < scoreRealTotal) {
                scoreRealCurrentTotal = tvCount.text.toString().toInt() + 1
                tvCount.setText((tvCount.text.toString().toInt() + 1).toString())
                MyLog("tvCount+${scoreRealCurrentTotal}")
            }
        }
        tvCount.setAfterTextChanged {
            // "0" disables submit, while blank text leaves the button as it was. A count above
            // scoreRealTotal only toasts and does not update scoreRealCurrentTotal.
            if (!it.isNullOrBlank() && it.toString() != "0") {
                tvCommit.isEnabled = true
                if (it.toString().toInt() <= scoreRealTotal) {
                    scoreRealCurrentTotal = it.toString().toInt()
                } else {
                    showToast("商品库存不足")
                }
            } else {
                if (!it.isNullOrBlank()) {
                    tvCommit.isEnabled = false
                }
            }

        }
        // The value returned by create().show() is kept so the commit and close handlers below can
        // dismiss it.
        val dialog = BaseDialog.with(this).setView(view)
            .setAnimation(R.style.BottomShow)
            .setGravity(Gravity.BOTTOM)
            .setCanceledInContentView(false)
            .setWidth(Utils.getScreenWidth(this)).create().show()
        // A valid count closes the dialog, shows loading and requests the address list. The
        // address observer then dismisses the loading and continues the flow.
        tvCommit.click {
            if (!tvCount.text.isNullOrBlank() && tvCount.text.toString() != "0") {
                // The count must not exceed scoreRealTotal; with storage 5, a count of 6 is
                // refused. On success the address list is loaded and handled by the address
                // observer.
                if (tvCount.text.toString().toInt() <= scoreRealTotal) {
                    scoreRealCurrentTotal = tvCount.text.toString().toInt()
                    dialog.dismiss()
                    showLoading()
                    mViewModel.getGoodAddress()
                } else {
                    showToast("商品库存不足")
                }
            } else {
                showToast("请输入商品数量")
            }
        }
        rightBtn.click {
            dialog.dismiss()
        }
    }

    /**
     * Opens the SKU picker for real goods. It falls back to the quantity dialog when the attribute
     * JSON is blank or its "Attribute" array is empty.
     */
    internal fun initGoodsAttributeDialog(bean: ProductDetailBean) {
        val productAttribute = bean.attribute
        if (productAttribute.isNullOrBlank()) {
            initGoodsNoAttributeDialog(bean)
        } else {
            // Store rows are first expanded by fillStoreJson so that every attribute combination
            // has a row, with stock 0 where the server gave none.
            val filledAttributes = fillStoreJson(productAttribute)
            val jo = JSONObject(filledAttributes)
            val array = jo.optJSONArray("Store")
            val attributeArray = jo.optJSONArray("Attribute")
            if (attributeArray.length() == 0) {
                initGoodsNoAttributeDialog(bean)
                return
            }
            // productData gets the product price as maxPrice and the first picture URL as its
            // image.
            val productData = ProductData()
            val skuDialog = ProductSkuDialog(this)
            productData.maxPrice = bean.price
            val thumbs = ArrayList<String>()
            if (bean.pictureUrls.contains(";")) {
                var bannerUrl = bean.pictureUrls.split(";")
                thumbs.addAll(bannerUrl)
            } else {
                thumbs.add(bean.pictureUrls)
            }
            productData.pictureUrl = thumbs[0]
            val skuList = ArrayList<Sku>()
            // Each Store row becomes one Sku. Its first attributeArray.length() entries are paired
            // by position with each attribute's "Key", and the row's last entry is parsed as the
            // stock. With Keys [Color, Size] and a row ["Red", "M", "4"], the Sku holds Color=Red
            // and Size=M with stock 4.
            for (i in 0 until array.length()) {
                val temp = array.get(i) as JSONArray
                val sku = Sku()
                val attributes = ArrayList<SkuAttribute>()
                for (j in 0 until attributeArray.length()) {
                    val attribute = SkuAttribute()
                    attribute.key = (attributeArray.get(j) as JSONObject).optString("Key")
                    attribute.value = (temp.get(j) as String)
                    attributes.add(attribute)
                }
                sku.attributes = attributes
                // 每组数据的最后一项为库存
                sku.stockQuantity = (temp.get(temp.length() - 1) as String).toInt()

                skuList.add(sku)
            }
            //Sku信息
            productData.skus = skuList
            //设置当前选择

                skuDialog.selectedSku = skuCurrent
                // The previous SKU and count are handed to the dialog so it reopens with them
                // selected. After each reload skuCurrent is null again.
                skuDialog.currentCount = scoreRealCurrentTotal

            skuDialog.setData(productData, object : ProductSkuDialog.Callback {
                override fun onAdded(sku: Sku?, currentCount: Int) {
                    // A null sku from the dialog is ignored.
                    if (sku != null) {
                        this@ProductDetailActivity.skuCurrent = sku
                        this@ProductDetailActivity.scoreRealCurrentTotal = currentCount
                        val attributesSelected = sku.attributes
                        val sb = StringBuilder()
                        // attributeSelected is cleared and rebuilt from the chosen SKU. The spec
                        // line joins the values with "、" and appends the count, for example
                        // "已选：Red、M   x2".
                        attributeSelected.clear()
                        attributesSelected.forEach {
                            val key=it.key
                            val value=it.value
                            val entity=SkuAttributeEntity(key,value)
                            attributeSelected.add(entity)
                            if (sb.isEmpty())
                                sb.append(it.value)
                            else
                                sb.append("、${it.value}")
                        }
                        findViewById<FywTextView>(R.id.tv_guige).text = "已选：$sb" + "   " + "x$currentCount"
                        hasAttribute = true
                        // The address list is requested as soon as the choice is confirmed, and
                        // the flow continues in the address observer.
                        mViewModel.getGoodAddress()
                    }
                }

                override fun reUnSelect() {

                }

                override fun onSelect(selected: String?) {

                }
            })

            skuDialog.show()


        }
    }

    /**
     * 补充全零，不满足任意一个库存条件的Store
     * */
    private fun fillStoreJson(productAttributes: String): String {
        // Parses the attribute JSON again and returns it with "Store" replaced. Each "Attribute"
        // entry lists its options under "Value" as objects with a "Name".
        val jo = JSONObject(productAttributes)
        val array = jo.optJSONArray("Store")
        val attributeArray = jo.optJSONArray("Attribute")
        val matrix = ArrayList<MutableList<String>>()
        // matrix holds one list of option names per attribute, in attribute order, for example
        // [[Red, Blue], [S, M]].
        for (i in 0 until attributeArray.length()) {
            val attribute = (attributeArray.get(i) as JSONObject)
            val value = attribute.optJSONArray("Value")
            attribute.optString("Key")
            val list = ArrayList<String>()
            for (j in 0 until value.length()) {
                val nameValue = (value.get(j) as JSONObject).optString("Name")
                list.add(nameValue)
            }
            matrix.add(list)
        }
        // Each combination from Utils.cartesianProduct gets a trailing "0" stock, so [Red, S]
        // becomes [Red, S, "0"].
        val product = Utils.cartesianProduct(matrix)
        for (item in product) {
            item.add("0")
        }
        /**
         * 用返回的库存覆盖匹配组合的库存值
         * */
        for (element in product) {
            // A server Store row is compared only when it has the same length as the combination.
            // Equal entries at the same index are counted, and when the count reaches the row
            // length minus one, the row's last entry replaces the stock. For [Red, S, "0"] against
            // ["Red", "S", "7"], indexes 0 and 1 match, the count reaches 2 and the stock becomes
            // "7".
            for (i in 0 until array.length()) {
                val outStore = array.optJSONArray(i)
                if (outStore.length() == element.size) {
                    var str = 0
                    for ((index, key) in element.withIndex()) {
                        if (key == outStore.optString(index)) {
                            str++
                            if (str == outStore.length() - 1) {
                                element[element.size - 1] = outStore.optString(outStore.length() - 1)
                            }


                        }
                    }

                }
            }

        }
        // The filled combinations replace the original "Store" array.
        jo.put("Store", JSONArray(product))

        return jo.toString()
    }


    /**
     * Shows a bottom info dialog whose heading depends on type: 1 gives the excluded-areas heading
     * and any other value the returns heading. Null or blank text is replaced by a fallback, and
     * both buttons dismiss the dialog.
     */
    private fun initBottomDialog(title:String?, type:Int) {
        val view = View.inflate(this, R.layout.layout_express_area, null)
        val area = view.findViewById<TextView>(R.id.tv_area)
        val tvTitle = view.findViewById<TextView>(R.id.area)
        val rightBtn = view.findViewById<View>(R.id.iv_right)
        val commitBtn = view.findViewById<Button>(R.id.btn_commit)

        when (type) {
            1 -> {
                tvTitle.text = "不送地区"
            }
            else -> {
                tvTitle.text = "退货说明"
            }
        }

        if(title.isNullOrBlank()){
            area.text="暂无"
        }else{
            area.text=title
        }


        val dialog = BaseDialog.with(this).setView(view)
            .setAnimation(R.style.BottomShow)
            .setGravity(Gravity.BOTTOM)
            .setWidth(Utils.getScreenWidth(this))
            .create().show()
        commitBtn.click {
            dialog.dismiss()
        }
        rightBtn.click {
            dialog.dismiss()
        }
    }



    /**
     * Hides the content and shows the skeleton first, then requests the detail for the "guid"
     * launch extra. With no network it hides the skeleton, disables the button and shows the error
     * state instead of requesting.
     */
    private fun refresh() {
        forbidenUi()
        if (this.isNetworkAvailable()) {
            mViewModel.getProductDetail(intent.getStringExtra("guid"))
        } else {
            findViewById<LinearLayout>(R.id.ll_ske).visibility = View.GONE
            findViewById<SuperTextView>(R.id.btn_commit).setBackgroundColor(resources.getColor(R.color.color_cccccc))
            findViewById<SuperTextView>(R.id.btn_commit).text = resources.getString(R.string.net_work_error)
            findViewById<SuperTextView>(R.id.btn_commit).isEnabled = false
            showToast(R.string.net_work_error)
            statusLayout.showError()
        }
    }



    /**
     * Hides the content container cl behind the skeleton ll_ske and disables btn_commit while a
     * load is pending.
     */
    fun forbidenUi() {
        findViewById<ConstraintLayout>(R.id.cl).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_ske).visibility = View.VISIBLE
        btn_commit.isEnabled = false
    }

    /**
     * Reverses forbidenUi once a valid detail has arrived.
     */
    fun avaidUi() {
        findViewById<ConstraintLayout>(R.id.cl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_ske).visibility = View.GONE
        btn_commit.isEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }



    /**
     * Rewrites the description HTML with Jsoup so each img gets width 100%, height auto and a
     * max-width of 100% in its style. If parsing throws, the original text is returned unchanged.
     */
    private fun getNewContent(s: String): String {
        var htmlText = s
        try {
            val doc = Jsoup.parse(s)
            val head = doc.getElementsByTag("head")
            val padding = 16.dp2px
            val bottomPadding = 0.dp2px
            // radius is 0 dp, so border-radius and margin-top are written as 0px.
            val radius = 0.dp2px
            // 图片宽度适配页面
            val imgs = doc.getElementsByTag("img")
            for (img in imgs) {
                img.attr(
                    "style",
                    "border-radius:" + radius + "px;" +
                            "margin-top: " + radius + "px;" +
                            "max-width:100%;" +
                            "height:auto"
                )
                img.attr("width", "100%").attr("height", "auto")
            }
            htmlText = doc.toString()
        } catch (e: Exception) {
        }
        return htmlText
    }


    /**
     * Shows a single-button tip with the server message that cannot be cancelled by touch. The key
     * listener returns true for the back key, so back does not close it, and its button closes
     * this screen.
     */
    private fun showDialogTip(httpException: HttpException) {
        // init tip dialog
        val _dialogTip =
            BaseDialog.with(this)
                .setAnimation(0)
                .setCanceledOnTouchOutside(false)
                .setCanceledInContentView(false)
        var dialogTip = _dialogTip.setSingleButtonNormal()
        dialogTip = dialogTip.setContentMsg(httpException.httpErrorMsg)
        dialogTip = dialogTip.setPositiveMsg("我知道了") {
            finish()
        }
        dialogTip.setListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        })
            .create().show()
    }

    /**
     * "attribute" carries either the selected list or an empty string; the receiver reads it as a
     * list, so the empty string arrives as null.
     */
    private fun go2Address() {
        // Opens the address editor with the product name, count, price, first picture and type.
        // guid is the product code from the detail, while guidOrigin is the id this screen was
        // launched with.
        val intent = Intent(this, AddressEditActivity::class.java)
        intent.putExtra("name", productDetail?.name)
        intent.putExtra("num", scoreRealCurrentTotal.toString())
        intent.putExtra("price", productDetail?.price)
        intent.putExtra("url", datasBanner.firstOrNull() ?: "")
        intent.putExtra("guid",guid)
        intent.putExtra("type", productDetail?.type)
        intent.putExtra("guidOrigin", this.intent.getStringExtra("guid"))
        if (hasAttribute) {
            intent.putExtra("attribute", attributeSelected)
            intent.putExtra("attributeStr", findViewById<FywTextView>(R.id.tv_guige).text.toString())
        } else {
            intent.putExtra("attribute", "")
            intent.putExtra("attributeStr", "")
        }
        // The editor is started for a result with request code 101.
        startActivityForResult(intent, 101)
    }

    private fun go2OrderWrite(
        attributeSelected: ArrayList<SkuAttributeEntity>?,
        selectStr: String,
        item: GoodAddressDetailEntity
    ) {
        // Carries the same fields as go2Address plus the chosen address as "address". The "guid"
        // extra here is read from productDetail rather than from the guid field.
        val intent = Intent(this, OrderWriteActivity::class.java)
        intent.putExtra("name", productDetail?.name)
        intent.putExtra("num", scoreRealCurrentTotal.toString())
        intent.putParcelableArrayListExtra("attribute", attributeSelected)
        intent.putExtra("attributeStr", selectStr)
        intent.putExtra("price", productDetail?.price)
        intent.putExtra("url", datasBanner.firstOrNull() ?: "")
        intent.putExtra("guid", productDetail?.code)
        intent.putExtra("type", productDetail?.type)
        intent.putExtra("address", item)
        intent.putExtra("guidOrigin", this.intent.getStringExtra("guid"))
        startActivity(intent)
    }

    private fun go2Error(httpException: HttpException) {
        // Passes the message and the code to the failure screen and closes this one, so back does
        // not return to the product.
        val intent = Intent(this, OrderConfirmFailActivity::class.java)
        intent.putExtra("errormsg", httpException.httpErrorMsg)
        intent.putExtra("code", httpException.httpErrorCode)
        startActivity(intent)
        finish()
    }




    override fun onDestroy() {
        super.onDestroy()
        // Clears every cookie in the com.tencent.smtt.sdk CookieManager when this screen is
        // destroyed.
        CookieManager.getInstance().removeAllCookie()
    }

    companion object {
        /**
         * Launches the screen with the product id under "guid", the extra that refresh() and the
         * navigation extras read.
         */
        fun startActivity(mContext: Context, id: String) {
            val intent = Intent(mContext, ProductDetailActivity::class.java)
            intent.putExtra("guid", id)
            mContext.startActivity(intent)
        }
    }


    private fun removeJavascriptInterfaces(webView: WebView) {

        try {
            // On API 11 to 16, removes the three named JavaScript interfaces from the given
            // WebView. Any throwable is printed and swallowed.
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_")
                webView.removeJavascriptInterface("accessibility")
                webView.removeJavascriptInterface("accessibilityTraversal")
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }

    }



    /**
     * 隐藏返回顶部按钮
     */
    private fun hideTop() {
        MyLog("hide")
        // Slides back_top down from 0 to 40 dp. The end listener then marks it hidden and makes it
        // invisible.
        val valueAnimator = ValueAnimator.ofFloat(0f, Utils.dp2px(this, 40).toFloat())

        valueAnimator.start()
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animation ->
            back_top.translationY = animation.animatedValue as Float
        }
        valueAnimator.addUpdateListener { animation ->
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    isHide = true
                    back_top.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
    }

    private fun showTop() {
        MyLog("show")
        back_top.visibility = View.VISIBLE
        // Makes back_top visible and slides it from its current offset, wherever a hide left it,
        // back to 0. The end listener sets isHide to false.
        val valueAnimator = ValueAnimator.ofFloat(back_top.translationY, 0f)

        valueAnimator.start()
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animation ->
            back_top.translationY = animation.animatedValue as Float
        }
        valueAnimator.addUpdateListener { animation ->
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {

                    isHide = false
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
    }
}
