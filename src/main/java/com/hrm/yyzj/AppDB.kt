/*
 * Top-level helpers that read and write the imported bean types through the DAOs of
 * SampleApplicationLike.daoSession. Every call uses safe calls, so when the session or a DAO is
 * null, writes do nothing and reads give null or an empty list. Login state is not read from these
 * tables and comes from UserInfoManager instead.
 */
package com.hrm.yyzj

import com.hrm.yyzj.model.bean.ClockLocationDB
import com.hrm.yyzj.model.bean.ClockTodayDB
import com.hrm.yyzj.model.bean.HomeClassifyBean
import com.hrm.yyzj.model.bean.PaymissionBean
import com.hrm.yyzj.model.bean.UserBean
import com.hrm.yyzj.util.UserInfoManager

fun getHomeClassifyListDB(): MutableList<HomeClassifyBean>? {
    return SampleApplicationLike.daoSession?.homeClassifyBeanDao?.loadAll()
}
fun addHomeClassify(homeClassifyBean: HomeClassifyBean){
    SampleApplicationLike.daoSession?.homeClassifyBeanDao?.save(homeClassifyBean)
}

fun updateHomeClassify(homeClassifyBean: HomeClassifyBean){
    SampleApplicationLike.daoSession?.homeClassifyBeanDao?.update(homeClassifyBean)
}

fun clearHomeClassify(){
    SampleApplicationLike.daoSession?.homeClassifyBeanDao?.deleteAll()
}

fun addUser(userBean: UserBean){
    SampleApplicationLike.daoSession?.userBeanDao?.save(userBean)
}

fun updateUser(userBean: UserBean){
    SampleApplicationLike.daoSession?.userBeanDao?.update(userBean)
}

/**
 * Only the first stored row is returned, so the table is read as holding a single user. The result
 * is null when the table is empty or the session is missing.
 */
fun getUserBean():UserBean?{
    val daoSession = SampleApplicationLike.daoSession
    val userList = daoSession?.userBeanDao?.loadAll()
    return if (userList.isNullOrEmpty()){
        null
    }else{
        userList.first()
    }
}

fun addPayPermisson(paymissionBean: PaymissionBean) {
    SampleApplicationLike.daoSession?.paymissionBeanDao?.save(paymissionBean)
}

fun updatePayPermisson(paymissionBean: PaymissionBean) {
    SampleApplicationLike.daoSession?.paymissionBeanDao?.update(paymissionBean)
}

/**
 * Null from the DAO chain is turned into an empty list here and in the two clock getters below, so
 * callers can iterate without a null check.
 */
fun getPayPermission():List<PaymissionBean>{
    val daoSession = SampleApplicationLike.daoSession
    val paypermLst = daoSession?.paymissionBeanDao?.loadAll()
    return if (paypermLst.isNullOrEmpty()){
        emptyList()
    }else{
        paypermLst
    }
}

fun isLogin(): Boolean {
    return UserInfoManager.instance.isLogin()
}

fun addClockToday(clockTodayDB: ClockTodayDB) {
    SampleApplicationLike.daoSession?.clockTodayDBDao?.save(clockTodayDB)
}

fun updateClockToday(clockTodayDB: ClockTodayDB) {
    SampleApplicationLike.daoSession?.clockTodayDBDao?.update(clockTodayDB)
}

/**
 * Unlike clearClockLocation, this deletes only the given entity, not the whole table.
 */
fun clearClockToday(clockTodayDB: ClockTodayDB) {
    SampleApplicationLike.daoSession?.clockTodayDBDao?.delete(clockTodayDB)
}

fun getClockTodayDB():List<ClockTodayDB>{
    val daoSession = SampleApplicationLike.daoSession
    val paypermLst = daoSession?.clockTodayDBDao?.loadAll()
    return if (paypermLst.isNullOrEmpty()){
        emptyList()
    }else{
        paypermLst
    }
}

fun addClockLocation(clockLocationDB: ClockLocationDB) {
    SampleApplicationLike.daoSession?.clockLocationDBDao?.save(clockLocationDB)
}

fun updateClockLocation(clockLocationDB: ClockLocationDB) {
    SampleApplicationLike.daoSession?.clockLocationDBDao?.update(clockLocationDB)
}

fun getClockLocationDB():List<ClockLocationDB>{
    val daoSession = SampleApplicationLike.daoSession
    val paypermLst = daoSession?.clockLocationDBDao?.loadAll()
    return if (paypermLst.isNullOrEmpty()){
        emptyList()
    }else{
        paypermLst
    }
}

fun clearClockLocation() {
    SampleApplicationLike.daoSession?.clockLocationDBDao?.deleteAll()
}

/*
 * Property forms of the getters above, for the callers that read them as values.
 */
val userBean: UserBean?
    @JvmName("userBeanValue") get() = getUserBean()

val homeClassifyListDB: MutableList<HomeClassifyBean>?
    @JvmName("homeClassifyListDBValue") get() = getHomeClassifyListDB()

val payPermission: List<PaymissionBean>
    @JvmName("payPermissionValue") get() = getPayPermission()
