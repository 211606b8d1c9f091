/*
 * Shows a service-authorization screen for the service named in the launching intent. start()
 * packs the logo, title, web address and a JSON list into extras, and initView reads them back to
 * fill the tip text, the 40dp logo and a vertical list of requested items. Confirming records the
 * service title against the current user's name in the shared payPermission store, then opens the
 * web page and closes. Back and cancel only close the screen.
 */
package com.hrm.yyzj.ui.shop.pay

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ck.baseresoure.ImageLoaderHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.hrm.yyzj.R
import com.hrm.yyzj.addPayPermisson
import com.hrm.yyzj.click
import com.hrm.yyzj.payPermission
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.updatePayPermisson
import com.hrm.yyzj.adapter.PayPermissionAdapter
import com.hrm.yyzj.model.bean.PayPermissionBean
import com.hrm.yyzj.model.bean.PaymissionBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.shop.ScoreViewModel
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.userBean
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.Utils
import kotlinx.android.synthetic.main.activity_pay_permission.*

class PayPermissionActivity : BaseVMActivity<ScoreViewModel>() {

    companion object {
        /**
         * The four values travel as intent extras under the same keys initView reads; json must
         * parse as a list of PayPermissionBean.
         */
        fun start(context: Context, logo: String, title: String, url: String, json: String) {
            val intent = Intent(context, PayPermissionActivity::class.java)
            intent.putExtra("logo", logo)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("json", json)
            context.startActivity(intent)
        }
    }

    // Assigned only near the end of initView, so any access before that throws.
    lateinit var adapter: PayPermissionAdapter

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()

        tv_title.setTitle("服务授权")

        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        val logo = intent.getStringExtra("logo")
        val json = intent.getStringExtra("json")
        tv_tip.text = "服务内容由"
            .plus(title)
            .plus("提供，请确认授权以下信息：")

        back.click {
            finish()
        }

        btn_confirm.click {
            // Record the authorized service for the current user, appending to an existing entry if present
            userBean?.let {
                // With no stored records yet, a first record for this user is created straight
                // away.
                if (payPermission.isEmpty()) {
                    val bean = PaymissionBean()
                    bean.realName = it.realName
                    bean.ads = title
                    addPayPermisson(bean)
                } else {
                    var isUpdate = false
                    // The inner let shadows the outer it, so here it is the user and it1 the
                    // stored entry. Every entry whose realName matches gets the title appended
                    // with no separator, so "A" then "B" gives "AB", and confirming the same
                    // service twice appends it twice.
                    payPermission.forEachIndexed { index, it1 ->
                        userBean?.let {
                            if (it1.realName == it.realName) {
                                it1.ads = it1.ads.plus(title)
                                isUpdate = true
                                updatePayPermisson(it1)
                            }
                        }
                    }
                    // A new record is added only when no stored entry matched the user's name.
                    if (!isUpdate) {
                        val bean = PaymissionBean()
                        bean.realName = it.realName
                        bean.ads = title
                        addPayPermisson(bean)
                    }
                }
            }


            // Runs even when userBean is null, in which case nothing was recorded.
            WebActivity.start(this, title, url)
            finish()
        }

        tv_cancel.click {
            finish()
        }

        val list = GsonUtils.parseJsonWithTypeToList(json, PayPermissionBean::class.java)
        // The logo view is loaded at 40dp square, converted to pixels for this screen's density.
        ImageLoaderHelper.loadFrescoNetImg(
            findViewById<SimpleDraweeView>(R.id.logo), logo, Utils.dp2px(this, 40), Utils.dp2px(
                this, 40
            )
        )
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = PayPermissionAdapter()
        // The adapter is bound to the RecyclerView before setNewData hands it the parsed items.
        adapter.bindToRecyclerView(rv)
        adapter.setNewData(list)
    }


    override fun providerVMClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_permission
    }

}
