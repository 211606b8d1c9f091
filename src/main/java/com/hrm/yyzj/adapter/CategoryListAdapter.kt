/*
 * Shows the home screen's category groups, each row holding a five-column grid of tiles built by a
 * HomeCategoryAdapter. The group whose groupId equals Constants.HOME_CATEGORY_ID[0] gets an extra
 * edit tile that opens CategoryEditorActivity. A tile tap disables the tapped view for 300 ms and
 * then dispatches on the tile's categoryName by comparing it with string resources. Some entries
 * start an activity directly, some go through ARouterUtils.jump with a route path, and the rest
 * post a value to the LiveEventBus channel "list_category_to_activity".
 */
package com.hrm.yyzj.adapter

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hrm.yyzj.R
import com.hrm.yyzj.lastJumpActivityTime
import com.hrm.yyzj.model.bean.ChildHomeBean
import com.hrm.yyzj.model.bean.HomeClassifyBean
import com.hrm.yyzj.ui.dk.HolidayCenterActivity
import com.hrm.yyzj.ui.dk.HolidayGoActivity
import com.hrm.yyzj.ui.home.CategoryEditorActivity
import com.hrm.yyzj.ui.home.FestivalAllActivity
import com.hrm.yyzj.ui.home.FestivalHomeActivity
import com.hrm.yyzj.ui.notify.NotifyListActivity
import com.hrm.yyzj.ui.social.SocialHistoryActivity
import com.hrm.yyzj.util.ARouterUtils
import com.hrm.yyzj.util.Constants
import com.jeremyliao.liveeventbus.LiveEventBus

class CategoryListAdapter :
    BaseQuickAdapter<HomeClassifyBean, BaseViewHolder>(R.layout.item_home_list) {
    var calculateHeightListener: CalculateHeightListener? = null

    /**
     * Called for each group row; a new inner adapter is created and bound every time, so no tile
     * state survives a re-bind.
     */
    override fun convert(helper: BaseViewHolder, bean: HomeClassifyBean?) {
        val rv = helper.getView<RecyclerView>(R.id.rv)
        rv.layoutManager =
            GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false)
        val categoryAdapter = HomeCategoryAdapter()

        categoryAdapter.bindToRecyclerView(rv)
        val array = ArrayList<ChildHomeBean>()
        val tv = helper.getView<TextView>(R.id.tv_category)
        bean?.let {
            tv.text = it.groupName
            array.clear()

            array.addAll(it.categoryArray)

            // The home group gets a trailing "edit" tile
            if (it.groupId == Constants.HOME_CATEGORY_ID[0]) {
                // The edit tile is built on each bind and kept only in the local list, so the
                // bean's categoryArray never contains it.
                val b = ChildHomeBean()
                b.categoryName = "编辑"
                b.inHome = false
                b.picName = "icon_category_editor"
                array.add(b)
            }


            categoryAdapter.setNewData(array)
            categoryAdapter.onItemChildClickListener
            categoryAdapter.setOnItemClickListener { _, view, position ->
                view.isEnabled = false
                view.postDelayed({
                    view.isEnabled = true
                    // The edit tile is recognised by position, not by name. In the home group it
                    // is always the last item, because it is appended after the copied entries.
                    if (it.groupId == Constants.HOME_CATEGORY_ID[0]
                        && position == categoryAdapter.data.size - 1
                    ) {
                        mContext.startActivity(Intent(mContext, CategoryEditorActivity::class.java))
                    } else {
                        val categoryName =
                            (categoryAdapter.data[position] as ChildHomeBean).categoryName
                        // Names that match none of the branches fall through with no action. The
                        // resource strings are resolved on each tap, so the match uses the current
                        // locale's text for each category.
                        when (categoryName) {
                            mContext.resources.getString(R.string.home_notify) -> mContext.startActivity(
                                Intent(
                                    mContext,
                                    NotifyListActivity::class.java
                                )
                            )
                            // These branches do not navigate from here; they only post a value on
                            // the bus channel, and any navigation depends on whatever observes it.
                            mContext.resources.getString(R.string.home_dk) -> LiveEventBus.get<Any>("list_category_to_activity")
                                    .post(Constants.CATEGORY_TO_DK)
                            mContext.resources.getString(R.string.home_paiban) -> LiveEventBus.get<Any>("list_category_to_activity")
                                    .post(Constants.CATEGORY_TO_PB)
                            mContext.resources.getString(R.string.home_tj) -> LiveEventBus.get<Any>("list_category_to_activity")
                                    .post(Constants.CATEGORY_TO_STA)
                            mContext.resources.getString(R.string.home_social) -> ARouterUtils.jump(
                                    mContext,
                                    "/fyw/app/sb"
                                )
                            mContext.resources.getString(R.string.home_salary) -> ARouterUtils.jump(
                                    mContext,
                                    "/fyw/app/salary_list"
                                )
                            mContext.resources.getString(R.string.home_tijian) -> LiveEventBus.get<Any>("list_category_to_activity")
                                    .post(Constants.CATEGORY_TO_TIJIAN)
                            mContext.resources.getString(R.string.home_business_safe) -> LiveEventBus.get<Any>("list_category_to_activity")
                                    .post(1105)
                            mContext.resources.getString(R.string.home_social_history) ->
                                mContext.startActivity(
                                    Intent(
                                        mContext,
                                        SocialHistoryActivity::class.java
                                    )
                                )
                            mContext.resources.getString(R.string.home_shop) -> LiveEventBus.get<Any>(
                                "list_category_to_activity"
                            ).post(Constants.CATEGORY_TO_SHOP)
                            mContext.resources.getString(R.string.home_festival) -> go2FestivalCenter()
                            mContext.resources.getString(R.string.home_go_holiday) -> {
                                mContext.startActivity(Intent(mContext, HolidayGoActivity::class.java))
                            }
                            mContext.resources.getString(R.string.home_center_holiday) -> {
                                mContext.startActivity(Intent(mContext, HolidayCenterActivity::class.java))
                            }
                            mContext.resources.getString(R.string.home_birthday) -> {
                                go2Festival(categoryName, categoryName)
                            }
                        }
                    }
                }, 300)

            }
        }
    }

    private fun go2FestivalCenter() {
        // Uses lastJumpActivityTime as a 300 ms gate. With the last jump at 1000 ms, a call at
        // 1200 ms is ignored, while a call at 1400 ms opens the activity and moves the mark to
        // 1400.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastJumpActivityTime > 300) {
            val intent = Intent(mContext, FestivalAllActivity::class.java)
            mContext.startActivity(intent)
            lastJumpActivityTime = currentTimeMillis
        }
    }


    private fun go2Festival(name: String?, titleName: String?) {
        // The category name is passed as both the name and the titleName extras for the birthday
        // tile.
        val intent = Intent(mContext, FestivalHomeActivity::class.java)
        intent.putExtra("name", name)
        intent.putExtra("titleName", titleName)
        mContext.startActivity(intent)
    }

    interface CalculateHeightListener {
        fun getHeight(height: Int, itemCount: Int, row: Int)
    }
}
