/*
 * Hosts a ClockTjFragment for the year, month and day read from the intent. The title bar's back
 * button closes the screen, and its right-hand text opens PbActivity. Saved state is skipped the
 * same way as in PbActivity.
 */
package com.hrm.yyzj.ui.dk

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityMsgBinding
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.ClockTjFragment

import java.util.Calendar

class StatisticActivity : BaseVMActivity<BaseViewModel>() {
    override fun getLayoutResId() = R.layout.activity_msg
    private lateinit var binding: ActivityMsgBinding
    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        super.initView()
        binding = bindVDB()
        binding.titleBar.tvTitle.text = "考勤统计"
        binding.titleBar.tvTitle.paint.isFakeBoldText = true
        binding.titleBar.tvRight.visibility = View.VISIBLE
        binding.titleBar.tvRight.text = "我的排班"
        binding.titleBar.back.click {
            finish()
        }
        binding.titleBar.tvRight.click {
            startActivity(Intent(this, PbActivity::class.java))
        }
        // Missing extras default to the current date: Calendar.MONTH counts from 0, so March gives
        // 2 and the +1 passes 3. "day" has no default and may be null.
        val fragment = ClockTjFragment(
            intent.getIntExtra("year", Calendar.getInstance().get(Calendar.YEAR)),
            intent.getIntExtra("month", Calendar.getInstance().get(Calendar.MONTH) + 1),
            intent.getStringExtra("day")
        )
        // commitAllowingStateLoss does not throw after state is saved, and the fragment is added
        // afresh on each initView.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用父类实现，不保存界面状态
    }
}
