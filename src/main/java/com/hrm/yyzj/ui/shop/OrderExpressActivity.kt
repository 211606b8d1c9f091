/*
 * Shows the tracking history of a parcel. The launching Intent carries the carrier name, the
 * tracking number and a list of ExpressItemBean: initView reads them, and initData sorts the list
 * and hands it to an ExpressOrderAdapter bound to the RecyclerView. initData depends on initView
 * having run first, because it reads the lateinit binding and the lists field that initView fills.
 * The tracking number can also be copied to the clipboard.
 */
package com.hrm.yyzj.ui.shop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.StatusBarUtil
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.ExpressOrderAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityOrderExpressBinding
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.ExpressItemBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import java.text.SimpleDateFormat

class OrderExpressActivity : BaseVMActivity<BaseViewModel>() {
    /**
     * Stays null if the Intent has no "data" extra, and then the sort is skipped.
     */
    private var lists: java.util.ArrayList<ExpressItemBean>? = null
    lateinit var binding: ActivityOrderExpressBinding

    companion object {
        /**
         * Writes the three extras under the same keys that initView reads back.
         */
        fun startActivity(
            context: Context,
            company: String,
            num: String,
            list: java.util.ArrayList<ExpressItemBean>
        ) {
            val intent = Intent(context, OrderExpressActivity::class.java)
            intent.putParcelableArrayListExtra("data", list)
            intent.putExtra("company", company)
            intent.putExtra("num", num)
            context.startActivity(intent)

        }
    }

    override fun initData() {
        super.initData()
        binding.rvExpress.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val mExpressOrderAdapter = ExpressOrderAdapter()
        mExpressOrderAdapter.bindToRecyclerView(binding.rvExpress)
        // Each acceptTime passes through formatTtime and must then match this pattern, or parse
        // throws and the sort fails.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // newest first
        lists?.sortWith { a, b ->
            val time: Long = simpleDateFormat.parse(a.acceptTime.formatTtime()).time
            val time1: Long = simpleDateFormat.parse(b.acceptTime.formatTtime()).time

            // Comparing b before a sorts in descending order: with a at 10:00 and b at 12:00 the
            // result is positive, so a is placed after b.
            time1.compareTo(time)
        }
        mExpressOrderAdapter.setNewData(lists)
    }

    override fun initView() {
        super.initView()
        binding = bindVDB()
        StatusBarUtil.setStatusBarFullTransparent(this)
        StatusBarUtil.setLightMode(this)
        // The cast requires viewOffset's parent to be a LinearLayout. Its height becomes the
        // status bar height, so content starts below the transparent bar.
        val rlp = binding.viewOffset.layoutParams as LinearLayout.LayoutParams
        rlp.height = StatusBarUtil.getStatusBarHeight(this)
        binding.viewOffset.layoutParams = rlp
        binding.titleBar.tvTitle.text = "物流详情"
        //更新toolbar
        binding.titleBar.back.click {
            finish()
        }
        binding.titleBar.rlBar.setBackgroundColor(resources.getColor(R.color.color_f4f5f9))
        lists = intent.getParcelableArrayListExtra("data")
        binding.tvExpressName.text = intent.getStringExtra("company")
        binding.tvExpressNum.text = intent.getStringExtra("num")
        binding.tvCopyExpress.click {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", binding.tvExpressNum.text.toString())
            cm.setPrimaryClip(mClipData)
            showToast("物流单号复制成功")

        }


    }

    override fun getLayoutResId() = R.layout.activity_order_express

    override fun providerVMClass() = BaseViewModel::class.java
}
