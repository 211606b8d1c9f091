/*
 * Pages through a recharge guide, one page per image URL in datas. Each page shows the user's hint
 * and name, an image downloaded on demand and two buttons. The page's position decides its role:
 * the first page offers return, middle pages step back and forward, and the last page shows the
 * tip, a checkbox and the confirm action. All button and checkbox actions go to
 * onLeftAndRightClickListener, which the host must set before pages are tapped; while it is null,
 * taps do nothing.
 */
package com.hrm.yyzj.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.listener.DownLoadPicListener
import com.ck.baseresoure.view.loading.IosLoadView
import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory
import java.io.File

class RechargeConfirmAdapter(val context: Context,val datas: List<String>,val hint : String,val name : String) : PagerAdapter() {

    var onLeftAndRightClickListener : OnLeftAndRightClickListener? = null

    /**
     * instantiateItem returns the page view itself as the key, so it can be removed directly here
     * and compared by identity in isViewFromObject.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context,R.layout.layout_recharge_confirm_item,null)
        val iv_recharge = view.findViewById<LargeImageView>(R.id.iv_recharge)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val tv_title_tip = view.findViewById<TextView>(R.id.tv_title_tip)
        val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_left = view.findViewById<TextView>(R.id.tv_left)
        val tv_right = view.findViewById<TextView>(R.id.tv_right)
        val tv_recharge_tip = view.findViewById<TextView>(R.id.tv_recharge_tip)
        val cb = view.findViewById<View>(R.id.cb)
        val ll_cb = view.findViewById<View>(R.id.ll_cb)
        val loading = view.findViewById<View>(R.id.loading)
        val load_view = loading.findViewById<IosLoadView>(R.id.ios_load)
        load_view.startAnimation()
        // The checkbox state is local to this page instance, so a re-created page starts unchecked
        // even if the user ticked it before.
        var select = false
        ll_cb.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore taps that follow the previous one within 300 ms
            if (currentTimeMillis - lastClickTime > 300L || ll_cb is Checkable) {
                lastClickTime = currentTimeMillis
                if (select){
                    (cb as ImageView).setImageResource(R.mipmap.icon_recharge_tip_unsel)
                }else{
                    (cb as ImageView).setImageResource(R.mipmap.icon_recharge_tip_sel)
                }
                select = !select
                onLeftAndRightClickListener?.hasSelect(select)
            }
        }
        tv_title.text = "“$hint”查找指引"
        tv_hint.text = "您填写的$hint："
        tv_name.text = name
        tv_title_tip.visibility = View.INVISIBLE
        tv_recharge_tip.visibility = View.INVISIBLE
        ll_cb.visibility = View.INVISIBLE
        tv_right.text = "下一步"
        // With a single URL, the only page takes the first branch, so it never shows the checkbox
        // and its right button still reads 下一步.
        if (position == 0){
            tv_title_tip.visibility = View.VISIBLE
            tv_left.text = "返回"
        }else{
            tv_left.text = "上一步"
            if(position == datas.size-1){
                tv_recharge_tip.visibility = View.VISIBLE
                ll_cb.visibility = View.VISIBLE
                tv_right.text = "确认充值"
                tv_left.text = "修改用户名"
            }
        }

        // Both scale limits are pinned to 1, so the image cannot be zoomed.
        iv_recharge.setCriticalScaleValueHook(object : LargeImageView.CriticalScaleValueHook{

            override fun getMinScale(largeImageView: LargeImageView, width: Int, height: Int, minScale: Float): Float {
                return 1f
            }

            override fun getMaxScale(largeImageView: LargeImageView, width: Int, height: Int, maxScale: Float): Float {
                return 1f
            }

        })
        // The spinner stays until the download reports back. A success with a null file hides it
        // but leaves the image blank, and a failure shows the default picture.
        ImageLoaderHelper.downloadPic(context,datas[position],object : DownLoadPicListener{
            override fun success(file: File?) {
                loading.visibility = View.GONE
                load_view.stopAnimation()
                if (file != null) {
                   iv_recharge.setImage(FileBitmapDecoderFactory(file))
                }
            }

            override fun fail() {
                loading.visibility = View.GONE
                load_view.stopAnimation()
                iv_recharge.setImage(R.mipmap.icon_default_rect)
            }

        })
        tv_left.setOnClickListener {
            // This handler branches on the label text set above, so changing a label string means
            // changing this comparison too; 返回 and 修改用户名 both call dismissDialog.
            if (tv_left.text == "返回" || tv_left.text == "修改用户名"){
                onLeftAndRightClickListener?.dismissDialog()
            }else{
                onLeftAndRightClickListener?.pre(position)
            }
        }
        tv_right.setOnClickListener {
            // Only the last page's 确认充值 label reaches confirm; every other page reports its
            // position to next.
            if (tv_right.text == "下一步"){
                onLeftAndRightClickListener?.next(position)
            }else{
                onLeftAndRightClickListener?.confirm()
            }
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    interface OnLeftAndRightClickListener{
        fun dismissDialog()
        fun pre(position: Int)
        fun next(position: Int)
        fun confirm()
        fun hasSelect(select: Boolean)
    }
}
