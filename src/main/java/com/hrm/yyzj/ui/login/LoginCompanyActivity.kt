/*
 * Lets the user choose one company from the customerList of a UserData JSON passed in the "data"
 * extra, then asks LoginViewModel to switch to that company. On success, the returned token and
 * employee fields are merged into the UserData and saved. selected holds the chosen list index,
 * starting from the entry flagged isCurrent and updated by item clicks. The "isLogin" extra
 * selects switch mode (title shown, logo hidden, no MainActivity launch) versus first-login mode.
 * Result code 101 tells the caller the flow is done and is also passed up from activities started
 * here.
 */
package com.hrm.yyzj.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.R
import com.hrm.yyzj.clearHomeClassify
import com.hrm.yyzj.click
import com.hrm.yyzj.adapter.CompanyAdapter
import com.hrm.yyzj.databinding.ActivityLoginCompanyBinding
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager

class LoginCompanyActivity : BaseVMActivity<LoginViewModel>() {

    private lateinit var binding: ActivityLoginCompanyBinding
    var userData: UserData? = null
    lateinit var adapter: CompanyAdapter
    /**
     * -1 means nothing is chosen yet. The enter button refuses to proceed in that state.
     */
    var selected: Int = -1
    private var isLogin: Boolean = false

    companion object {
        fun startActivity(context: Activity, userData: String, isLogin: Boolean = false) {
            val intent = Intent(context, LoginCompanyActivity::class.java)
            intent.putExtra("data", userData)
            intent.putExtra("isLogin", isLogin)
            // The caller receives result code 101 on a successful switch.
            context.startActivityForResult(intent, 100)
        }
    }

    override fun initView() {
        super.initView()
        binding = bindVDB()

        var data = intent.getStringExtra("data")

        userData = GsonUtils.parseJsonWithGson(data, UserData::class.java)
        var datas = userData?.customerList

        // A missing or empty list ends the screen before the views and the LiveData observer are
        // set up.
        if (datas == null || datas.isEmpty()) {
            finish()
            return
        }


        isLogin = intent.getBooleanExtra("isLogin", false)
        if (isLogin) {
            binding.ivLogo.visibility = View.GONE
            binding.titleBar.tvTitle.text = "切换企业"
        } else {
            binding.ivLogo.visibility = View.VISIBLE
            binding.titleBar.tvTitle.text = ""
        }

        binding.titleBar.back.click {
            finish()
        }

        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = CompanyAdapter()

        // If several entries are flagged current the last one wins; if none are, selected stays
        // -1.
        datas?.forEachIndexed { index, it ->
            if (it.isCurrent) {
                selected = index
            }
        }

        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv))
        adapter.setNewData(datas)

        adapter.setOnItemClickListener { adapter, view, position ->
            datas?.forEachIndexed { index, company ->
                if (position == index) {
                    if (!datas[position]!!.isCurrent) {
                        datas[index]!!.isCurrent = true
                        selected = position
                    }
                } else {
                    datas[index]!!.isCurrent = false
                }
            }
            this.adapter.notifyDataSetChanged()
        }

        binding.tvEnter.click {
            if (selected == -1) {
                showToast("请选择企业")
            } else {
                showLoading()
                // Sends the chosen company's customerId with the token from the passed-in
                // UserData.
                mViewModel.changeCompany(this.adapter.data[selected].customerId.toString(), userData?.token.toString())
            }
        }
        mViewModel.mChangeCompanyLiveData.observe(this) {
            dismissLoading()
            // A null data value means the request failed, so its error message is shown. A blank
            // token ends handling quietly, with loading already dismissed.
            if (it.data == null) {
                showToast(it.errorMsg ?: "")
                return@observe
            }
            val token = (it.data as FywResponse<UserData>).executeResult.token
            if (token.isNullOrBlank()) {
                return@observe
            }
            clearHomeClassify()


            val bean = (it.data as FywResponse<UserData>).executeResult

            // Merges the response into the existing UserData rather than replacing it, so the
            // customerList and other fields the response does not carry are kept.
            userData?.customerList?.get(selected)?.isCurrent = true
            userData?.employeeUserInfo = bean.employeeUserInfo
            userData?.employeeUserInfo?.currentCustomer = adapter.data[selected]
            userData?.token = bean.token
            userData?.employeeId = bean.employeeId
            userData?.userType = bean.userType
            userData?.companyId = bean.companyId
            userData?.expiration = bean.expiration
            UserInfoManager.getInstance().setUserData(userData!!, true)


            // Only on first login is MainActivity started. When switching, the screen just returns
            // 101 to its caller.
            if (!isLogin) {
                MainActivity.startActivity(this)
            }

            setResult(101)
            finish()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When any activity started from here returns 101, this screen passes 101 on and closes
        // too, so a chain of screens closes together.
        if (resultCode == 101) {
            MyLog(localClassName)

            setResult(101)
            finish()
        }
    }

    override fun providerVMClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login_company
    }

}
