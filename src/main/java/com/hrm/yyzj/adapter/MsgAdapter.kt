/*
 * Binds message entities into swipe-menu rows. A row's read flag decides which status views show,
 * and taps on the content or on the change-read button go to msgClickListener with that row's
 * entity.
 */
package com.hrm.yyzj.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.ui.view.SwipeMenuLayout

class MsgAdapter(layoutResId: Int) :
    BaseQuickAdapter<MsgItemEntity, BaseViewHolder>(layoutResId) {
    var msgClickListener: MsgClickListener? = null
    override fun convert(helper: BaseViewHolder, entity: MsgItemEntity?) {
        // For a null entity nothing is set, so the row keeps whatever a previous bind left in it.
        entity?.apply {
            helper.setText(R.id.title, this.title)
            helper.setText(R.id.time, formatTtime(this.createTime))
            // A read row hides R.id.view and the change-read button and shows the read label. An
            // unread row does the reverse. Both cases enable swiping.
            if (this.isRead) {
                helper.getView<View>(R.id.view).visibility = View.GONE
                helper.getView<View>(R.id.tv_read).visibility = View.VISIBLE
                helper.getView<View>(R.id.tv_change_read).visibility = View.GONE
                helper.getView<SwipeMenuLayout>(R.id.swipe).setSwipeEnable(true)

            } else {
                helper.getView<View>(R.id.view).visibility = View.VISIBLE
                helper.getView<View>(R.id.tv_read).visibility = View.GONE
                helper.getView<View>(R.id.tv_change_read).visibility = View.VISIBLE
                helper.getView<SwipeMenuLayout>(R.id.swipe).setSwipeEnable(true)

            }
            // The listener is looked up when the tap happens, so it can be set after binding, and
            // a null listener makes the tap do nothing.
            helper.getView<View>(R.id.content).click {
                msgClickListener?.onItemClick(this@apply)
            }

            helper.getView<View>(R.id.tv_change_read).click {
                msgClickListener?.changeStatus(this@apply)
            }
        }


    }

    interface MsgClickListener {
        fun onItemClick(entity: MsgItemEntity)
        fun changeStatus(entity: MsgItemEntity)
    }


}
