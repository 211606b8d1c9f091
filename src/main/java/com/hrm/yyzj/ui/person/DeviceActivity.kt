/*
 * Shows which phone is the account's common device and lets the user bind the current phone in its
 * place. On open, getUseDevice requests the bound-device record, and the mDeviceUse observer fills
 * the views. Tapping tv_bind builds a confirmation text and opens showDeviceDialog. The dialog's
 * positive button calls bindDevice, and its result arrives in the mBindDevice observer. On success
 * that observer calls getUseDevice again, so the screen redraws from the server's new record.
 */
package com.hrm.yyzj.ui.person

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import com.ck.baseresoure.view.LoadingLayout
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.aliToken
import com.hrm.yyzj.setTitle
import com.hrm.yyzj.model.bean.UseDeviceBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import kotlinx.android.synthetic.main.activity_device.*

class DeviceActivity : BaseVMActivity<SelfViewModel>() {

    override fun initData() {
        super.initData()
        // Binding counts as successful only when data is exactly the string "true"; any other
        // value shows errorMsg and keeps the current display.
        mViewModel.mBindDevice.observe(this, Observer {
            if ("true" == it.data) {
                showToast("绑定设备成功")
                getUseDevice()
            } else {
                showToast(it.errorMsg)
            }
        })

        mViewModel.mDeviceUse.observe(this, Observer {
            // Every emission ends the Loading state that getUseDevice set, so a reply with null
            // data still leaves the loading screen.
            loadLayout.setStatus(LoadingLayout.Success)
            val d = it?.data as UseDeviceBean?

            if (d != null) {
                cl_recent.visibility = View.VISIBLE
                // When the record's deviceId equals aliToken, the record is shown in the
                // current-device slot with its sign and binding time, and the recent block and
                // bind button are hidden.
                if (d.deviceId == aliToken) {
                    cl_recent.visibility = View.GONE
                    tv_bind.visibility = View.GONE
                    tv_current_device_sign.visibility = View.VISIBLE
                    tv_current_device_time.visibility = View.VISIBLE
                    tv_current_device_name.text = d.phoneName
                    tv_current_device_type.text = "设备型号：${d.phoneType}"
                    tv_current_device_time.text ="绑定时间：${d.bindingTime}"
                } else {
                    cl_recent.visibility = View.VISIBLE
                    tv_bind.visibility = View.VISIBLE
                    // The dialog text is built only on tap, from the d captured at the last
                    // emission of this observer.
                    tv_bind.click {
                        val sV = "本账号已绑定常用设备 ${d.phoneName}，若频繁换绑，将会视为异常反馈给HR，是否要将 $deviceName 绑定为常用设备？"
                        val string = SpannableString(sV)
                        // Highlight the bound device name and this device's name
                        string.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.color_181B24
                                )
                            ), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Offsets follow the fixed prefix and d.phoneName. For example, with a
                        // phoneName of length 3 this span covers 10 to 14.
                        string.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.color_3c85ed
                                )
                            ), 10, d.phoneName.length + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // With a phoneName of length 3, this span covers 15 to 36.
                        string.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.color_181B24
                                )
                            ), d.phoneName.length + 12, d.phoneName.length + 10 + 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // With a phoneName of length 3, this span starts at 37 and ends at 38 plus
                        // deviceName.length.
                        string.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.color_3c85ed
                                )
                            ), d.phoneName.length + 10 + 24, d.phoneName.length + 11 + 24 + deviceName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // This span colours the last eight characters of the message, whatever the
                        // lengths of the names.
                        string.setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    R.color.color_181B24
                                )
                            ), sV.length - 8, sV.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        showDeviceDialog(string)
                    }

                    // In this case the current-device slot shows this phone's deviceName and
                    // Build.MODEL, and the recent block shows the other bound phone.
                    tv_current_device_sign.visibility = View.GONE
                    tv_current_device_time.visibility = View.GONE
                    tv_current_device_name.text = deviceName
                    tv_current_device_type.text = "设备型号：${Build.MODEL}"
                    tv_device_name.text = d.phoneName
                    tv_device_type.text = "设备型号：${d.phoneType}"
                    tv_device_time.text ="绑定时间：${d.bindingTime}"
                }

            } else {
                // With no bound record there is no recent device to show, so only this phone's
                // name and model appear, together with the bind button.
                cl_recent.visibility = View.GONE
                tv_current_device_sign.visibility = View.GONE
                tv_current_device_time.visibility = View.GONE
                tv_bind.visibility = View.VISIBLE
                tv_bind.click {
                    val sB = "是否要将本设备绑定为常用设备？之后若使用非常用设备打卡，将会反馈给HR。"
                    val string = SpannableString(sB)
                    string.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(
                                R.color.color_181B24
                            )
                        ), 0, sB.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    showDeviceDialog(string.toString())
                }
                tv_current_device_name.text = deviceName
                tv_current_device_type.text = "设备型号：${Build.MODEL}"
            }

        })

    }

    // Both branches of the mDeviceUse observer open this dialog. The negative button does nothing
    // beyond closing it.
    private fun showDeviceDialog(content: CharSequence) {
        BaseDialog.with(this).setTipMsg("常用设备绑定")
            .setContentMsg(
                content,
                3,
                intArrayOf(dp2px(this, 15), dp2px(this, 0), dp2px(this, 15), dp2px(this, 10)),
                false
            )
            .setNegativeMsg(
                "否"
            ) {}.setPositiveMsg(
                "是"
            ) {
                // The network is checked again when the user confirms, since the connection may
                // have dropped while the dialog was open.
                if (isNetworkAvailable(this)) {
                    // The reply comes back through mBindDevice, which then calls getUseDevice to
                    // refresh the screen.
                    mViewModel.bindDevice(personId, deviceName)
                } else {
                    showToast(R.string.network_error)
                }
            }.create()
            .show()
    }

    private fun getUseDevice() {
        if (isNetworkAvailable(this)) {
            // Loading is cleared only by the mDeviceUse observer, which sets Success.
            loadLayout.setStatus(LoadingLayout.Loading)
            mViewModel.getUseDeviceBean(personId)
        } else {
            // No_Network leaves the reload listener set in initView as the way to retry.
            loadLayout.setStatus(LoadingLayout.No_Network)
            showToast(R.string.network_error)
        }
    }

    override fun initView() {
        super.initView()
        tv_title.setTitle("设备管理")

        back.click {
            finish()
        }
        // The reload listener reruns the same fetch, so retrying after No_Network or a failure
        // follows the same path as the first load.
        loadLayout.setOnReloadListener {
            getUseDevice()
        }
        getUseDevice()
    }

    override fun providerVMClass(): Class<SelfViewModel> = SelfViewModel::class.java

    override fun getLayoutResId(): Int = R.layout.activity_device

}
