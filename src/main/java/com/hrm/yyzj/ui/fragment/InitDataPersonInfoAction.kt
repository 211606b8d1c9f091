/*
 * When invoked with a response holding data, it stores the entity in the cached user data, updates
 * the stored user, sets fm.personId and requests the device and clock info; otherwise it only
 * stops the refresh.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.addUser
import com.hrm.yyzj.getUserBean
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.UserBean
import com.hrm.yyzj.model.bean.PeronInfoEntity
import com.hrm.yyzj.util.UserInfoManager
import kotlin.jvm.functions.Function0

class InitDataPersonInfoAction(
    private val it: CommonUiBean<PeronInfoEntity>?,
    private val fm: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        if (it?.data != null) {
            UserInfoManager.getInstance().apply {
                // Reads the current user data, changes it and writes it back, so fields other than
                // peronInfoEntity keep their values.
                val userData = userData
                userData.peronInfoEntity = it.data
                setUserData(userData, false)
                // The salary, social and feedback screens read the ID number, employee id, name and company from the greenDAO user.
                addUser((getUserBean() ?: UserBean()).apply { idNumber = it.data.IDCard; employeeID = userData.employeeId; realName = it.data.Name
                    customerId = userData.employeeUserInfo?.currentCustomer?.customerId })
            }
            // personId must be set before the two requests below, which read it from fm.
            fm.personId = it.data.personID.toString()
            fm.mViewModel.getIsNormalDevice(
                fm.personId, fm.deviceName
            )
            fm.mViewModel.getDKCircleInfo(fm.personId, fm.deviceName) // 打卡 信息获取
        } else {
            fm.stopRefresh()
        }
    }

}
