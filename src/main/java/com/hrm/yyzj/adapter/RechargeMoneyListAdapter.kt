/*
 * Binds recharge amount options: fixed cards show a title, and a custom card turns into an input
 * field while selected. Selection lives in each bean's selected flag. convert reports the chosen
 * amount to etChangeListener during binding, so the listener hears it on every rebind of a
 * selected item and on each keystroke in the custom field.
 */
package com.hrm.yyzj.adapter

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.RechargeMoneySelectBean
import com.hrm.yyzj.showKeyBoard

class RechargeMoneyListAdapter : BaseQuickAdapter<RechargeMoneySelectBean, BaseViewHolder>(R.layout.item_recharge_money_list) {

    /**
     * Callback to the hosting screen. getString receives the amount text: a fixed title, the typed
     * input, or "" when the custom card is bound as selected. getPayMoney receives the pay amount
     * of a selected fixed option.
     */
    interface EtChangeListener{
        fun getString(str: String)
        fun getPayMoney(payMoney: String)
    }

    var etChangeListener: EtChangeListener? = null

    override fun convert(helper: BaseViewHolder, bean: RechargeMoneySelectBean?) {
        val itemBean = bean ?: return
        val et = helper.getView<TextView>(R.id.et)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)

        val money = helper.getView<TextView>(R.id.money)
        val money2 = helper.getView<TextView>(R.id.money2)

        // All four views are hidden first because holders are recycled, and each branch below then
        // shows only the views its card needs.
        et.visibility = View.GONE
        tvMoney.visibility = View.GONE

        money.visibility = View.GONE
        money2.visibility = View.GONE
        if(itemBean.isCustom){
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            tvMoney.setTextColor(mContext.resources.getColor(R.color.color_999999))

            if(itemBean.selected){
                et.visibility = View.VISIBLE
                // 延迟获取焦点并弹出键盘
                et.postDelayed(Runnable {
                    et.requestFocus()
                    showKeyBoard(et)
                }, 200)
                helper.itemView.setBackgroundResource(R.drawable.recharge_4r_money_selected_shape)
                et.setTextColor(mContext.resources.getColor(R.color.colorAccent))
                et.hint = "1-1000整数"
                // Reporting an empty string replaces any amount reported for an earlier selection
                // until the user types.
                etChangeListener?.getString("")
                (et.getTag(R.id.et) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
                et.setTag(R.id.et, object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) { //开头是0或小数点时删掉第一个字符
                        val temp = s.toString()
                        // The length > 1 check leaves a lone "0" or "." in place. Because editing
                        // s here fires the watcher again, "007" becomes "07" and then "7".
                        if (s.toString().length > 1 && temp.startsWith("0")) {
                            s?.replace(0, 1, "")
                        } else if (s.toString().length > 1 && temp.startsWith(".")) {
                            s?.replace(0, 1, "")
                        }
                        et.hint = ""
                        if (itemBean.selected) {
                            etChangeListener?.getString(s!!.toString())
                        }
                        if (s!!.toString().isNotEmpty()) {
                            money2.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE keeps money2's space while the field is empty, and the
                            // range hint comes back.
                            money2.visibility = View.INVISIBLE
                            et.hint = "1-1000整数"
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
                et.addTextChangedListener(et.getTag(R.id.et) as TextWatcher)
            }else{
                helper.itemView.setBackgroundResource(R.drawable.recharge_4r_money_unselected_shape)
                tvMoney.visibility = View.VISIBLE
                tvMoney.text = "自定义面值"
                et.setText("")
            }

        }else{
            tvMoney.visibility = View.VISIBLE
            money.visibility = View.VISIBLE
            et.clearFocus()

            tvMoney.text = itemBean.title
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

            // Each bind of a selected fixed card pushes its title and payMoney, so the listener
            // holds whichever card was last bound as selected.
            if (itemBean.selected) {
                etChangeListener?.getString(itemBean.title)
                etChangeListener?.getPayMoney(itemBean.payMoney)
                helper.itemView.setBackgroundResource(R.drawable.recharge_4r_money_selected_shape)
                tvMoney.setTextColor(mContext.resources.getColor(R.color.colorAccent))
                money.setTextColor(mContext.resources.getColor(R.color.colorAccent))
            } else {
                helper.itemView.setBackgroundResource(R.drawable.recharge_4r_money_unselected_shape)
                tvMoney.setTextColor(mContext.resources.getColor(R.color.color_666666))
                money.setTextColor(mContext.resources.getColor(R.color.color_666666))
            }
        }
    }
}
