/*
 * Binds each address entity into a list row showing name, phone, a joined address line and a
 * default badge, and passes taps on the edit icon to an optional listener. The tap guard reads and
 * writes the shared top-level lastClickTime, so a tap within 300 ms of another guarded tap that
 * updated it is dropped.
 */
package com.hrm.yyzj.adapter

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity

class AddressListAdapter : BaseQuickAdapter<GoodAddressDetailEntity, BaseViewHolder>(R.layout.item_address_list) {
    /**
     * While this is null, edit taps still pass the time check and update lastClickTime but reach
     * no handler.
     */
    var addressEditorListener: AddressEditorListener? = null

    override fun convert(helper: BaseViewHolder, entity: GoodAddressDetailEntity?) {
     // A null entity leaves the row's views showing whatever the recycled view held before.
     entity?.let {
         //设置数据
         helper.getView<TextView>(R.id.tv_name).text = entity.name
         helper.getView<TextView>(R.id.tv_phone).text = entity.phone

         val tvDefault = helper.getView<TextView>(R.id.tv_default)
         val ivLocation = helper.getView<View>(R.id.iv_edit)

         //设置监听，300毫秒内的重复点击忽略
         ivLocation.setOnClickListener {
             val currentTimeMillis = System.currentTimeMillis()
             // A Checkable view skips the 300 ms window entirely; otherwise a tap counts only when
             // more than 300 ms have passed since the last recorded one.
             if (currentTimeMillis - lastClickTime > 300L || ivLocation is Checkable) {
                 lastClickTime = currentTimeMillis
                 addressEditorListener?.edit(entity)
             }
         }

         // Both branches set visibility so a recycled row does not keep the badge from a
         // previously bound default address.
         if (entity.isDefault) {//是默认收货地址
             tvDefault.visibility = View.VISIBLE
         } else {
             tvDefault.visibility = View.GONE
         }

         // Parts are joined in province-to-detail order with no separators between them.
         helper.getView<TextView>(R.id.tv_address).text = entity.province + entity.city + entity.region + entity.town + entity.detailAddress
     }
    }

    interface AddressEditorListener {
        fun edit(entity: GoodAddressDetailEntity)
    }
}
