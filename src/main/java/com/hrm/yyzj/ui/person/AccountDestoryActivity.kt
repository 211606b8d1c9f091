/*
 * Handles account deregistration: the commit button asks for confirmation, and confirming starts
 * the write-off request. The observer registered in initView then shows the reply's message. On
 * success it calls logoutPush and UserInfoManager.loginOut and restarts at the account
 * verification screen.
 */
package com.hrm.yyzj.ui.person

import android.content.Intent
import android.text.method.LinkMovementMethod
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityAccountDestoryBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.login.LoginVerifyAccountActivity
import com.hrm.yyzj.util.UserInfoManager

/**
 * 注销账号
 */
class AccountDestoryActivity : BaseVMActivity<BaseViewModel>() {

    private lateinit var binding: ActivityAccountDestoryBinding

    override fun getLayoutResId() =R.layout.activity_account_destory

    override fun initView() {
        super.initView()
        binding = bindVDB<ActivityAccountDestoryBinding>()
        binding.titleBar.tvTitle.text = "注销账号"
        binding.titleBar.back.click {
            finish()
        }
        // LinkMovementMethod lets link spans in the content text respond to taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvCommit.click {
            BaseDialog.with(this).setContentMsg(contentMsg = "是否确认注销账号？", contentSize = 20.0f)
                .setNegativeMsg("取消")
                .setPositiveMsg("确认") {
                    // The loading indicator stays up until the observer below receives a reply.
                    showLoading()
                    mViewModel.accountWriteOff()
                }.create().show()
        }
        mViewModel.mAccountWriteOffLiveData.observe(this) { bean ->
            dismissLoading()
            showToast(bean.errorMsg)
            // Only a true data flag counts as success; on false the toast is all that happens and
            // the user stays here.
            if (bean.data) {
                logoutPush()
                UserInfoManager.getInstance().loginOut(true)
                startActivity(Intent(this, LoginVerifyAccountActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK empties the task, so back cannot reach the
                    // signed-in screens.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                finish()
            }
        }
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
