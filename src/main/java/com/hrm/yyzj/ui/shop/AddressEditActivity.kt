/*
 * Lets the user create or edit a delivery address, or change the address on an existing order, and
 * submits it through ScoreViewModel. initView reads the launching intent's flags, prefills the
 * form in edit mode, and wires the confirm button. The confirm button validates the fields, then
 * calls either changeOrderAddress or addAddressList. initData observes the results: the
 * order-change result closes the screen, while a saved address is either returned to the caller or
 * forwarded to OrderWriteActivity with the incoming product extras. The four region fields are
 * shared state, filled from the prefill or from the "PROVINCEFINISHED" event-bus message, and read
 * back when the request is built.
 */
package com.hrm.yyzj.ui.shop

import android.content.Intent
import android.view.View
import com.ck.baseresoure.view.SwitchView
import com.google.gson.Gson
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.databinding.ActivityAddEditAddressBinding
import com.hrm.yyzj.isPhone
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.model.bean.ProvinceBean
import com.hrm.yyzj.model.bean.SkuAttributeEntity
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.AddressFragment
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AddressEditActivity : BaseVMActivity<ScoreViewModel>() {

    lateinit var binding: ActivityAddEditAddressBinding
    /**
     * Set from the "isEdit" extra; when true the form is prefilled from the "address" extra and
     * the existing id is sent with the request.
     */
    var isEdit = false
    /**
     * Set from the "isEditOrder" extra; hides the default-address toggle and sends confirm to
     * changeOrderAddress with the "fyoOrderCode" extra instead of saving an address entry.
     */
    var isEditOrder = false
    /**
     * Stays empty for a new address; only edit mode fills it.
     */
    var addressId = ""
    /**
     * Assigned only in edit mode, so reading it in any other mode throws.
     */
    private lateinit var goodAddressBean: GoodAddressDetailEntity
    var addressFragment: AddressFragment? = null
    /**
     * The region parts are held separately because etAddress shows only their concatenation; these
     * fields, not that text, are what gets submitted.
     */
    var province = ""
    var city = ""
    var region = ""
    var town = ""
    /**
     * Filled on the first tap of the address field and reused afterwards, so the bundled JSON is
     * parsed at most once per screen.
     */
    var provinceData: MutableList<ProvinceBean> = mutableListOf()

    override fun initData() {
        super.initData()
        mViewModel.apply {
            // Both outcomes close the screen; only the toast depends on it.data.
            mChangeOrderAddressLiveData.observe(this@AddressEditActivity) {
                dismissLoading()
                if (it.data)
                    showToast("修改成功")
                else
                    showToast("修改失败")
                finish()
            }

            mUiAddAddress.observe(this@AddressEditActivity) {
                dismissLoading()
                // The error message and the data are checked independently, so a response carrying
                // both shows the toast and still proceeds.
                if (it.errorMsg != null) {
                    showToast(it.errorMsg)
                }
                if (it.data != null) {
                    // With "isList" true the saved address goes back to the caller with RESULT_OK;
                    // otherwise the flow continues in OrderWriteActivity.
                    if (intent.getBooleanExtra("isList", false)) {
                        val intent = Intent()
                        intent.putExtra("address", it.data)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        val intent =
                            Intent(this@AddressEditActivity, OrderWriteActivity::class.java)
                        // Relays the product extras the caller passed in, unchanged; absent string
                        // extras arrive as null and an absent price as 0.0.
                        intent.putExtra("name", this@AddressEditActivity.intent.getStringExtra("name"))
                        intent.putExtra("num", this@AddressEditActivity.intent.getStringExtra("num"))
                        intent.putExtra(
                            "attribute",
                            this@AddressEditActivity.intent.getParcelableArrayListExtra<SkuAttributeEntity>("attribute")
                        )
                        intent.putExtra(
                            "attributeStr",
                            this@AddressEditActivity.intent.getStringExtra("attributeStr")
                        )
                        intent.putExtra(
                            "price",
                            this@AddressEditActivity.intent.getDoubleExtra("price", 0.0)
                        )
                        intent.putExtra("url", this@AddressEditActivity.intent.getStringExtra("url"))
                        intent.putExtra("guid", this@AddressEditActivity.intent.getStringExtra("guid"))
                        intent.putExtra("type", this@AddressEditActivity.intent.getStringExtra("type"))
                        intent.putExtra(
                            "guidOrigin",
                            this@AddressEditActivity.intent.getStringExtra("guidOrigin")
                        )
                        intent.putExtra("address", it.data)
                        startActivity(intent)
                        finish()
                    }

                }
            }
        }

        // The payload is cast to a list of strings without a check, and indices 0 to 3 map to
        // province, city, region and town. Entries past index 3 are ignored. A three-item list
        // leaves town at its previous value, and that value is then still part of the shown text.
        LiveEventBus.get<Any>("PROVINCEFINISHED").observe(this) {
            val provinceArr = it as MutableList<String>
            if (provinceArr.isNotEmpty()) {
                for (i in 0 until provinceArr.size) {
                    when (i) {
                        0 -> {
                            province = provinceArr[i]
                        }
                        1 -> {
                            city = provinceArr[i]
                        }
                        2 -> {
                            region = provinceArr[i]
                        }
                        3 -> {
                            town = provinceArr[i]
                        }
                    }
                }
                binding.etAddress.text = province+city+region+town
            }
        }
    }

    override fun initView() {
        super.initView()
        // The non-null assertion means a missing binding throws here, before any view is set up.
        binding = bindVDB()!!
        isEdit = intent.getBooleanExtra("isEdit", false)
        isEditOrder = intent.getBooleanExtra("isEditOrder", false)
        if (isEdit) {
            binding.titleBar.tvTitle.text = "编辑地址"
        } else {
            binding.titleBar.tvTitle.text = "新增地址"
        }
        if (isEditOrder){
            binding.defaults.visibility = View.GONE
            binding.switchView.visibility = View.GONE
        }else{
            binding.defaults.visibility = View.VISIBLE
            binding.switchView.visibility = View.VISIBLE
        }
        if (isEdit) {
            // Edit mode requires a parcelable "address" extra; the assertion throws if it is
            // absent.
            goodAddressBean = intent.getParcelableExtra("address")!!
            binding.switchView.isOpened = goodAddressBean.isDefault
            addressId = goodAddressBean.id
            binding.etName.setText(goodAddressBean.name) //收货人 姓名
            binding.etContact.setText(goodAddressBean.phone) //收货人 联系方式
            binding.etAddress.setText(
                goodAddressBean.province + goodAddressBean.city + goodAddressBean.region + goodAddressBean.town
            )
            binding.etAddressDetail.setText(goodAddressBean.detailAddress) //收货人 详细地址
            // Copying the saved parts means an unchanged address is resubmitted as it was, and the
            // picker receives the current parts.
            province = goodAddressBean.province
            city = goodAddressBean.city
            region = goodAddressBean.region
            town = goodAddressBean.town
        }
        // The checks run in order and stop at the first failure with a toast; loading is shown
        // only after all of them pass.
        binding.btnConfirm.click {
            if (binding.etName.text.toString().isBlank()
            ) { //收货人姓名
                showToast("请填写收货人姓名")
                return@click
            }
            if (binding.etContact.text.toString().isBlank()
            ) { //收货人联系方式
                showToast("请填写收货人联系方式")
                return@click
            }
            // Runs after the blank check, so an empty field gets the fill-in message rather than
            // the format one.
            if (!isPhone(binding.etContact.text.toString())
            ) { //是否为正确手机号
                showToast("手机号格式不合法")
                return@click
            }
            // Checks the displayed text, not the four fields, so the check passes once any part
            // has been chosen.
            if (binding.etAddress.text.toString().isBlank()
            ) { // 省市区
                showToast("请选择省份、城市、区县")
                return@click
            }
            if (binding.etAddressDetail.text.toString().isBlank()
            ) { //收货人详细地址
                showToast("请填写详细街道地址")
                return@click
            }
            showLoading()
            if (isEditOrder){
                val jsonObject = JSONObject().apply {
                    put("personName", binding.etName.text.toString())
                    put("phone", binding.etContact.text.toString())
                    put("province", province)
                    put("city", city)
                    put("region", region)
                    put("town", town)
                    put("detailAddress", binding.etAddressDetail.text.toString())
                }
               val json = Gson().toJson(jsonObject)
                mViewModel.changeOrderAddress(
                    intent.getStringExtra("fyoOrderCode").toString(),
                    json
                    )
            }else{
                // employeeId comes from the logged-in user's data and isDefault from the current
                // switch state.
                val addressBean = GoodAddressDetailEntity(
                    city = city,
                    detailAddress = binding.etAddressDetail.text.toString(),
                    employeeId = UserInfoManager.getInstance().userData.employeeId.toString(),
                    id = addressId,
                    isDefault = binding.switchView.isOpened,
                    name = binding.etName.text.toString(),
                    phone = binding.etContact.text.toString(),
                    province = province,
                    region = region,
                    town = town
                )
                val jsonObject2 = JSONObject().apply {
                    put("id", addressId)
                    put("isDefault", binding.switchView.isOpened)
                    put("province", province)
                    put("city", city)
                    put("region", region)
                    put("town", town)
                    put("detailAddress", binding.etAddressDetail.text.toString())
                    put("name", binding.etName.text.toString())
                    put("phone", binding.etContact.text.toString())
                    put("employeeId", UserInfoManager.getInstance().userData.employeeId)
                }
                mViewModel.addAddressList(
                    addressBean
                )
            }
        }
        binding.titleBar.back.click {
            finish()
        }
        // Each toggle sets isOpened explicitly, and confirm reads that value as isDefault.
        binding.switchView.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                binding.switchView.isOpened = true
            }

            override fun toggleToOff(view: SwitchView?) {
                binding.switchView.isOpened = false
            }
        })

        binding.etAddress.click {
            // On the first tap the bundled "pcas-code.json" is parsed on the IO dispatcher before
            // the picker opens; later taps reuse provinceData directly.
            if (provinceData.isEmpty()){
                showLoading()
                // Loading is dismissed and the dialog is shown only after the IO block returns, so
                // the picker never opens with an empty list.
                launch {
                    withContext(Dispatchers.IO) {
                        val json = GsonUtils.getJson("pcas-code.json", this@AddressEditActivity)
                        provinceData.addAll(
                            GsonUtils.parseJsonToList(json, ProvinceBean::class.java)!!
                        )
                    }
                    dismissLoading()
                    // Each open builds a new AddressFragment that receives the current four parts
                    // and the shared provinceData list.
                    addressFragment =
                        AddressFragment(
                            province,
                            city,
                            region,
                            town,
                            provinceData
                        )
                    addressFragment?.show(supportFragmentManager, "address")
                }
            }else{
                addressFragment =
                    AddressFragment(
                        province,
                        city,
                        region,
                        town,
                        provinceData
                    )
                addressFragment?.show(supportFragmentManager, "address")
            }

        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_edit_address
    }

    /**
     * Tells the base class which ViewModel class to use; the mViewModel calls in this class depend
     * on it being ScoreViewModel.
     */
    override fun providerVMClass(): Class<ScoreViewModel> = ScoreViewModel::class.java

}
