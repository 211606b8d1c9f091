/*
 * Binds order card entries into rows that show some mix of a card number or short link, a secret
 * or short link, and an expiry date, picked by cardType 1 to 5. Each bind first hides every
 * conditional view and restores default label text, text colour and click listeners, then the
 * cardType branch turns on and fills only what that type needs. This reset keeps a recycled row
 * from carrying state over from an item of another type. The defaults come from layoutDefault,
 * which records each view's value on its first bind. Two copy buttons put the shown text on the
 * clipboard, and they and the link taps share the global lastClickTime throttle.
 */
package com.hrm.yyzj.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.toast.CustomToast
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.OrderCardInfoBean
import com.hrm.yyzj.ui.web.WebActivity

class CardInfoOrderAdapter : BaseQuickAdapter<OrderCardInfoBean, BaseViewHolder>(R.layout.item_card_detail_list) {

    override fun convert(helper: BaseViewHolder, bean: OrderCardInfoBean?) {
        // Views are held as View and cast to TextView where used, so each of these ids must be a
        // TextView in the layout or the cast throws.
        val tvCardNum = helper.getView<View>(R.id.tv_num)//卡号/短链接
        val tvDate = helper.getView<View>(R.id.tv_time)//过期时间
        val tvPwd = helper.getView<View>(R.id.tv_pwd)//卡密/短链接
        val ivCopy = helper.getView<View>(R.id.iv_copy)//复制
        val tvCopy2 = helper.getView<View>(R.id.tv_copy_pwd)//复制
        val ivTime = helper.getView<View>(R.id.time)//时间
        val ivPwd = helper.getView<View>(R.id.pwd)//卡密
        val viewPwd = helper.getView<View>(R.id.viewPwd)
        val tvNum = helper.getView<View>(R.id.num)//卡号
        val viewNum = helper.getView<View>(R.id.viewNum)
        // 点击监听均忽略300毫秒内的重复点击
        helper.getView<View>(R.id.tv_copy_pwd).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300L || tvCopy2 is Checkable) {
                lastClickTime = currentTimeMillis
                var cm: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                var mClipData: ClipData = ClipData.newPlainText("Label", (tvPwd as TextView).text.toString())
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData)
                CustomToast.showToast(SampleApplicationLike.instance, "复制成功")
            }
        }
        // Copies tvCardNum's current text, which is the card code for types 2 and 5 and the short
        // link for type 3.
        helper.getView<View>(R.id.iv_copy).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 300L || ivCopy is Checkable) {
                lastClickTime = currentTimeMillis
                var cm: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                var mClipData: ClipData = ClipData.newPlainText("Label", (tvCardNum as TextView).text.toString())
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData)
                CustomToast.showToast(SampleApplicationLike.instance, "复制成功")
            }
        }
        bean?.let {
            bean.run {
                //过期时间为空时隐藏
                if (validDate==null||validDate.isBlank()){
                    (tvDate as TextView).visibility=View.GONE
                    (ivTime as TextView).visibility=View.GONE
                }else{
                    (tvDate as TextView).text = formatTtime(bean.validDate)
                    tvDate.visibility=View.VISIBLE
                    (ivTime as TextView).visibility=View.VISIBLE
                }



                // Reset step: every conditional view is hidden, so a cardType outside 1 to 5 ends
                // with only the date, if any, visible.
                viewNum.visibility=View.GONE
                viewPwd.visibility=View.GONE
                (tvCopy2 as TextView).visibility=View.GONE
                (ivCopy as TextView).visibility=View.GONE
                (tvPwd as TextView).visibility=View.GONE
                (ivPwd as TextView).visibility=View.GONE

                (tvNum as TextView).visibility=View.GONE
                (tvCardNum as TextView).visibility=View.GONE
                // Restores the label text from the first bind, undoing the "短链：" that types 3 to 5
                // set on a previous item.
                tvNum.text = layoutDefault(tvNum, tvNum.text)
                ivPwd.text = layoutDefault(ivPwd, ivPwd.text)
                // Types 3 to 5 turn a field blue, so the colour list recorded on the first bind is
                // put back before the branch runs.
                tvCardNum.setTextColor(layoutDefault(tvCardNum, tvCardNum.textColors))
                tvPwd.setTextColor(layoutDefault(tvPwd, tvPwd.textColors))
                // Clears the link listeners so a reused row cannot open the previous item's short
                // link.
                tvCardNum.setOnClickListener(null)
                tvPwd.setOnClickListener(null)
                when (bean.cardType) {
                    // Type 1 shows only the secret, with its copy button.
                    1 -> {
                        tvPwd.text = bean.cardSecret
                        tvCopy2.visibility=View.VISIBLE
                        tvPwd.visibility=View.VISIBLE
                        ivPwd.visibility=View.VISIBLE
                        viewPwd.visibility=View.VISIBLE
                    }
                    // Type 2 shows the secret and the card code, each with its own copy button.
                    2 ->  {
                        tvPwd.text = bean.cardSecret
                        tvCopy2.visibility=View.VISIBLE
                        tvPwd.visibility=View.VISIBLE
                        ivPwd.visibility=View.VISIBLE
                        viewPwd.visibility=View.VISIBLE

                        tvCardNum.text = bean.cardCode
                        tvCardNum.visibility=View.VISIBLE
                        ivCopy.visibility=View.VISIBLE
                        tvNum.visibility=View.VISIBLE
                        viewNum.visibility=View.VISIBLE
                    }
                    // Type 3 keeps the secret in the lower field and puts the short link in the
                    // number field, where it is blue, relabelled and opens a web page when tapped.
                    3 -> {
                        tvPwd.visibility=View.VISIBLE
                        tvPwd.text = bean.cardSecret
                        tvCopy2.visibility=View.VISIBLE
                        viewPwd.visibility=View.VISIBLE
                        ivPwd.visibility=View.VISIBLE
                        ivCopy.visibility=View.VISIBLE
                        viewNum.visibility=View.VISIBLE
                        tvCardNum.visibility=View.VISIBLE
                        tvNum.visibility=View.VISIBLE

                        tvCardNum.text = bean.shortUrl
                        tvCardNum.setTextColor(colorInApp(mContext, R.color.color_3c85ed))
                        tvCardNum.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 300L || tvCardNum is Checkable) {
                                lastClickTime = currentTimeMillis
                                WebActivity.start(mContext, "兑换详情", bean.shortUrl)
                            }
                        }
                        // This label stays until the next bind, when layoutDefault restores the
                        // original text.
                        tvNum.text = "短链："


                    }
                    // Type 4 shows the short link alone in the secret field, so the secret copy
                    // button copies the link.
                    4 -> {
                        tvPwd.visibility=View.VISIBLE
                        tvPwd.text = bean.shortUrl
                        tvPwd.setTextColor(colorInApp(mContext, R.color.color_3c85ed))
                        tvCopy2.visibility=View.VISIBLE
                        viewPwd.visibility=View.VISIBLE
                        ivPwd.visibility=View.VISIBLE
                        ivPwd.text = "短链："
                        tvPwd.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 300L || tvPwd is Checkable) {
                                lastClickTime = currentTimeMillis
                                WebActivity.start(mContext, "兑换详情", bean.shortUrl)
                            }
                        }
                    }
                    // Type 5 is type 4 plus the card code in the number field with its copy
                    // button.
                    5 -> {
                        tvPwd.text = bean.shortUrl
                        tvPwd.setTextColor(colorInApp(mContext, R.color.color_3c85ed))
                        tvCopy2.visibility=View.VISIBLE
                        viewPwd.visibility=View.VISIBLE
                        tvPwd.visibility=View.VISIBLE
                        ivPwd.visibility=View.VISIBLE
                        ivPwd.text = "短链："
                        tvPwd.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 300L || tvPwd is Checkable) {
                                lastClickTime = currentTimeMillis
                                WebActivity.start(mContext, "兑换详情", bean.shortUrl)
                            }
                        }
                        tvCardNum.text = bean.cardCode
                        tvCardNum.visibility=View.VISIBLE
                        ivCopy.visibility=View.VISIBLE
                        viewNum.visibility=View.VISIBLE
                        tvNum.visibility=View.VISIBLE
                    }
                }
            }

        }
    }

    // Keeps the value a view had on its first bind and returns it on every later bind.
    private fun <T> layoutDefault(view: View, current: T): T {
        // The tv_pwd id serves only as a tag key. Because the cast is unchecked, each view here
        // must always be stored with one type: text for tvNum and ivPwd, colours for tvCardNum and
        // tvPwd. For example, if the first bind finds text X on tvNum, X is stored, and after type
        // 3 sets "短链：" the next bind returns X. A missing tag falls back to the current value and
        // stores it.
        @Suppress("UNCHECKED_CAST")
        return (view.getTag(R.id.tv_pwd) as T?) ?: current.also { view.setTag(R.id.tv_pwd, it) }
    }
}
