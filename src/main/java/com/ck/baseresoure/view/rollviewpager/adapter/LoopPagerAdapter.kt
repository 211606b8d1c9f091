/*
 * Base adapter that presents getRealCount items as a long looped run of pages for RollPagerView.
 * Subclasses supply the item count and build each item view, the adapter adds and removes those
 * views in the container itself, and it tells the owning RollPagerView after every
 * notifyDataSetChanged.
 */
package com.ck.baseresoure.view.rollviewpager.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ck.baseresoure.view.rollviewpager.RollPagerView

/**
 * 无限循环的轮播适配器：页数是 getRealCount() 的很多倍，第 position 页显示第 position % getRealCount() 项
 */
abstract class LoopPagerAdapter(private val rollPagerView: RollPagerView) : PagerAdapter() {

    abstract fun getRealCount(): Int

    abstract fun getView(container: ViewGroup?, position: Int): View

    /**
     * Example: 5 items give 5000 pages, while 1 item gives 1 page and 0 gives 0, so a single item
     * does not loop.
     */
    override fun getCount(): Int = getRealCount().let { if (it > 1) it * LOOP else it }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The subclass sees the real item index, e.g. page 4003 of 5 items asks for item 3.
        val view = getView(container, position % getRealCount())
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    // Pages are rebuilt after a data change.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // Runs after super, so the pager already has the new page count when RollPagerView jumps
        // to the middle page.
        rollPagerView.onDataChanged()
    }

    companion object {
        const val LOOP = 1000
    }
}
