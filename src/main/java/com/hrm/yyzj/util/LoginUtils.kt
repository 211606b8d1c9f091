/*
 * Opens the EChat chat screen: loginKf tags a ChatParamConfig with the given tag, packs the
 * current customer id, customer name and employee name from UserInfoManager into metadata through
 * EChatUtils.create2MetaData, and passes the config to EChatSDK.openEChatActivity.
 */
package com.hrm.yyzj.util

import android.content.Context
import com.echatsoft.echatsdk.core.EChatSDK
import com.echatsoft.echatsdk.model.ChatParamConfig
import com.echatsoft.echatsdk.utils.EChatUtils

class LoginUtils {

    companion object {
        fun loginKf(context: Context, tag: String) {
            val parmConfig = ChatParamConfig()
            parmConfig.echatTag = tag
            val userMap = HashMap<String, Any>()
            // Each value is a string template over a safe-call chain, so a missing employee,
            // customer or field is sent as the literal text null instead of being left out.
            userMap["uid"] = "${UserInfoManager.instance.userData.employeeUserInfo?.currentCustomer?.customerId}"
            userMap["wechat"] = "${UserInfoManager.instance.userData.employeeUserInfo?.currentCustomer?.customerName}"
            userMap["name"] = "${UserInfoManager.instance.userData.employeeUserInfo?.name}"
            parmConfig.metaData = EChatUtils.create2MetaData(userMap, "ECHAT_METADATA_KEY_PLACEHOLDER", "ECHAT_METADATA_SECRET_PLACEHOLDER")
            EChatSDK.openEChatActivity(
                context,//上下文
                parmConfig//参数设置
            )
        }
    }
}
