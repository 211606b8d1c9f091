/*
 * Holds app-wide constants in a companion object: string keys shared across the app, notification
 * channel ids and names, integer request codes, the page size, and the home category lists. Most
 * are read-only, but findSuspect and the four request codes from CARD to RECHARGE are var, so any
 * code can change them at runtime.
 */
package com.hrm.yyzj.util

open class Constants {
    companion object{
        var findSuspect = false
        val ISNOTIFYCLICKED = "ISNOTIFYCLICKED"
        val ALARMSERVICE = "ALARMSERVICE"
        val NOTIFICATIONCLICKRECEIVER ="NOTIFICATIONCLICKRECEIVER"
        val CHANNELID = "Fyw"
        val CHANNELNAME = "功能提醒" // 渠道名称
        val CHANNELID2 = "FywHoliday" // 渠道id
        val CHANNELNAME2 = "假期管理" // 渠道名称
        const val CHANGE_PWD_FINISH = "change_pwd_finish"
        const val LOGIN_FINISH = "login_in"
        const val LOGIN_EXIT = "login_exit"
        val developmentPhone = arrayListOf("13900000001")
        val TEST_PHONE = arrayListOf("测试用户","110101199001010000","13900000002")
        // 请求码
        var CARD = 1000
        var REAL = 1001
        var SUNING = 1002
        var RECHARGE = 1003
        const val PAGESIZE = 10
        const val REFRESHDETAIL = "REFRESHDETAIL"
        const val SHOWALARMDIALOG = "showalarmdialog"
        const val CHANGECLOCKDB = "changeclockdb"
        const val DELTREE = "deltree"
        const val STOPMUSIC = "stopmusic"
        const val POST_OUT_POSITION = "post_out_position"
        const val POST_OUT_POSITION_SUCCESS = "post_out_position_success"
        const val HOLIDAY_DETAIL_FINISH = "holiday_detail_finish"
        const val FINISH_WRITE_ORDER = "finish_write_order"
        const val HOLIDAY_DEL_PIC = "holiday_del_pic"
        const val CHANGESTATUS = "CHANGESTATUS"
        const val SAVE = "SAVE"
        const val UPLOAD = "upload"
        const val DELSEARCH = "delsearch"
        /**
         * CLOSE and OPEN are the strings "0" and "1", not integers, so comparisons must use
         * strings.
         */
        const val CLOSE = "0"
        const val OPEN = "1"
        const val DIVIDER_DAY = 12

        /**
         * This list is index-aligned with HOME_CATEGORY_ID: the name at position n belongs to id n
         * + 1. Both lists have five entries and must change together.
         */
        val HOME_CATEGORY_NAME = arrayListOf("首页","考勤假期","企业福利","社保公积金","行政管理")
        val HOME_CATEGORY_ID = arrayListOf(1,2,3,4,5)
        const val CATEGORY_TO_PB = 1100
        const val CATEGORY_TO_STA = 1101
        const val CATEGORY_TO_DK = 1102 // 跳转打卡
        const val CATEGORY_TO_SHOP = 1103 // 跳转商城
        const val CATEGORY_TO_TIJIAN = 1104 // 跳转体检
        const val CATEGORY_TO_BUSINESS_TIJIAN = 1105 // 跳转企业体检
        const val SCORE_ONREFRESH = "core_onrefresh"
        // 首页 -- 分类刷新
        const val HOME_CATEGORY_ONREFRESH = "home_category_onrefresh"
        // 首页 -- 列表单项Item点击事件传递
        const val LIST_CATEGORY_TO_ACTIVITY = "list_category_to_activity"
        const val PROVINCE = "PROVINCE"
        const val PROVINCEFINISHED = "PROVINCEFINISHED"
        const val SALARYCONFIRMCHANGE = "SALARYCONFIRMCHANGE"
    }
}
