/*
 * Shows the recharge options, each with a guide panel of step pictures. `autoRefresh` asks
 * `ScoreViewModel` for the list. The observer in `initData` fills `datas`, adds one
 * `RechargeListFragment` per item to `fragments` for the view pager, and feeds the same items to
 * the recycler list. Tapping a list row moves the pager, and the pager page decides whose guide
 * pictures `changeTip` downloads into the popup. `currentTipPage` and `requestedTipPage` hold the
 * popup's shown and last requested step. `adapter` and `fragmentListAdapter` must exist before the
 * observer fires, and `initView` creates both before its final `autoRefresh` call.
 */
package com.hrm.yyzj.ui.shop

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ck.baseresoure.AndroidBug5497Workaround
import com.ck.baseresoure.ImageLoaderHelper
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.listener.DownLoadPicListener
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.FragmentListAdapter
import com.hrm.yyzj.adapter.RechargeListAdapter
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.getUserBean
import com.hrm.yyzj.hideKeyBoard
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.model.bean.RechargeDataBean
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.RechargeListFragment
import com.hrm.yyzj.updateUser
import com.shizhefei.view.largeimage.LargeImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory

import kotlinx.android.synthetic.main.activity_recharge.*

import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Pull-to-refresh is wired through `onRefresh`, but the list is actually requested by
 * `autoRefresh`, which runs at the end of `initView` and on the status layout's reload.
 */
class ShopRechargeActivity : BaseVMActivity<ScoreViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var fragmentListAdapter: FragmentListAdapter
    private lateinit var adapter: RechargeListAdapter
    /**
     * The observer appends to this list on every result, so callers that reload must clear it
     * first, as `reloadCurrentTip` does.
     */
    var fragments = mutableListOf<Fragment>()
    var datas = mutableListOf<RechargeDataBean>()
    var popupWindow: PopupWindow? = null
    /**
     * Takes the main status layout's height once data arrives; the popup's height is this value
     * minus the explain bar's height.
     */
    var popupWindowHeight: Int = 0
    override fun getLayoutResId(): Int {
        return R.layout.activity_recharge
    }

    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    var page = 1

    override fun onRefresh() {

    }


    /**
     * Without the super call nothing is written to outState, so the framework's saved state,
     * fragment manager state included, is not kept.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //不保存界面状态
    }



    /**
     * Shows the loading state and requests data only when a network is available; otherwise it
     * ends any load-more and shows the no-network state, whose reload calls this method again.
     */
    internal fun autoRefresh() {
        if (isNetworkAvailable(this)) {
            statusLayout.setStatus(LoadingLayout.Loading)
            mViewModel.getRechargeList()
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            //无网络
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }


    override fun initData() {
        super.initData()
        AndroidBug5497Workaround.assistActivity(this,isSwipe())
        // Every result, empty or not, first ends the adapter's load-more state.
        mViewModel.mRechargeList.observe(this, Observer {
            stopRefresh()
            // A null or empty list hides the explain bar, so the guide popup cannot be opened
            // without items.
            if (it.data.isNullOrEmpty()) {
                ll_explain.visibility = View.GONE
                statusLayout.setStatus(LoadingLayout.Empty)
                adapter.setNewData(emptyList())
            } else {
                statusLayout.setStatus(LoadingLayout.Success)
                ll_explain.visibility = View.VISIBLE
                datas.clear()
                datas.addAll(it.data as MutableList<RechargeDataBean>)
                // Every item is flagged with `showDialog`, only index 0 starts selected, and each
                // item gets its own page fragment in list order, so pager index i matches
                // `datas[i]`.
                for (i in 0 until datas.size) {
                    datas.get(i).showDialog=true
                    if (i == 0) {
                        datas.get(0).selcected = true
                    }
                    fragments.add(RechargeListFragment(datas[i]))
                }
                //充值历史记录
                var userBean = getUserBean()
                if (userBean != null) {
                    //仅在没有记录时保存
                    if (userBean.rechargeSaveList.isNullOrEmpty()) {
                        userBean.rechargeSaveList = datas
                        updateUser(userBean)
                    }
                }
                fragmentListAdapter.notifyDataSetChanged()
                viewpager.setCurrentItem(0)
                // Swiping is turned off, so the page changes only through the row click handler
                // below.
                viewpager.setNoScroll(true)
                adapter.setNewData(datas)
                popupWindowHeight = statusLayout.height
            }
        })
    }

    override fun initView() {
        super.initView()
        tv_title.setTitle("充值中心")
        back.setOnClickListener { finish() }
        //充值历史
        iv_right.setImageResource(R.mipmap.icon_recharge_history)
        iv_right.visibility=View.VISIBLE
        iv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                //防止多次点击
                if (currentTime - lastClickTime > 300 || v is Checkable) {
                    lastClickTime = currentTime
                    startActivity(Intent(this@ShopRechargeActivity, ShopRechargeHistoryActivity::class.java))
                }
            }
        })
        ll_explain.setOnClickListener {
            // The guide belongs to the item whose page the pager shows, which the row click keeps
            // in step with the selected row.
            val currentRechargeData=datas.get(viewpager.currentItem)
            if (currentRechargeData.rechargeGuidePictureUrl.isEmpty()){
                showToast("暂无说明数据")
                return@setOnClickListener
            }
            ll_explain.hideKeyBoard()
            // A second tap on the explain bar closes an open popup; otherwise a new popup and
            // content view are built each time.
            if (popupWindow != null && popupWindow!!.isShowing) {
                if (popupWindow?.isShowing!!) {
                    popupWindow?.dismiss()
                }
            } else {
                val contentView = View.inflate(this, R.layout.layout_recharge_tip, null)
                tv_explain.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_recharge_explain_up), null)
                tv_explain.text = "收起说明"
                var tvOne = contentView.findViewById<TextView>(R.id.tv_one)
                var tvTwo = contentView.findViewById<TextView>(R.id.tv_two)
                var tvThree = contentView.findViewById<TextView>(R.id.tv_three)
                var image = contentView.findViewById<LargeImageView>(R.id.image)
                // This local shadows the activity's status layout inside this block, which is why
                // the height fallback below names the activity one explicitly.
                var statusLayout = contentView.findViewById<LoadingLayout>(R.id.statusLayout)
                //重试再次加载
                statusLayout.setOnReloadListener {
                    // Retry reloads the last step the user asked for, even if its download failed
                    // and `currentTipPage` still holds the earlier step.
                    changeTip(requestedTipPage, tvOne, tvTwo, tvThree, image, statusLayout)
                }
                // Minimum and maximum scale are both 1.0, so the guide picture cannot be zoomed.
                image.setCriticalScaleValueHook(object : LargeImageView.CriticalScaleValueHook {
                    override fun getMinScale(largeImageView: LargeImageView, w: Int, h: Int, scale: Float): Float {
                        return 1.0f
                    }

                    override fun getMaxScale(largeImageView: LargeImageView, w: Int, h: Int, scale: Float): Float {
                        return 1.0f
                    }
                })
                // The popup always opens on step 0; `currentTipPage` is -1 here, so the picture is
                // downloaded.
                changeTip(0, tvOne, tvTwo, tvThree, image, statusLayout)
                //点击显示不同步骤的图片
                tvOne.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val currentTime = System.currentTimeMillis()
                        //防止多次点击
                        if (currentTime - lastClickTime > 300 || v is Checkable) {
                            lastClickTime = currentTime
                            changeTip(0, tvOne, tvTwo, tvThree, image, statusLayout)
                        }
                    }
                })
                tvTwo.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val currentTime = System.currentTimeMillis()
                        //防止多次点击
                        if (currentTime - lastClickTime > 300 || v is Checkable) {
                            lastClickTime = currentTime
                            changeTip(1, tvOne, tvTwo, tvThree, image, statusLayout)
                        }
                    }
                })
                tvThree.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val currentTime = System.currentTimeMillis()
                        //防止多次点击
                        if (currentTime - lastClickTime > 300 || v is Checkable) {
                            lastClickTime = currentTime
                            changeTip(2, tvOne, tvTwo, tvThree, image, statusLayout)
                        }
                    }
                })
                // Falls back to the live layout height if the popup opens before the list observer
                // has stored one.
                if (popupWindowHeight==0){
                    popupWindowHeight=this@ShopRechargeActivity.statusLayout.height
                }
                // For example, a status layout 1500 px tall and an explain bar 120 px tall give a
                // full-width popup 1380 px tall.
                popupWindow = PopupWindow(contentView, getScreenWidth(this), popupWindowHeight - ll_explain.height)
                popupWindow?.setAnimationStyle(R.style.PopupWindowAnimation)
                popupWindow?.isOutsideTouchable = false
                popupWindow?.isFocusable = true
                // Resetting `currentTipPage` to -1 makes the next opening download step 0 again,
                // even if it was the last shown.
                popupWindow?.setOnDismissListener {
                    tv_explain.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_recharge_explain_down), null)
                    tv_explain.text = "立即查看"
                    currentTipPage = -1
                }
                // On a finger lift outside the content view's bounds the popup closes; coordinates
                // come from the touch on `ll_root`.
                ll_root.setOnTouchListener { v, event ->
                    var left = contentView.left
                    var right = contentView.right
                    var top = contentView.top
                    var bottom = contentView.bottom
                    var x = event.x.toInt()
                    var y = event.y.toInt()
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (y < top || y > bottom || x < left || x > right) {
                            popupWindow?.dismiss()
                        }
                    }
                    // Returning true consumes every touch on the root layout.
                    true
                }
                popupWindow?.setBackgroundDrawable(BitmapDrawable())
                // The y offset stacks the explain bar, status bar and title bar, e.g. 120 + 60 +
                // 150 = 330 px, so the popup starts just below the explain bar.
                popupWindow?.showAtLocation(ll_explain, Gravity.TOP, 0, ll_explain.height + StatusBarUtil.getStatusBarHeight(this) + rl_bar.height)
            }
        }
        initViewTab()
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = RechargeListAdapter()
        adapter.bindToRecyclerView(rv)
        statusLayout.setOnReloadListener { autoRefresh() }
        statusLayout.setEmptyText("暂无数据")
        statusLayout.setEmptyImage(R.mipmap.icon_order_confirm_fail)
        // Tapping the row that is already selected does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            if (!datas.get(position).selcected) {
                for (i in 0 until datas.size) {
                    // Selection is exclusive: clicking position 2 of 4 leaves only index 2 true,
                    // and the pager then shows that item's page.
                    datas[i].selcected =  i==position
                }
                adapter.notifyDataSetChanged()
                viewpager.setCurrentItem(position)
            }
        }
        autoRefresh()
    }

    /**
     * 初始化充值方式的ViewPager
     */
    fun initViewTab() {
        fragmentListAdapter = FragmentListAdapter(supportFragmentManager, fragments)
        viewpager.adapter = fragmentListAdapter
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        viewpager.offscreenPageLimit = 5
    }

    /**
     * Back first closes an open guide popup and only leaves the screen when none is showing.
     */
    override fun onBackPressed() {
        if (popupWindow == null) {
            super.onBackPressed()
        } else {
            if (popupWindow!!.isShowing) {
                popupWindow?.dismiss()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The page fragments are dropped when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
    }


    /**
     * Dismissing here also runs the dismiss listener, so the explain label and `currentTipPage`
     * are reset.
     */
    override fun onPause() {
        super.onPause()
        popupWindow?.dismiss()
    }

    /**
     * Index of the step whose picture is on screen, or -1 when the popup is closed; it is set only
     * after a successful download.
     */
    var currentTipPage = -1

    /**
     * Last step index passed to `changeTip`, used by the popup's retry.
     */
    private var requestedTipPage = 0

    companion object {
        /**
         * Reloads the recharge items: open tip dialogs are closed and the pages dropped, because
         * the list observer adds one page per item again.
         */
        fun reloadCurrentTip(
            activity: ShopRechargeActivity, fragmentsRef: Ref.ObjectRef<ArrayList<Fragment>>,
            adapterRef: Ref.ObjectRef<FragmentListAdapter>, huafeiDialogRef: Ref.ObjectRef<DialogFragment?>,
            nengyuanDialogRef: Ref.ObjectRef<DialogFragment?>, questionDialogRef: Ref.ObjectRef<DialogFragment?>, v: View
        ) {
            // Dialog holders that contain null are skipped by the safe call.
            listOf(huafeiDialogRef, nengyuanDialogRef, questionDialogRef).forEach { it.element?.dismissAllowingStateLoss() }
            fragmentsRef.element.clear()
            adapterRef.element.notifyDataSetChanged()
            activity.autoRefresh()
        }
    }


    /**
     * Only ends the adapter's load-more state; the status layout is set by the caller.
     */
    private fun stopRefresh() {
        //结束加载更多
        adapter.loadMoreComplete()
    }

    /**
     * Takes a step index 0 to 2, used both to pick a URL from the current item's
     * `rechargeGuidePictureUrl` and to choose which tab to highlight.
     */
    private fun changeTip(position: Int, tvOne: TextView, tvTwo: TextView, tvThree: TextView, image: LargeImageView, statusLayout: LoadingLayout) {
        requestedTipPage = position
        // Asking for the step already on screen does nothing: tapping the first tab while step 0
        // shows skips the download, while the second tab fetches index 1.
        if (currentTipPage != position) {
            showLoading()
            // The data item is read when the request starts, from the pager's current page.
            var currentRechargeData=datas.get(viewpager.currentItem)
            ImageLoaderHelper.downloadPic(this, currentRechargeData.rechargeGuidePictureUrl.get(position), object : DownLoadPicListener {
                override fun fail() {
                    statusLayout.setStatus(LoadingLayout.Error)
                    dismissLoading()
                }

                override fun success(file: File?) {
                    statusLayout.setStatus(LoadingLayout.Success)
                    dismissLoading()
                    // With a null file the loading state still ends, but tabs, picture and
                    // `currentTipPage` stay as they were.
                    file?.apply {
                        tvOne.setBackgroundColor(resources.getColor(R.color.transparent))
                        tvOne.setTextColor(resources.getColor(R.color.color_262626))
                        tvTwo.setBackgroundColor(resources.getColor(R.color.transparent))
                        tvTwo.setTextColor(resources.getColor(R.color.color_262626))
                        tvThree.setBackgroundColor(resources.getColor(R.color.transparent))
                        tvThree.setTextColor(resources.getColor(R.color.color_262626))
                        when (position) {
                            0 -> {
                                tvOne.setBackground(resources.getDrawable(R.drawable.common_button_status_rect))
                                tvOne.setTextColor(resources.getColor(R.color.white))
                            }
                            1 -> {
                                tvTwo.setBackground(resources.getDrawable(R.drawable.common_button_status_rect))
                                tvTwo.setTextColor(resources.getColor(R.color.white))
                            }
                            2 -> {
                                tvThree.setBackground(resources.getDrawable(R.drawable.common_button_status_rect))
                                tvThree.setTextColor(resources.getColor(R.color.white))
                            }
                        }
                        // All three tabs are reset before the chosen one is highlighted, so
                        // exactly one tab looks active; the downloaded file then replaces the
                        // picture.
                        image.setImage(FileBitmapDecoderFactory(this))
                        currentTipPage = position
                    }
                }
            })
        }
    }

}
