/*
 * Binds one shop home floor per row: a title, a "more" link and an inner two-column grid of that
 * floor's products, fed by a new ProductHomeListAdapter. Tapping a product opens its detail page
 * after a 300 ms pause. Tapping "more" opens the classified sort list for the floor's code, with
 * the home flag set.
 */
package com.hrm.yyzj.adapter

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.ShopFloorBean
import com.hrm.yyzj.ui.shop.ClassifySortListActivity
import com.hrm.yyzj.ui.shop.ProductDetailActivity

class ProductHomeFloorListAdapter: BaseQuickAdapter<ShopFloorBean,BaseViewHolder>(R.layout.item_shop_home_floor){

    override fun convert(helper: BaseViewHolder, bean: ShopFloorBean?) {
        if (bean != null) {
            val tv_title = helper.itemView.findViewById<TextView>(R.id.tv_title)
            val tv_more = helper.itemView.findViewById<TextView>(R.id.tv_more)
            tv_title.text = bean.title
            val rv_inner = helper.itemView.findViewById<RecyclerView>(R.id.rv_inner)
            // A new layout manager and inner adapter are built on every bind, so a recycled row
            // never keeps the previous floor's products.
            rv_inner.layoutManager = GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false)
            // Null and empty product lists both hide the header, which leaves only an empty grid.
            if (!bean.productContentDatas.isNullOrEmpty()){

                tv_title.visibility = View.VISIBLE
                tv_more.visibility = View.VISIBLE
            }else{
                tv_title.visibility = View.GONE
                tv_more.visibility = View.GONE
            }
            val adapter = ProductHomeListAdapter()

            adapter.bindToRecyclerView(rv_inner)
            adapter.setNewData(bean.productContentDatas)
            // The position p is captured at click time and read again 300 ms later, when the view
            // is re-enabled and the detail page starts.
            adapter.setOnItemClickListener{ _,v,p->
                // disable the item briefly so a double tap doesn't open the detail page twice
                v.isEnabled = false
                v.postDelayed({
                    v.isEnabled = true
                    ProductDetailActivity.startActivity(mContext,adapter.data[p].productCode)
                },300)

            }

            tv_more.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // ignore taps that follow the previous one within 300 ms
                if (currentTimeMillis - lastClickTime > 300L || tv_more is Checkable) {
                    lastClickTime = currentTimeMillis
                    mContext.startActivity(Intent(mContext, ClassifySortListActivity::class.java).run {
                        putExtra("guid",bean.code)
                        putExtra("home",true)
                        putExtra("title",bean.title)

                    })
                }
            }



        }
    }
}
