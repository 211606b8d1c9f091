/*
 * Shows one check-in record, read entirely from launch intent extras. Time and address are always
 * shown. The range flag then picks one of two type labels. Only when it is false are the remark
 * and a photo shown, and tapping the photo opens it full-screen.
 */
package com.hrm.yyzj.ui.dk

import android.widget.FrameLayout

import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.ui.social.ScanPhotoActivity

class AlarmClockDayDetailActivity:BaseVMActivity<DkViewModel>() {

    override fun getLayoutResId() = R.layout.activity_alarm_day_detail
    override fun providerVMClass() = DkViewModel::class.java

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_title).text = "详情"
        findViewById<FrameLayout>(R.id.back).click {
            finish()
        }
        findViewById<FywTextView>(R.id.tv_time).text = intent.getStringExtra("time")
        findViewById<FywTextView>(R.id.tv_location).text = intent.getStringExtra("address")
        // The extra defaults to false, so a missing range flag shows the second label with remark
        // and photo.
        if (intent.getBooleanExtra("range",false)){
            findViewById<FywTextView>(R.id.tv_type).text = "内勤"
        }else{
            findViewById<FywTextView>(R.id.tv_type).text = "外勤"
            findViewById<FywTextView>(R.id.tv_extra).text = intent.getStringExtra("remark")
            findViewById<SimpleDraweeView>(R.id.iv_pic).click {
                // The single photo URL is wrapped in a one-item list and opened at index 0.
                ScanPhotoActivity.start(this@AlarmClockDayDetailActivity, arrayListOf(intent.getStringExtra("pic")),0)
            }
            // Both size arguments come from dp2px(this, 80), giving a square request.
            ImageLoaderHelper.loadFrescoNetImg(findViewById<SimpleDraweeView>(R.id.iv_pic),intent.getStringExtra("pic"), dp2px(this, 80),dp2px(this, 80))
        }
    }
}
