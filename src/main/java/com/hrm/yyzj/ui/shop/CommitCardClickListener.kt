/*
 * Handles the submit-order button on the product detail screen, behind the shared click throttle.
 * Products with rootCategory 1 open the attribute dialog through initGoodsAttributeDialog instead
 * of submitting here. For other products the quantity in tv_num is checked against the product's
 * storage. The order is then serialized as a CommitCardBean with Gson and passed to
 * ScoreViewModel.commitCard, with loading shown first.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.edittext.NumberEditText
import com.ck.baseresoure.view.shape.SuperTextView
import com.google.gson.Gson
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.CommitCardBean

/**
 * 功能：商品详情界面底部的提交订单按钮
 * 说明：对提交订单的方式做区分，如果有多规格需要选择，就需要弹框才提交订单
 */
class CommitCardClickListener(
    private val interval: Long,
    private val clickedView: View,
    private val detailActivity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval || clickedView is Checkable) {
            lastClickTime = currentTime

            val v = clickedView as SuperTextView
            // Nothing happens while productDetail is still null, for example before the detail has
            // loaded.
            detailActivity.productDetail?.let {
                // GoodsAttributeConfirmClickListener fills tv_guige with "已选数量：…", so the text is
                // blank only until a quantity has been confirmed in the dialog.
                val text = detailActivity.findViewById<com.hrm.yyzj.ui.view.FywTextView>(R.id.tv_guige).text.toString()
                // rootCategory 1 always ends in initGoodsAttributeDialog, whether tv_guige is blank or
                // not. Other categories are validated and submitted directly.
                if (text.isBlank() && it.rootCategory == 1) {
                    detailActivity.initGoodsAttributeDialog(it)
                } else if (it.rootCategory != 1 && detailActivity.findViewById<NumberEditText>(R.id.tv_num).text.toString()
                        .isNotBlank() && detailActivity.findViewById<NumberEditText>(R.id.tv_num).text.toString()
                        .toInt() > 0
                ) {
                    // Reaching this point means tv_num holds a positive number. With storage 3,
                    // entering 5 shows the "only 3 left" toast, while entering 3 goes on to
                    // submit.
                    if (it.storage < detailActivity.findViewById<NumberEditText>(R.id.tv_num).text.toString()
                            .toInt()
                    ) {
                        detailActivity.showToast("商品数量超出范围，仅剩" + it.storage + "份")
                    } else {
                        // Without a network connection, only the net_work_error toast is shown and
                        // no request is made.
                        if (detailActivity.isNetworkAvailable()) {
                            detailActivity.showLoading()
                            // The bean carries the product code, the unit price and the quantity
                            // read again from tv_num, and it is passed to the view model as a JSON
                            // string.
                            val bean = CommitCardBean(
                                detailActivity.productDetail?.code.toString(),
                                it.price,
                                detailActivity.findViewById<NumberEditText>(R.id.tv_num).text.toString()
                                    .toInt(),
                                ""
                            )
                            (detailActivity.mViewModel as ScoreViewModel).commitCard(
                                Gson().toJson(
                                    bean
                                )
                            )
                        } else {
                            detailActivity.showToast(R.string.net_work_error)
                        }
                    }
                } else if (it.rootCategory == 1) {
                    detailActivity.initGoodsAttributeDialog(it)
                } else {
                    // Products not in rootCategory 1 land here when the quantity is blank or not
                    // above zero.
                    detailActivity.showToast("请输入正确的数量")
                }
            }
        }
    }
}
