/*
 * Shows the current employee's submitted materials as a vertical list with pull-to-refresh. A
 * refresh, whether pulled, triggered by the reload button or run on start, asks SocialDocViewModel
 * to load the materials. Results come back through the mMaterialList, mFinished and mException
 * observers. Those observers update the adapter, the item decoration and the shared status layout.
 * The status layout lives in the adapter's empty view, so it shows empty, error or no-network
 * states in place of the list.
 */
package com.hrm.yyzj.ui.social

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.userBean
import com.hrm.yyzj.adapter.SocialSeePicAdapter
import com.hrm.yyzj.adapter.decoration.SocialDocSeeDecoration
import com.hrm.yyzj.ui.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_social_see.*

class SocialDocSeeActivity : BaseVMActivity<SocialDocViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {
    lateinit var adapterPic: SocialSeePicAdapter
    private lateinit var statusLayout: LoadingLayout
    override fun getLayoutResId(): Int = R.layout.activity_social_see

    override fun initView() {
        super.initView()
        tv_title.text = "个人资料库"
        back.click {
            finish()
        }
        refreshLayout.setOnRefreshListener(this)
        mViewModel.run {
            mMaterialList.observe(this@SocialDocSeeActivity, androidx.lifecycle.Observer {
                if (it.isEmpty()) {
                    showToast("未查询到已提交资料")
                    statusLayout.setStatus(LoadingLayout.Empty)
                } else {
                    statusLayout.setStatus(LoadingLayout.Success)
                    // 类型 3 不展示，类型 2 排在最后
                    val newList = it.filter {
                        it.materialType != 3
                    }
                    val data = newList.sortedWith(Comparator { o1, o2 ->
                        return@Comparator compareValues(o1.materialType == 2, o2.materialType == 2)
                    })
                    // The list is empty here when every item had type 3.
                    if (data.isNotEmpty()) {
                        val decoration = SocialDocSeeDecoration(data, this@SocialDocSeeActivity)
                        // Only one decoration is ever added; later loads pass the new list to it
                        // instead, so decorations don't stack up on each refresh.
                        if (rv_pic.itemDecorationCount == 0) {
                            rv_pic.addItemDecoration(decoration)
                        } else {
                            (rv_pic.getItemDecorationAt(0) as? SocialDocSeeDecoration)?.setData(data)
                        }
                        adapterPic.setNewData(data)
                    } else {
                        showToast("未查询到已提交资料")
                        statusLayout.setStatus(LoadingLayout.Empty)
                    }
                }
            })
            mFinished.observe(this@SocialDocSeeActivity, androidx.lifecycle.Observer {
                stopRefresh()
            })
            mException.observe(this@SocialDocSeeActivity, androidx.lifecycle.Observer {
                statusLayout.setStatus(LoadingLayout.Error)
            })
        }
        rv_pic.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterPic = SocialSeePicAdapter(this, rxPermissions)
        adapterPic.bindToRecyclerView(rv_pic)
        adapterPic.setEmptyView(R.layout.list_status_layout, rv_pic.parent as ViewGroup)
        // The observers above use statusLayout, so it must be assigned before they receive data.
        statusLayout = adapterPic.emptyView.findViewById(R.id.status)
        statusLayout.setOnReloadListener {
            autoRefresh()
        }
        // Starts the first load as soon as the view is set up.
        autoRefresh()
    }

    override fun onRefresh() {
        if (isNetworkAvailable(this)) {
            mViewModel.getCommitMaterial("https://social.example/ApplyingMaterials/MaterialWrited/ByEmployee/${userBean?.employeeID}")
        } else {
            showToast(R.string.network_error)
            stopRefresh()
            statusLayout.setStatus(LoadingLayout.No_Network)
        }
    }

    /**
     * 刷新数据
     */
    private fun autoRefresh() {
        // Skips the call when a refresh is already running, so only one request is in flight at a
        // time. It also scrolls to the top first so the refresh indicator is in view.
        if (refreshLayout != null && !refreshLayout.isRefreshing) {
            rv_pic.scrollToPosition(0)
            refreshLayout.autoRefresh()
        }
    }

    /**
     * 关闭刷新
     */
    private fun stopRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
    }

    override fun providerVMClass(): Class<SocialDocViewModel> = SocialDocViewModel::class.java

}
