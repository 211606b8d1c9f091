/*
 * Shows the editable personal material fields and, when this is the last step, lets the user
 * commit or temporarily save them through SocialDocViewModel. Only infoData fills the list.
 * Whether expressData and picData are empty decides if a next button or the commit and save
 * buttons appear. The adapter exists only when infoData has items, and getCompleteDatas checks
 * this before isWriteComplete reads it. A layout listener scrolls the focused field above the
 * keyboard, and the view model's live data shows the result, finishes the activity on success and
 * hides the loading indicator.
 */
package com.hrm.yyzj.ui.fragment

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ck.baseresoure.view.dialog.BaseDialog
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.getScreenHeight
import com.hrm.yyzj.adapter.DocOneAdapter
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.ui.social.SocialDocCommitActivity
import com.hrm.yyzj.ui.social.SocialDocViewModel
import com.hrm.yyzj.util.Utils
import kotlinx.android.synthetic.main.fragment_doc_info.*

/**
 *@description 材料资料填写展示
 *
 **/
class DocInfoFragment(val infoData: MutableList<MaterialBean>, val expressData:
MutableList<MaterialBean>, val picData:
MutableList<MaterialBean>) : LazyFragment<SocialDocViewModel>() {
    // This is lateinit and created only when infoData has items, so reading it at any other time
    // throws.
    private lateinit var adapter: DocOneAdapter

    fun getCompleteDatas(): MutableList<MaterialBean> {
        // The empty check keeps this method off the adapter, which is never created for an empty
        // infoData, so an empty list comes back instead.
        return if (infoData.isNotEmpty()) adapter.data else mutableListOf()
    }

    fun isWriteComplete(): Boolean {
        // With no info data there is nothing to check. Types 0 and 1 must have a non-blank value,
        // and the first blank one shows the toast and stops the check.
        getCompleteDatas().forEach {
            if ((it.materialType == 0 || it.materialType == 1) && (it.writedValue.isNullOrBlank())) {
                showToast("请将个人资料补充完整")
                return false
            }
        }

        return true
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_doc_info

    }

    override fun providerVMClass(): Class<SocialDocViewModel> {
        return SocialDocViewModel::class.java
    }

    override fun onFragmentFirstVisible() {
        if (infoData.isNotEmpty()) {
            //设置RecyclerView布局
            rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            //materialType为1的放后面
            val newdata = infoData.sortedBy { it.materialType == 1 }
            adapter = DocOneAdapter()
            adapter.bindToRecyclerView(rv)
            adapter.setNewData(newdata)
        }
        // The listener fires on every layout pass, so the keyboard test below runs each time the
        // layout changes.
        if (scrollView != null) {
            val rootView = requireView().findViewById<NestedScrollView>(R.id.scrollView)
            rootView.viewTreeObserver.addOnGlobalLayoutListener {
                val r = Rect()
                scrollView?.getWindowVisibleDisplayFrame(r)
                // This is the part of the root view below the visible frame; a root height of 2000
                // with a frame bottom of 1200 gives 800.
                val heightDiff = rootView.rootView.height - r.bottom

                if (heightDiff > 100) { // 如果高度差超过约100像素，可能是键盘弹起了
                    val location = IntArray(2)
                    val currentFocus = activity?.currentFocus
                    if (currentFocus != null) {
                        currentFocus.getLocationInWindow(location)
                        val editTextBottom = location[1] + currentFocus.height
                        // For example, a field bottom of 1400 under a frame bottom of 1200 gives
                        // 200. It is added to the current offset with scrollBy.
                        val scrollPosinity = editTextBottom - r.bottom // EditText底部和视图底部的距离
                        val screenHeight = getScreenHeight(mContext)
                        val editTopHeightDiff = screenHeight - editTextBottom // EditText底部和屏幕底部的距离
                        //焦点视图被键盘遮挡时，滚动使其可见
                        if (r.bottom < editTextBottom && editTopHeightDiff < heightDiff) {
                            scrollView.scrollBy(0, scrollPosinity)
                        }
                    }
                }

            }

        }
        // With no express or picture data this page is the last one, so commit and save take the
        // place of next.
        if (expressData.isEmpty() && picData.isEmpty()) {
            ll_next.visibility = View.GONE
            ll_commit.visibility = View.VISIBLE
            ll_save.visibility = View.VISIBLE
        } else {
            ll_next.visibility = View.VISIBLE
            ll_commit.visibility = View.GONE
            ll_save.visibility = View.GONE
        }

        ll_commit.click {
            //提交信息
            if (isWriteComplete()) {
                BaseDialog.with(mContext)
                    .setExtraContentViewTop(View.inflate(mContext, R.layout.layout_tip_img, null))
                    .setContentMsg("提交后不可更改，确认提交？", Gravity.CENTER, intArrayOf(0,
                        Utils.dp2px(mContext, 20), 0, Utils.dp2px(mContext, 35)))
                    .setPositiveMsg("确定") {
                        //提交清单
                        showLoading("正在提交...", true)
                        // The original infoData list is serialized, not the sorted list held by
                        // the adapter.
                        mViewModel.commitMaterials(Gson().toJson(infoData))
                    }
                    .setNegativeMsg(
                        "取消"
                    )
                    .create().show()

            }
        }
        ll_save.click {
            //暂存
            if (isWriteComplete()) {
                showLoading("正在暂存...", true)
                // Saving runs the same completeness check as committing, so blank type 0 or 1
                // fields block both.
                mViewModel.tempSaveMaterials(Gson().toJson(infoData))
            }
        }
        // Casting the context means this button works only when the fragment is hosted by
        // SocialDocCommitActivity.
        ll_next.click {
            (mContext as SocialDocCommitActivity).switchTo2()
        }
        ll_pre.click {
            activity?.finish()
        }
        mViewModel.mCommitMaterials.observe(this) {
            // Any other value, including null, leaves the screen as it is with no message.
            val data = it.data as String?
            when (data) {
                "true" -> {
                    showToast("操作成功")
                    // Result code 100 is set before finish, so the calling activity receives it.
                    activity?.setResult(100)
                    activity?.finish()
                }
                "false" -> {
                    showToast("操作失败")
                }
            }
        }
        // Hides the loading indicator shown by commit or save, whatever their outcome.
        mViewModel.mFinished.observe(this) {
            dismissLoading()
        }
    }
}
