/*
 * Supplements an application with social and gjj materials, starting from a SelfDocTotalBean
 * passed under "data". initView uses its history to preset a yes/no answer for each row. It then
 * shows either a commit button, when no materials are needed, or a next button that opens
 * SocialDocCommitActivity with tempTabData. Changing an answer calls changeButton, which asks the
 * view model to confirm the apply type and reload the needed materials; the mMaterialAdd observer
 * then swaps the buttons and replaces tempTabData's list. Pull-to-refresh requests the employee's
 * basic info for the header fields, and mFinished ends both the spinner and the loading dialog.
 */
package com.hrm.yyzj.ui.social

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ck.baseresoure.view.AutoSwipeRefreshLayout
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.userBean
import com.hrm.yyzj.model.bean.CommitApplyBean
import com.hrm.yyzj.model.bean.SelfDocTotalBean
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.util.LoginUtils

class SocialDocAddActivity : BaseVMActivity<SocialDocViewModel>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Copy of the launch data that the next button forwards; it starts with docData, and its data
     * is replaced whenever a changed answer returns a non-empty materials list.
     */
    var tempTabData: CommitApplyBean? = null
    /**
     * Index into the yes/no dialog for the social row: 0 is yes, 1 is no, and -1 leaves no item
     * checked when the dialog opens.
     */
    var socialIndex: Int = -1   //默认
    /**
     * Same convention as socialIndex for the gjj row; it stays -1 when history has no entry whose
     * type is other than 0.
     */
    var gjjIndex: Int = -1  //默认

    override fun providerVMClass() = SocialDocViewModel::class.java
    override fun getLayoutResId() = R.layout.activity_social_doc_add

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_title).text = "资料补充"
        findViewById<FrameLayout>(R.id.back).click {
            finish()
        }
        // Without the launch bean nothing can be shown, so the screen closes and return stops
        // initView before it reads the missing data.
        val selfDocTotalBean = intent.getParcelableExtra<SelfDocTotalBean>("data")
        if (selfDocTotalBean == null){
            finish()
            return
        }
        val history = selfDocTotalBean.history
        val docData = selfDocTotalBean.docData
        tempTabData = CommitApplyBean(false, docData.toMutableList(), "false")
        // A single history entry means only one kind applies: its answer is preset and the other
        // row is hidden, and changeButton then sends just that one query parameter.
        if (history.size == 1){
            if (history[0].type == 0) {
                if (history[0].isHistory) {
                    socialIndex = 0
                    findViewById<FywTextView>(R.id.tv_social_choice).text = "是"
                } else {
                    socialIndex = 1
                    findViewById<FywTextView>(R.id.tv_social_choice).text = "否"
                }
                findViewById<RelativeLayout>(R.id.ll_gjj).visibility = View.GONE
            } else {
                if (history[0].isHistory) {
                    gjjIndex = 0
                    findViewById<FywTextView>(R.id.tv_gjj_choice).text = "是"
                } else {
                    gjjIndex = 1
                    findViewById<FywTextView>(R.id.tv_gjj_choice).text = "否"
                }
                findViewById<RelativeLayout>(R.id.ll_social).visibility = View.GONE
            }
        } else {
            // With zero or several entries both rows stay visible. Each entry sets the row for its
            // type, so among duplicates of one type the last wins, and an empty list leaves both
            // indices at -1. Any type other than 0 counts as gjj.
            history.forEach {
                if (it.type == 0) {
                    if (it.isHistory) {
                        socialIndex = 0
                        findViewById<FywTextView>(R.id.tv_social_choice).text = "是"
                    } else {
                        socialIndex = 1
                        findViewById<FywTextView>(R.id.tv_social_choice).text = "否"
                    }
                } else {
                    if (it.isHistory) {
                        gjjIndex = 0
                        findViewById<FywTextView>(R.id.tv_gjj_choice).text = "是"
                    } else {
                        gjjIndex = 1
                        findViewById<FywTextView>(R.id.tv_gjj_choice).text = "否"
                    }
                }
            }
        }
        findViewById<LoadingLayout>(R.id.statusLayout).setOnReloadListener { autoRefresh() }
        findViewById<FrameLayout>(R.id.rl_kf).click {
            LoginUtils.loginKf(this@SocialDocAddActivity, "social")
        }
        findViewById<LoadingLayout>(R.id.statusLayout).setStatus(LoadingLayout.Success)
        // This observer holds the only dismissLoading call here, so it closes the dialog that
        // showLoading opens for both changeButton and the commit button.
        mViewModel.mFinished.observe(this) {
            stopRefresh()   //通知刷新状态结束
            dismissLoading()    //消除进度框
        }
        mViewModel.mException.observe(this) {
            showToast("操作失败")
        }
        mViewModel.mCity.observe(this){
            findViewById<FywTextView>(R.id.tv_name).text = it.employeeName
            findViewById<FywTextView>(R.id.tv_id).text = it.manCard
            findViewById<FywTextView>(R.id.tv_city).text = it.city
            findViewById<FywTextView>(R.id.tv_phone).text = it.contact
        }
        /***
         * 切换按钮
         */
        mViewModel.mMaterialAdd.observe(this) {
            // When commitHistory is false, the buttons and tempTabData are left as they were.
            if (it.commitHistory) {
                if (it.data.isEmpty()) {   //不需要资料
                    findViewById<LinearLayout>(R.id.ll_next).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll_commit).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ll_next).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_commit).visibility = View.INVISIBLE
                    // Only the list is replaced; the other fields keep the values built from the
                    // launch bean.
                    tempTabData?.let { temp ->
                        temp.data = it.data
                    }
                }
            } else {    //网络请求返回值有问题
                showToast("切换失败")
            }
        }
        /**
         * 提交无资料的申请
         */
        mViewModel.mCommitMaterials.observe(this) {
            // Success is reported as the string "true", and only then does the screen close.
            if ("true" == it.data) {
                showToast("提交资料成功")
                finish()
            } else {
                showToast("提交资料失败")
            }
        }
        // Sets the initial buttons from the launch data by the same rule the mMaterialAdd observer
        // applies after a change: an empty list means committing directly.
        if (docData.isEmpty()) {   //不需要资料
            findViewById<LinearLayout>(R.id.ll_next).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.ll_commit).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_next).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_commit).visibility = View.INVISIBLE
        }
        findViewById<RelativeLayout>(R.id.ll_social).click {
            val builder = AlertDialog.Builder(this)
            val items = arrayOf<CharSequence>("是", "否")
            builder.setSingleChoiceItems(items, socialIndex) { dialog, which -> // which 是被选中项的索引
                dialog.dismiss()
                // Picking the current answer again sends no request. changeButton gets the new
                // social value as which and the unchanged gjjIndex, because socialIndex is updated
                // only after this call.
                if (which != socialIndex) {
                    changeButton(history, which, gjjIndex)  //切换存在资料
                }
                findViewById<FywTextView>(R.id.tv_social_choice).text =
                    items[which]
                socialIndex = which
            }
            builder.show()
        }
        findViewById<RelativeLayout>(R.id.ll_gjj).click {
            val builder = AlertDialog.Builder(this)
            val items = arrayOf<CharSequence>("是", "否")
            builder.setSingleChoiceItems(items, gjjIndex) { dialog, which -> // which 是被选中项的索引
                dialog.dismiss()
                if (which != gjjIndex) {
                    // Mirror of the social row: the new gjj value is passed directly, since
                    // gjjIndex is updated afterwards.
                    changeButton(history, socialIndex, which)  //切换存在资料
                }
                findViewById<FywTextView>(R.id.tv_gjj_choice).text =
                    items[which]
                gjjIndex = which
            }
            builder.show()
        }
        findViewById<LinearLayout>(R.id.ll_commit).click {
            showLoading("请稍候...", true)
            // Used when no materials are needed; the reply is handled by the mCommitMaterials
            // observer.
            mViewModel.commitEmptyData()
        }
        findViewById<LinearLayout>(R.id.ll_next).click {
            val intent = Intent(
                this@SocialDocAddActivity,
                SocialDocCommitActivity::class.java
            )
            intent.putExtra("isSelf", false)    //非本人提交
            intent.putExtra("data", tempTabData)   //当前参众的数据
            // Request code 1000 is matched in onActivityResult.
            startActivityForResult(intent, 1000) //跳转并等待提交结果
        }
        findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(
            this
        )
        autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 100 from the commit screen means submission went through, so this screen
        // closes as well; any other result keeps it open.
        if (requestCode == 1000 && resultCode == 100) { //上面页面提交资料成功了
            finish()
        }
    }

    private fun changeButton(social: List<SocialHistoryArrayBean>, s: Int, g: Int) {
        // Only index 0 means yes, so both 1 and -1 (no answer yet) give false.
        val isSocialHistory: Boolean = s == 0 //是否有社保历史
        val isGjjHistory: Boolean = g == 0 //是否有公积金历史
        showLoading("请稍候...", true)
        var temp =
            "https://social.hr-portal.example/InsuredApply/ConfirmApplyType/${userBean?.employeeID}?isSocialHistory=$isSocialHistory&&isGjjHistory=$isGjjHistory"
        // Example: history holds only a type-0 entry and the user picks yes, so s is 0 and only
        // isSocialHistory=true is sent. With zero or two entries, both flags are sent.
        if (social.size == 1) { //只有一项时只带对应参数
            if (social[0].type == 0) {
                temp =
                    "https://social.hr-portal.example/InsuredApply/ConfirmApplyType/${userBean?.employeeID}?isSocialHistory=$isSocialHistory"
            } else {
                temp =
                    "https://social.hr-portal.example/InsuredApply/ConfirmApplyType/${userBean?.employeeID}?isGjjHistory=$isGjjHistory"
            }
        }
        //切换
        mViewModel.confirmApplyTypeAndGetMaterials(
            temp,
            "https://social.hr-portal.example/ApplyingMaterials/MaterialsNeeded/ByEmployee/${userBean?.employeeID}"
        )
    }

    override fun onRefresh() {
        // When offline, the spinner is stopped here, since no request is made and nothing else
        // will clear it.
        if (isNetworkAvailable(this)) {
            mViewModel.getSocialCity(
                "https://social.hr-portal.example/InsuredApply/BasicInfo/${userBean?.employeeID}"
            )
        } else {
            showToast(R.string.network_error)
            stopRefresh()
        }
    }

    //**********************************启动自动刷新*****************************/
    private fun autoRefresh() {
        // Starts a refresh only when none is running, since this is called both from initView and
        // from the status layout's reload.
        if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null && !findViewById<AutoSwipeRefreshLayout>(
                R.id.refreshLayout
            ).isRefreshing
        ) {
            findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }

    private fun stopRefresh() {
        // Clears the spinner only when it is showing, so it can be called repeatedly without
        // effect.
        if (findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout) != null && findViewById<AutoSwipeRefreshLayout>(
                R.id.refreshLayout
            ).isRefreshing
        ) {
            findViewById<AutoSwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
    }
}
