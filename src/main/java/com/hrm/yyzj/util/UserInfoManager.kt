/*
 * Keeps the logged-in user's UserData as JSON under the key userinfo through UserSpUtil, with the
 * companion field userInfo as an in-memory copy. setUserData and loginOut write both the copy and
 * the stored JSON, and can post true or false on the login_in LiveEventBus channel. userData,
 * getToken and isLogin read them back.
 */
package com.hrm.yyzj.util

import android.text.TextUtils
import com.hrm.yyzj.model.bean.UserData
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.LazyThreadSafetyMode

class UserInfoManager {

    companion object {
        val instance: UserInfoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UserInfoManager() }

        /** Java-style form of instance, for the callers that use it. */
        @JvmName("instanceOf")
        fun getInstance(): UserInfoManager = instance

        /**
         * Lives in the companion, so every UserInfoManager instance shares this one cached copy.
         */
        var userInfo = UserData()
    }

    fun getToken(): String {
        val userData = UserSpUtil.getString("userinfo")
        if (!TextUtils.isEmpty(userData)) {
            val userInfo = GsonUtils.parseJsonWithGson(
                userData,
                UserData::class.java
            )
            return "${userInfo.token}"
        }
        return ""
    }

    /** Java-style form of userData, for the callers that use it. */
    @JvmName("userDataOf")
    fun getUserData(): UserData = userData

    val userData: UserData
        get() {
            val userInfoData =
                UserSpUtil.getString("userinfo")
            // The stored JSON is parsed again only while the cached copy has no current customer;
            // once a customer is present the cache is returned as is, so stored changes made
            // outside setUserData are not picked up.
            if (!TextUtils.isEmpty(userInfoData) && userInfo.employeeUserInfo?.currentCustomer == null) {
                userInfo = GsonUtils.parseJsonWithGson(userInfoData, UserData::class.java)
            }
            return userInfo
        }

    fun isLogin(): Boolean {
        val userInfoData = UserSpUtil.getString("userinfo")
        // Login state depends only on the stored string being non-blank, not on the cached copy.
        return !userInfoData.isNullOrBlank()
    }

    fun loginOut(notifyLogin: Boolean) {

        userInfo = UserData()
        // Clearing the stored string makes isLogin false and getToken return an empty string.
        UserSpUtil.setString("userinfo", "")
        if (notifyLogin) {
            LiveEventBus.get<Boolean>(
                "login_in",
                Boolean::class.java
            ).post(false)
        }
    }

    fun setUserData(userData: UserData, notifyLogin: Boolean = false) {

        userInfo = userData
        val userInfoGSon =
            GsonUtils.parseToJson(userData)
        UserSpUtil.setString("userinfo", userInfoGSon)
        if (notifyLogin) {
            LiveEventBus.get<Boolean>(
                "login_in",
                Boolean::class.java
            ).post(true)
        }
    }

}
