/*
 * Binds home category tiles that can switch into an edit mode. When isEditor is true, each tile
 * shows an overlay whose icon and click action depend on inHome. Tiles already on the home screen
 * offer removal through subClick, and the others offer adding through addClick. All overlay clicks
 * are throttled against one shared top-level lastClickTime. Each tile's icon is found by looking
 * up picName among the mipmap resources.
 */
package com.hrm.yyzj.adapter

import android.content.res.Resources
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.ChildHomeBean

public class HomeCategoryAdapter : BaseQuickAdapter<ChildHomeBean, BaseViewHolder>(R.layout.item_home_category) {


    /**
     * convert reads this value on every bind, so a change shows only after the rows are bound
     * again. Calling isEditor(Boolean) sets the same value.
     */
    var isEditor: Boolean = false


    override fun convert(helper: BaseViewHolder, bean: ChildHomeBean?) {

        val ivNotify: ImageView = helper.getView<View>(R.id.iv_notify) as ImageView
        val tv: TextView = helper.getView<View>(R.id.tv) as TextView
        val flEt: View = helper.getView<View>(R.id.fl_et)
        val ivEt: ImageView = helper.getView<View>(R.id.iv_et) as ImageView
        bean?.let {
            if (isEditor) {

                flEt.visibility= View.VISIBLE
            } else {
                flEt.visibility= View.GONE
            }
            val inHome = bean.inHome
            if (inHome) {
                flEt.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // ignore repeated clicks within 300 ms
                        val current = System.currentTimeMillis()
                        // lastClickTime is shared, so a click on any tile within 300 ms of the
                        // last accepted click is dropped. For example, after a click accepted at
                        // 1000, a click at 1200 is ignored and one at 1400 passes. An overlay that
                        // implements Checkable always passes.
                        if (current - lastClickTime > 300L || flEt is Checkable) {
                            lastClickTime = current
                            // adapterPosition is read when the click happens, not at bind time, so
                            // it follows the row if it moves. With no listener set, the click does
                            // nothing.
                            onEditorListener?.subClick(helper.adapterPosition,bean)
                        }

                    }
                })
                ivEt.setImageResource(R.mipmap.icon_edit_sub)
            } else {
                flEt.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // ignore repeated clicks within 300 ms
                        val current = System.currentTimeMillis()
                        if (current - lastClickTime > 300L || flEt is Checkable) {
                            lastClickTime = current
                            onEditorListener?.addClick(helper.adapterPosition,bean)
                        }

                    }
                })
                ivEt.setImageResource(R.mipmap.icon_edit_add)
            }

            val resources: Resources = mContext.resources
            // getIdentifier returns 0 when no mipmap resource has this name.
            val identifier = resources.getIdentifier(bean.picName, "mipmap", mContext.packageName)
            ivNotify.setImageResource(identifier)
            tv.setText(bean.categoryName)
        }
    }


    public fun isEditor(boolean: Boolean) {
        this.isEditor = boolean

    }

    var onEditorListener: OnEditorListener? = null

    public interface OnEditorListener {
        fun subClick(position: Int, item: ChildHomeBean)
        fun addClick(position: Int, item: ChildHomeBean)

    }

}
