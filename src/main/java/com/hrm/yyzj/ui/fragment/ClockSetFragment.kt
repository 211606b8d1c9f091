/*
 * Shows the alarm settings screen: on first visibility it sizes the top spacer to the device's
 * status bar height, closes the host activity from back, and opens the alarm clock list from the
 * settings row.
 */
package com.hrm.yyzj.ui.fragment

import android.content.Intent
import android.widget.LinearLayout
import com.ck.baseresoure.StatusBarUtil
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.ui.dk.AlarmClockListActivity
import kotlinx.android.synthetic.main.fragment_clock_set.*

/**
 *@description 闹钟设置
 *
 **/
class ClockSetFragment : LazyFragment<BaseViewModel>() {

    override fun layoutRes(): Int {
        return R.layout.fragment_clock_set
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onFragmentFirstVisible() {
        //根据不同手机调整布局
        val lp = view_offset.layoutParams as LinearLayout.LayoutParams
        lp.height = StatusBarUtil.getStatusBarHeight(mContext)
        // The new height only takes effect once the changed params are assigned back to the view.
        view_offset.layoutParams = lp
        back.click {
            activity?.finish()
        }
        ll_clock_setting.click {
            startActivity(Intent(mContext, AlarmClockListActivity::class.java))
        }
    }


}
