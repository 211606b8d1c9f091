/*
 * Builds a recharge form from a RechargeDataBean: an account field, a two-column grid of face
 * values with an optional custom tile, an optional strip of recharge-type tabs, and an
 * instructions text. onFragmentFirstVisible wires all of this once, and the listeners it installs
 * write totalMoney, payAmount and the current type fields, which the confirm button reads later.
 * Per-product entries in userBean's rechargeSaveList are used to prefill the account name and to
 * decide whether a guide dialog appears; changes are persisted through updateUser. Confirm
 * validates the amount and phone number, may show a paged guide, and then go2PayActivity
 * serializes the order to JSON and opens PayRemainScoreActivity.
 */
package com.hrm.yyzj.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.ck.baseresoure.view.NoScrollViewPager
import com.ck.baseresoure.view.dialog.BaseDialog
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.showKeyBoard
import com.hrm.yyzj.thousand
import com.hrm.yyzj.updateUser
import com.hrm.yyzj.userBean
import com.hrm.yyzj.adapter.RechargeConfirmAdapter
import com.hrm.yyzj.adapter.RechargeIndicatorAdapter
import com.hrm.yyzj.adapter.RechargeMoneyListAdapter
import com.hrm.yyzj.model.bean.PostRechargeBean
import com.hrm.yyzj.model.bean.RechargeConfirmBean
import com.hrm.yyzj.model.bean.RechargeDataBean
import com.hrm.yyzj.model.bean.RechargeMoneySelectBean
import com.hrm.yyzj.ui.shop.ScoreViewModel
import com.hrm.yyzj.ui.shop.pay.PayRemainScoreActivity
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.StringUtils

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_recharge_list.*

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The fragment takes its data through a constructor argument rather than arguments, which this
 * lint check flags; a fragment rebuilt by the framework through the no-arg constructor gets a null
 * data.
 */
@SuppressLint("ValidFragment")
class RechargeListFragment(val data: RechargeDataBean?) : LazyFragment<ScoreViewModel>() {

    /**
     * With null data, onFragmentFirstVisible only clears datas and leaves the form unwired.
     */
    constructor() : this(null)

    var rechargeMoneyListAdapter: RechargeMoneyListAdapter? = null
    /**
     * Whole-number amount checked on confirm, which needs it to be from 1 to 1000; in this class
     * only the adapter's getString callback changes it, and 0 means nothing entered.
     */
    var totalMoney = 0
    /**
     * Tiles backing the grid; the first face value starts selected, and clicks keep exactly one
     * selected.
     */
    var datas: MutableList<RechargeMoneySelectBean> = mutableListOf()
    var currentRechargeType: String = ""
    /**
     * Empty until onFragmentFirstVisible picks the first type or a tab is clicked; stays empty
     * when the product has no recharge types.
     */
    var currentRechargeTypeCode: String = ""
    /**
     * Inverse of the guide's checkbox, set by hasSelect and written into the saved product entry
     * when the guide is confirmed.
     */
    var showDialog = true
    var payAmount:String = "0"

    override fun layoutRes(): Int {
        return R.layout.fragment_recharge_list
    }

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun onFragmentFirstVisible() {
        // Clearing first keeps a second call from adding the tiles twice.
        datas.clear()
        if (data != null) {
            tv_name_tip.text = "*请填写" + data.userNameVariable
            et_name.hint = data.rechargeObject
            // Requires userBean and its rechargeSaveList to be non-null, or the !! throws before
            // anything is drawn.
            val storageList = userBean?.rechargeSaveList!!
            // Counts saved entries for other products; if it ends equal to the list size, no entry
            // matches this product.
            var i = 0
            storageList.forEach {
                if (it.productCode == data.productCode) {
                    // If several saved entries match, the last one's name wins.
                    et_name.setText(it.name)
                    if (!it.name.isNullOrEmpty()) {
                        // A saved name enables confirm, except for product 10002, where the button
                        // is kept disabled.
                        btn_confirm.isEnabled = "10002" != data.productCode
                    }
                } else {
                    i++
                }
            }
            // Example: three saved entries, none for this product, give i = 3, so data is appended
            // and the user is saved.
            if (i == storageList.size) {
                userBean?.let {
                    storageList.add(data)
                    it.rechargeSaveList = storageList
                    updateUser(it)
                }
            }
            if (data.rechargeTargetIsPhoneNum) {
                et_name.inputType = InputType.TYPE_CLASS_NUMBER
            }
            if ("10002" == data.productCode) {
                tv_jd_tip.visibility = View.VISIBLE
            } else {
                tv_jd_tip.visibility = View.GONE
            }

            //输入框变化监听
            et_name.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {
                    // Enabled only while the field has text, and always disabled for product
                    // 10002; s is assumed non-null here.
                    btn_confirm.isEnabled = if ("10002" == data.productCode) false else s!!.toString().isNotEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

            rv.layoutManager = GridLayoutManager(mContext, 2)
            rechargeMoneyListAdapter = RechargeMoneyListAdapter()

            val rechargeMoney = data.rechargeMoney
            val payMoney =data.payMoney
            // For merchant M14330 each tile's pay amount comes from payMoney at the same index, so
            // payMoney must be at least as long as rechargeMoney; otherwise the face value is also
            // the pay amount. The first tile starts selected and its amount is shown with ".00"
            // appended, e.g. "50" becomes "50.00".
            rechargeMoney.forEachIndexed { index: Int, _: String ->
                if (index == 0) {
                    if (data.merchantID=="M14330"){
                        tv_score.text = "" + payMoney[index] + ".00"
                        datas.add(
                            RechargeMoneySelectBean(
                                rechargeMoney[index],
                                payMoney[index],
                                true,
                                false
                            )
                        )
                    }else{
                        tv_score.text = "" + rechargeMoney[index] + ".00"
                        datas.add(
                            RechargeMoneySelectBean(
                                rechargeMoney[index],
                                rechargeMoney[index],
                                true,
                                false
                            )
                        )
                    }
                } else {
                    if (data.merchantID=="M14330") {
                        datas.add(
                            RechargeMoneySelectBean(
                                rechargeMoney[index],
                                payMoney[index],
                                false,
                                false
                            )
                        )
                    }else{
                        datas.add(
                            RechargeMoneySelectBean(
                                rechargeMoney[index],
                                rechargeMoney[index],
                                false,
                                false
                            )
                        )
                    }
                }
            }
            // The flag is compared as the text "true"; the extra tile has isCustom set and carries
            // a label instead of an amount.
            if (data.iscustomMoney == "true") {
                datas.add(RechargeMoneySelectBean("自定义面值", "自定义面值", false, true))
            }


            // The adapter is bound to the RecyclerView before receiving the list.
            rechargeMoneyListAdapter?.bindToRecyclerView(rv)

            rechargeMoneyListAdapter?.setNewData(datas)


            // Restores a preset totalMoney by selecting the tile whose title matches its text,
            // e.g. 100 matches "100", and showing that face value formatted by thousand.
            if (totalMoney != 0) {
                datas.forEachIndexed { index, rechargeMoneySelect ->
                    if ("$totalMoney" == rechargeMoneySelect.title) {
                        tv_score.text = thousand(rechargeMoney[index].toDouble())
                        datas.forEachIndexed { i, rechargeMoneySelectBean ->
                            rechargeMoneySelectBean.selected = i == index
                        }
                        rechargeMoneyListAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // A preset pay amount overrides whatever the tile loop put in tv_score.
            if(payAmount!="0"){
                tv_score.text = thousand(payAmount.toDouble())
            }

            rechargeMoneyListAdapter?.etChangeListener = object :
                RechargeMoneyListAdapter.EtChangeListener {
                // Updates only the pay amount; totalMoney is left as it was.
                override fun getPayMoney(money: String) {
                    payAmount=money
                    tv_score.text = thousand(money.toDouble())
                }
                // Blank input resets both amounts; other input must be whole-number text, since
                // toInt is used, e.g. "200" sets totalMoney to 200 and payAmount to "200".
                override fun getString(money: String) {
                    if (money.isBlank()) {
                        tv_score.text = "0.00"
                        totalMoney = 0
                        payAmount="0"
                    } else {
                        tv_score.text = thousand(money.toDouble())
                        totalMoney = money.toInt()
                        payAmount=money
                    }
                }
            }
            // Tapping an unselected tile selects only that tile; tapping the already selected
            // custom tile refocuses the current view and opens the keyboard on it.
            rechargeMoneyListAdapter?.setOnItemClickListener { _, _, position ->

                if (!datas[position].selected) {
                    datas.forEachIndexed { index, rechargeMoneySelectBean ->
                        rechargeMoneySelectBean.selected = index == position
                    }
                    rechargeMoneyListAdapter?.notifyDataSetChanged()
                }else{
                    if(datas[position].isCustom){
                        activity?.currentFocus?.requestFocus()
                        activity?.currentFocus?.let { showKeyBoard(it) }
                    }

                }

            }

            // Without recharge types the strip is hidden and the current type fields stay empty.
            if (data.rechargeTypes.isNullOrEmpty()) {
                magic.visibility = View.GONE
            } else {
                magic.visibility = View.VISIBLE
                //初始化指示器
                val fragmentContainerHelper = FragmentContainerHelper(magic)
                //初始化指示器导航
                val commonNavigator = CommonNavigator(mContext)
                commonNavigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return data.rechargeTypes.size
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator {
                        val indicator = LinePagerIndicator(mContext)
                        // Indicator line sizes are given in dp and converted to pixels.
                        indicator.lineWidth = mContext.dp2px(12).toFloat()
                        indicator.lineHeight = mContext.dp2px(3).toFloat()
                        indicator.mode = LinePagerIndicator.MODE_EXACTLY
                        indicator.roundRadius = mContext.dp2px(2).toFloat()
                        indicator.setColors(resources.getColor(R.color.colorAccent))
                        return indicator
                    }

                    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                        val simplePagerTitleView = ColorTransitionPagerTitleView(mContext)
                        simplePagerTitleView.normalColor = resources.getColor(R.color.color_666666)
                        simplePagerTitleView.selectedColor = resources.getColor(R.color.colorAccent)
                        simplePagerTitleView.text = data.rechargeTypes[index].rechargeType
                        simplePagerTitleView.textSize = 14f
                        // A tab click records its type name and code for the order and moves the
                        // indicator to that tab with animation.
                        simplePagerTitleView.setOnClickListener {
                            currentRechargeType = data.rechargeTypes[index].rechargeType
                            currentRechargeTypeCode = data.rechargeTypes[index].rechargeTypeCode
                            fragmentContainerHelper.handlePageSelected(index, true)
                        }
                        return simplePagerTitleView
                    }

                }
                magic.navigator = commonNavigator
                // The first time, tab 0 becomes the current type; if a code is already set, the
                // tab with that code is highlighted.
                if (currentRechargeTypeCode.isBlank()) {
                    currentRechargeTypeCode = data.rechargeTypes[0].rechargeTypeCode
                    currentRechargeType = data.rechargeTypes[0].rechargeType
                    magic.onPageSelected(0)
                } else {
                    data.rechargeTypes.forEachIndexed { index, rechargeType ->
                        if (rechargeType.rechargeTypeCode == currentRechargeTypeCode) {
                            magic.onPageSelected(index)
                            fragmentContainerHelper.handlePageSelected(index, true)
                        }
                    }
                }

            }

            // Joins instructions with a blank line between them, e.g. ["a", "b"] gives "a\n\nb";
            // while the builder is still empty the next item is added without a separator, so a
            // leading empty item adds nothing.
            val sbf = StringBuilder()
            data.rechargeInstructions.forEachIndexed { index, s ->
                if (sbf.isEmpty()) {
                    sbf.append(s)
                } else {
                    sbf.append("\n\n${s}")
                }
            }
            tv_tip.text = sbf.toString()

            // Checks run in order: amount from 1 to 1000, then a valid phone number when the
            // target is a phone, and only then the guide or payment.
            btn_confirm.setOnClickListener {
                if (totalMoney <= 0) {
                    showToast("充值金额需大于0")
                } else if (totalMoney > 1000) {
                    showToast("最大金额不超过1000")
                } else if (data.rechargeTargetIsPhoneNum && !StringUtils.isPhoneNo(et_name.text.toString())) {
                    showToast("请输入正确的手机号")
                } else {
                    //弹出操作引导，勾选以后不再显示 则 后续列表项就不提示
                    if (data.rechargeGuidePictureUrl.size > 3) {

                        // The guide's visibility is decided by the saved entry for this product;
                        // if no entry matches, the click does nothing.
                        storageList.forEach {

                            if (it.productCode == data.productCode) {
                                if (it.showDialog) {
                                    val inflate =
                                        View.inflate(mContext, R.layout.layout_recharge_confirm, null)
                                    val vp =
                                        inflate.findViewById<NoScrollViewPager>(R.id.vp)
                                    val pointRv =
                                        inflate.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.point_rv)
                                    pointRv.layoutManager =
                                        LinearLayoutManager(
                                            mContext,
                                            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                                            false
                                        )
                                    // Local dot list, shadowing the tile list, with the first dot
                                    // selected to match the first page.
                                    val datas = mutableListOf<RechargeConfirmBean>()
                                    data.rechargeGuidePictureUrl.subList(3,data.rechargeGuidePictureUrl.size).forEachIndexed { index, s ->
                                        if (index == 0) {
                                            datas.add(RechargeConfirmBean(true))
                                        } else {
                                            datas.add(RechargeConfirmBean(false))
                                        }
                                    }
                                    val rechargeConfirmAdapter = RechargeConfirmAdapter(
                                        mContext,
                                        data.rechargeGuidePictureUrl.subList(3,data.rechargeGuidePictureUrl.size) as MutableList<String>,
                                        data.userNameVariable,
                                        et_name.text.toString()
                                    )
                                    vp.adapter = rechargeConfirmAdapter


                                    val pointRechargeIndicatorAdapter =
                                        RechargeIndicatorAdapter()
                                    pointRechargeIndicatorAdapter.bindToRecyclerView(pointRv)
                                    pointRechargeIndicatorAdapter.setNewData(datas)
                                    vp.addOnPageChangeListener(object :
                                        ViewPager.OnPageChangeListener {
                                        override fun onPageScrollStateChanged(state: Int) {

                                        }

                                        override fun onPageScrolled(
                                            position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int
                                        ) {

                                        }

                                        // Keeps exactly one dot selected, the one at the shown
                                        // page.
                                        override fun onPageSelected(position: Int) {
                                            datas.forEachIndexed { index, rechargeConfirmBean ->
                                                rechargeConfirmBean.selected =
                                                    index == position
                                            }
                                            pointRechargeIndicatorAdapter.notifyDataSetChanged()
                                        }

                                    })


                                    // The dialog cannot be dismissed by touching outside it, and
                                    // its width is the screen width minus 30dp.
                                    val dialog = BaseDialog.with(mContext)
                                        .setView(inflate)
                                        .setGravity(Gravity.CENTER)
                                        .setCanceledInContentView(false)
                                        .setCanceledOnTouchOutside(false)
                                        .setWidth(mContext.getScreenWidth() - mContext.dp2px(30)).create().show()
                                    rechargeConfirmAdapter.onLeftAndRightClickListener =
                                        object :
                                            RechargeConfirmAdapter.OnLeftAndRightClickListener {
                                            // Closes the guide without starting payment.
                                            override fun dismissDialog() {
                                                dialog.dismiss()
                                            }

                                            // Moves to the next guide page with animation.
                                            override fun next(position: Int) {
                                                vp.setCurrentItem(position + 1, true)
                                            }

                                            // Closes the guide, stores the showDialog choice in
                                            // the matching saved entry, persists the user, and
                                            // then starts payment.
                                            override fun confirm() {
                                                dialog.dismiss()
                                                var i = 0

                                                // Index loop over the initial size, so adding the product below is safe
                                                for (index in 0 until storageList.size) {
                                                    val item = storageList[index]

                                                    if (item.productCode == data.productCode) {
                                                        item.showDialog = showDialog
                                                        userBean?.let {
                                                            it.rechargeSaveList = storageList
                                                            updateUser(it)
                                                        }
                                                    } else {
                                                        i++
                                                    }

                                                    // True only on the last pass when no entry matched,
                                                    // e.g. three entries and no match give i = 3 at
                                                    // index 2, so data is stored with the choice.
                                                    if (i == storageList.size) {
                                                        userBean?.let {
                                                            data.showDialog = showDialog
                                                            storageList.add(data)
                                                            it.rechargeSaveList = storageList
                                                            updateUser(it)
                                                        }
                                                    }
                                                }
                                                go2PayActivity(data)

                                            }

                                            // Moves to the previous guide page with animation.
                                            override fun pre(position: Int) {
                                                vp.setCurrentItem(position - 1, true)
                                            }

                                            override fun hasSelect(isSelect: Boolean) {
                                                // A checked box turns off showDialog, so the saved
                                                // entry skips the guide on later confirms.
                                                showDialog = !isSelect

                                            }

                                        }


                                } else {
                                    go2PayActivity(data)

                                }
                            }
                        }
                    } else {
                        go2PayActivity(data)

                    }

                }
            }
        }
    }

    /**
     * Packs merchant, account text, totalMoney, payAmount, product and type fields into a
     * PostRechargeBean, serializes it with Gson, and passes it with payAmount as a double to
     * PayRemainScoreActivity under Constants.RECHARGE; the second field is always an empty string
     * here.
     */
    private fun go2PayActivity(data: RechargeDataBean) {
        val remainScore =
            PostRechargeBean(
                data.merchantID,
                "",
                et_name.text.toString(),
                BigDecimal(totalMoney),
                BigDecimal(payAmount),
                data.productName,
                data.productCode,
                currentRechargeType,
                currentRechargeTypeCode,
                data.rechargeSuccessPictureUrl
            )

        PayRemainScoreActivity.start(mContext, payAmount.toDouble(), Constants.RECHARGE, Gson().toJson(remainScore))

    }
}
