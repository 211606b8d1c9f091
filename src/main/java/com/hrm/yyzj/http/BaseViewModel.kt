/*
 * Runs the app's server requests for attendance clocking, alarms, messages, app updates, the shop,
 * addresses, orders and file download, and hands each outcome to screens through LiveData fields.
 * Most public methods build a CommonUiBean or model object and start a coroutine through launch.
 * Inside, they call ServerRepository through safeApiCall, which runs the request on the IO
 * dispatcher and turns an HttpException into FywResult.Error. Back on the main thread they fill
 * data or errorMsg and assign the holder to one field. launch sets mFinished to true when the
 * coroutine ends, whether it succeeded or threw, while launchOnUI skips that step. downloadFile
 * reports through callbacks instead of fields, and several methods hand their holder to loader
 * functions such as dkCircleInfoLoader, classifyListLoader and orderListLoad.
 */
package com.hrm.yyzj.http

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.bugly.crashreport.CrashReport
import com.hrm.yyzj.getAliToken
import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.ClockItemBean
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.DKCircleInfo
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.model.bean.EmployeeUserInfo
import com.hrm.yyzj.model.bean.FestivalItemBean
import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.GoodAddressBean
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.model.bean.MessageDetailEntity
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.model.bean.OrderDetailBean
import com.hrm.yyzj.model.bean.OrderListItemBean
import com.hrm.yyzj.model.bean.OrderStatisticItemBean
import com.hrm.yyzj.model.bean.PeronInfoEntity
import com.hrm.yyzj.model.bean.PopHomeBean
import com.hrm.yyzj.model.bean.ProductDetailBean
import com.hrm.yyzj.model.bean.ProductItemBean
import com.hrm.yyzj.model.bean.ScoreDetailBean
import com.hrm.yyzj.model.bean.Shop8TopDataEntity
import com.hrm.yyzj.model.bean.ShopHomeBean
import com.hrm.yyzj.model.bean.ShopHomeComponentBean
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.model.bean.TodayClockBean
import com.hrm.yyzj.model.bean.UpdateInfoBean
import com.hrm.yyzj.model.bean.UseDeviceBean
import com.hrm.yyzj.model.bean.UserData
import com.hrm.yyzj.ui.base.SingleLiveEvent
import com.hrm.yyzj.ui.dk.DkViewModel
import com.hrm.yyzj.util.GsonUtils
import com.hrm.yyzj.util.UserInfoManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import okhttp3.RequestBody
import okhttp3.ResponseBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Open, so feature view models can inherit every result field and request method declared here;
 * the LiveData fields are public so screens observe the ones they need.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {
    /**
     * Receives the HttpException from changeMsgStatus and getFestivalLists; the other request
     * methods put their error text into their own result holder instead.
     */
    val mException = SingleLiveEvent<Throwable>()
    /**
     * Set to true in the finally step of launch, so it fires once per coroutine started through
     * launch, on success and on failure alike; coroutines from launchOnUI or downloadFile never
     * set it.
     */
    val mFinished = SingleLiveEvent<Boolean>()
    val toast = MutableLiveData<String>()
    /**
     * Points at the ServerRepository object itself; methods reach it through this field, through
     * ServerRepository directly, or through its dkRep and authRep members.
     */
    val serverRepository = ServerRepository
    /**
     * Shortcut to ServerRepository.authRep, used by the festival and update queries.
     */
    val authRep = ServerRepository.authRep

    /**
     * Starts block on viewModelScope with no try or finally around it, so an exception goes
     * straight to the scope and mFinished is not posted.
     */
    private fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            block()
        }
    }

    //绑定设备号
    val mBindDevice by lazy { MutableLiveData<CommonUiBean<String>>() }

    //绑定推送token
    val bindPushDeviceLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }

    //查询设备是否被使用
    val mDeviceUse by lazy { MutableLiveData<CommonUiBean<UseDeviceBean>>() }

    //账号里的切换公司
    val mChangeCompanyLiveData by lazy { SingleLiveEvent<CommonUiBean<FywResponse<UserData>>>() }

    //查询Tag
    val mDKCircleInfo = MutableLiveData<CommonUiBean<DKCircleInfo>>()

    //查询打卡排班
    val mDkPbModel by lazy { MutableLiveData<DkViewModel.DkPbModel>() }

    //查询打卡人员信息
    val mClockPersonLiveData by lazy { SingleLiveEvent<CommonUiBean<PeronInfoEntity>>() }

    //外勤打卡
    val mOutQinModel by lazy { MutableLiveData<CommonUiBean<StatusDKBean>>() }

    //考勤
    val mNeiQinModel by lazy { MutableLiveData<CommonUiBean<StatusDKBean>>() }

    //查询闹钟列表
    val mAlarmClockModel by lazy { MutableLiveData<CommonUiBean<List<ClockItemBean>>>() }

    //设置闹钟信息
    val mAlarmChangeModel by lazy { MutableLiveData<DkViewModel.AlarmChangeModel>() }

    //删除闹钟
    val mAlarmDelModel by lazy { MutableLiveData<DkViewModel.AlarmChangeModel>() }

    //添加闹钟
    val mAlarmAddModel by lazy { MutableLiveData<DkViewModel.AlarmChangeModel>() }

    //修改闹钟
    val mAlarmModifyModel by lazy { MutableLiveData<DkViewModel.AlarmChangeModel>() }

    //日历(含有日期统计查询)
    val mCalendarModelWithStatics by lazy { MutableLiveData<DkViewModel.DKTjModel>() }

    //日历
    val mCalendarModel by lazy { MutableLiveData<CommonUiBean<List<DkTjCalendarBean>>>() }

    //查询当天考勤
    val mTodayClockBean by lazy { MutableLiveData<CommonUiBean<List<TodayClockBean>>>() }

    //查询日考勤
    val mDayTjModel by lazy { MutableLiveData<DkViewModel.DayTjModel>() }

    //查询是否正常设备
    val mNormalDeviceBean by lazy { MutableLiveData<CommonUiBean<String>>() }

    //修改消息已读
    val mMsgChange by lazy { SingleLiveEvent<CommonUiBean<String>>() }

    //查询节日列表
    val mFestivalListData = MutableLiveData<CommonUiBean<List<FestivalItemBean>>>()

    //检查更新
    val mUpdateInfoLiveData by lazy { MutableLiveData<CommonUiBean<UpdateInfoBean>>() }

    //历史包
    val mUpdateHistoryLiveData = MutableLiveData<CommonUiBean<List<UpdateInfoBean>>>()

    //注销
    val mLoginOutLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }

    //注销账号
    val mAccountWriteOffLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }

    //首页商店列表热门
    val mShopTop8LiveData by lazy { SingleLiveEvent<CommonUiBean<List<Shop8TopDataEntity>>>() }

    //推荐
    val mYdPicLiveData by lazy { SingleLiveEvent<CommonUiBean<List<ShopHomeComponentBean>>>() }

    //栋梁
    val mUiFloorList by lazy { MutableLiveData<CommonUiBean<ShopHomeBean>>() }

    //商店banner
    val mShopBannerLiveData by lazy { SingleLiveEvent<CommonUiBean<List<BannerBean>>>() }

    //首页banner
    val mHomeBannerLiveData by lazy { SingleLiveEvent<CommonUiBean<List<BannerBean>>>() }

    //商品详情
    val mUiProductDetail by lazy { SingleLiveEvent<CommonUiBean<ProductDetailBean>>() }

    //商品列表
    val mUiProductList by lazy { SingleLiveEvent<CommonUiBean<List<ProductItemBean>>>() }

    /**
     * 办卡提交监听
     */
    val mCommitCardLiveData by lazy { SingleLiveEvent<CommonUiBean<HttpException>>() }

    /**
     * 提交材料
     */
    val mCommitMaterialLiveData by lazy { SingleLiveEvent<CommonUiBean<HttpException>>() }

    /**
     * 积分信息
     */
    val mScoreDetailBean by lazy { SingleLiveEvent<CommonUiBean<ScoreDetailBean>>() }

    /**
     * 查询地址列表
     */
    val mGoodAddressLiveData by lazy { SingleLiveEvent<CommonUiBean<ArrayList<GoodAddressDetailEntity>>>() }

    /**
     * 添加地址
     */
    val mUiAddAddress by lazy { SingleLiveEvent<CommonUiBean<GoodAddressDetailEntity>>() }

    /**
     * 删除地址
     */
    val mDelAddressLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }

    /**
     * 分类 一级分类
     */
    val mFirstClassifyBean by lazy { SingleLiveEvent<CommonUiBean<List<FirstClassifyBean>>>() }

    /**
     * 分类 二级分类
     */
    val mSecondClassifyLiveData by lazy { SingleLiveEvent<CommonUiBean<List<FirstClassifyBean>>>() }

    /**
     * 上传文件
     */
    val mUploadFileLiveData by lazy { SingleLiveEvent<CommonUiBean<String>>() }

    /**
     * 上传头像
     */
    val mSetAvatarLiveData by lazy { SingleLiveEvent<CommonUiBean<String>>() }

    /**
     * 验证码获取
     */
    val mGetCodeLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }
    /**
     * Filled by checkCode: data is the server's isSuccess flag and errorMsg the server's msg, or
     * the HttpException text on failure.
     */
    val mCheckCodeLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }
    /**
     * Filled by getPhoneCode the same way as mCheckCodeLiveData.
     */
    val mGetPhoneCodeLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }

    /**
     * 消息列表
     */
    val mMessageListLiveData by lazy { SingleLiveEvent<CommonUiBean<FywResponse<List<MsgItemEntity>>>>() }
    /**
     * Filled by getUnReadCount with the unread count, taken from executeResult or from count when
     * executeResult is null.
     */
    val mUnReadMsgLiveData by lazy { SingleLiveEvent<CommonUiBean<Int>>() }
    /**
     * Filled by getMsgById with the message detail, or errorMsg on failure.
     */
    val mMessageDetailLiveData by lazy { SingleLiveEvent<CommonUiBean<MessageDetailEntity>>() }

    //查询地址，商品有没有价格
    val mGoodAddressPriceBean by lazy { SingleLiveEvent<HttpException>() }
    /**
     * Set by checkPayPwd to an HttpException carrying the server's code and msg on success, or to
     * the request's own exception on failure.
     */
    val mcheckPayPwd by lazy { MutableLiveData<HttpException>() }
    /**
     * Set by setPayPwd: true when the request returned, false when it failed with an
     * HttpException.
     */
    val msetPayPassword by lazy { MutableLiveData<Boolean>() }
    //判断是否需要设置密码
    val mHasPwdLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }

    /**
     * 取消订单
     */
    val mCancleOrder by lazy { MutableLiveData<CommonUiBean<Any>>() }

    /**
     * 查询列表
     */
    val mOrderListLiveData by lazy { SingleLiveEvent<CommonUiBean<FywResponse<List<OrderListItemBean>>>>() }

    /**
     * 订单各状态数量查询
     */
    val mOrderStatisticList by lazy { SingleLiveEvent<CommonUiBean<OrderStatisticItemBean>>() }
    /**
     * Filled by getOrderAddress; on success errorMsg carries the fyoOrderCode the caller passed
     * in, not an error.
     */
    val mOrderAddressLiveData by lazy { SingleLiveEvent<CommonUiBean<GoodAddressBean>>() }
    /**
     * Filled by changeOrderAddress with the server's isSuccess flag, or errorMsg on failure.
     */
    val mChangeOrderAddressLiveData by lazy { SingleLiveEvent<CommonUiBean<Boolean>>() }

    /**
     * Set only when getOrderDetail succeeds; a failed request leaves the previous value in place
     * and posts nothing.
     */
    val mOrderDetail by lazy { MutableLiveData<OrderDetailBean>() }

    /**
     * 判断api是否成功
     */
    fun isApiSuccess(api: (FywResult<Any>) -> Boolean): Boolean {
        return (api as Any) is FywResult.Success<*>
    }

    /**
     * 协程接口调用
     */
    suspend fun <T : Any> safeApiCall(
        call: suspend () -> T,
        errorMsg: String = "操作失败"
    ): FywResult<T> {
        // The errorMsg parameter is not read in this body; the Error result carries the exception
        // itself, and callers read message, httpErrorMsg or httpErrorCode from it.
        return try {
            // withContext runs the request on the IO dispatcher and resumes on the caller's
            // dispatcher, so code after safeApiCall in a viewModelScope coroutine is back on the
            // main thread and may set LiveData.value directly.
            val response = withContext(Dispatchers.IO) { call() }
            FywResult.Success(response)
        } catch (e: HttpException) {
            // Only an HttpException becomes Error; any other exception leaves safeApiCall and
            // reaches the surrounding launch, which rethrows it after posting mFinished.
            FywResult.Error(e)
        }
    }

    /**
     * The same call for callers that pass the request as a trailing lambda.
     */
    suspend fun <T : Any> safeApiCall(call: suspend () -> T): FywResult<T> = safeApiCall(call, "操作失败")

    /**
     * Returns api unchanged; it does not call it.
     */
    fun aa(api: suspend () -> FywResult<ResponseBody>): suspend () -> FywResult<ResponseBody> {
        return api
    }

    /**
     * Runs tryBlock inside coroutineScope, so the call waits for any child coroutines tryBlock
     * starts, and a failure in one of them arrives at the catch below.
     */
    private suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptions: Boolean
    ) {
        coroutineScope {
            try {
                tryBlock()
            } catch (e: Throwable) {
                // A CancellationException is rethrown untouched unless
                // handleCancellationExceptions is true; every other Throwable goes to catchBlock.
                if (e !is CancellationException || handleCancellationExceptions) {
                    catchBlock(e)
                } else {
                    throw e
                }
            } finally {
                // Runs after the try and after the catch, including when the catch rethrows, so
                // cleanup such as posting mFinished is not skipped.
                finallyBlock()
            }

        }
    }

    /**
     * Because the catch block rethrows, a failure is not swallowed: the coroutine still ends with
     * that exception in viewModelScope, but only after mFinished is set; passing true routes a
     * cancellation through the same rethrow.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            tryCatch(block, {
                throw it
            }, {
                // Screens stop their refresh spinner on this, after success or failure.
                mFinished.value = true
            }, true)
        }
    }

    /**
     * The JSON text of a request's fields: a JSONObject or a map as JSON, a plain value as itself.
     */
    private fun getEncode(obj: Any): String = if (obj is Map<*, *>) JSONObject(obj).toString() else obj.toString()

    /**
     * Starts block in this scope; the view model scope runs it on the main thread.
     */
    fun CoroutineScope.launchUI(block: suspend CoroutineScope.() -> Unit) = this.launch { block() }

    /**
     * Reports a failed request to the crash service: what was asked, where, and the result.
     */
    fun uploadCatchError(url: String, tag: String, result: Any?) {
        // The Throwable is built here, so its stack trace points at this call; for tag "bind", url
        // "/device" and a null result the message reads "bind /device null".
        CrashReport.postCatchedException(Throwable("$tag $url $result"))
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels any request still running in viewModelScope once the view model is cleared,
        // after the base class has done its own cleanup.
        viewModelScope.cancel()
    }

    //绑定设备号
    fun bindDevice(personID: String, deviceName: String) {
        // The JSON body is built before the coroutine starts, so Build.MODEL and the push token
        // are read at call time; deviceId is the toString() of getAliToken().
        val obj = JSONObject()
        obj.put("personID", personID)
        obj.put("phoneType", Build.MODEL)
        obj.put("phoneName", deviceName)
        obj.put("deviceId", getAliToken().toString())
        val mode = CommonUiBean<String>()
        // mode is created once per call and captured by the coroutine, so each call posts a fresh
        // holder.
        launch {
            val response =
                safeApiCall({ ServerRepository.dkRep.bindDevice(getEncode(obj)) })
            // On failure data stays unset and errorMsg holds the exception's message, so observers
            // can tell the two outcomes apart by which field is filled.
            if (response is FywResult.Success) {
                // The body text is passed on as it came ("true" when the device was bound).
                // errorMsg stays null on this path.
                mode.data = response.data.string()
            } else if (response is FywResult.Error) {
                val errorMsg = response.exception.message
                mode.errorMsg = errorMsg
            }
            mBindDevice.value = mode
        }
    }

    /**
     * isPreView defaults to false and is passed straight to authRep.bindDevice together with the
     * push token text.
     */
    fun bindPushToken(isPreView: Boolean = false) {
        val mode = CommonUiBean<Boolean>()
        launch {
            val response = safeApiCall({
                ServerRepository.authRep.bindDevice(
                    aliToken = getAliToken().toString(),
                    isPreView = isPreView
                )
            })
            if (response is FywResult.Success) {
                // data is the server's isSuccess flag, so a request that returned but was refused
                // posts false rather than an errorMsg.
                mode.data = response.data.isSuccess
            } else if (response is FywResult.Error) {
                val errorMsg = response.exception.message
                mode.errorMsg = errorMsg
            }
            bindPushDeviceLiveData.value = mode
        }
    }

    //查询设备是否被使用
    fun getUseDeviceBean(personID: String) {
        // Same shape as bindDevice, posting to mDeviceUse with the returned UseDeviceBean as data.
        val mode = CommonUiBean<UseDeviceBean>()
        launch {
            val response = safeApiCall({
                // getEncode leaves a plain String as it is, so the bare personID is sent, not a
                // JSON object.
                ServerRepository.dkRep.getDeviceUse(getEncode(personID))
            })
            if (response is FywResult.Success) {
                val bean = response.data
                mode.data = bean
            } else if (response is FywResult.Error) {
                val errorMsg = response.exception.message
                mode.errorMsg = errorMsg
            }
            mDeviceUse.value = mode
        }
    }

    //更换公司
    fun changeCompany(customerId: String, token: String) {
        val mode = CommonUiBean<FywResponse<UserData>>()
        launch {
            // The holder and token go to changeCompanyAndPost, which receives everything it needs
            // to fill and post the result; this method only starts the coroutine.
            changeCompanyAndPost(customerId, mode, token)
        }
    }

    /**
     * 获取Tag信息
     */
    fun getDKCircleInfo(personID: String, deviceName: String, isPreView: Boolean = false) {
        val mode = CommonUiBean<DKCircleInfo>()
        // Started through launchOnUI, so unlike most methods here this request does not post
        // mFinished when it ends.
        launchOnUI {
            dkCircleInfoLoader(personID, deviceName, mode, isPreView)
        }
    }

    //查询打卡排班
    fun getDkPb(time: String, personID: String) {
        // The model is built before the coroutine and filled in place: mDkPbBean on success,
        // errorMsg on failure.
        val bean = DkViewModel.DkPbModel(true, null, null)
        launch {
            val response = safeApiCall({ ServerRepository.dkRep.getDKPairangServer(time, personID) })
            if (response is FywResult.Success) {
                bean.mDkPbBean = response.data
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.message
            }
            mDkPbModel.value = bean
        }
    }

    //查询打卡人员信息
    fun getPersonInfo() {
        val bean = CommonUiBean<PeronInfoEntity>()
        launch {
            val tmp = HashMap<String, String>()
            // Read inside the coroutine, so the values are those current when it runs, not when
            // getPersonInfo was called.
            val employeeUserInfo: EmployeeUserInfo? =
                UserInfoManager.instance.userData.employeeUserInfo
            // A null employeeUserInfo or mobile becomes the text "null", because toString() on a
            // null reference returns that text.
            tmp["phoneCode"] = employeeUserInfo?.mobile.toString()
            tmp["AsscessToken"] = UserInfoManager.instance.getToken()
            val response = safeApiCall({ ServerRepository.dkRep.getClockPersonInfo(tmp) })
            if (response is FywResult.Success) {
                bean.data = response.data.executeResult
            } else if (response is FywResult.Error) {
                // Reports httpErrorMsg, while outClock and several alarm methods report the
                // exception's message instead.
                bean.errorMsg = response.exception.httpErrorMsg
            }
            mClockPersonLiveData.value = bean
        }
    }

    //外勤打卡
    fun outClock(body: RequestBody) {
        launch {
            // The holder is built inside the coroutine, so each call posts its own; body is sent
            // unchanged.
            val bean = CommonUiBean<StatusDKBean>()
            val response =
                safeApiCall({ ServerRepository.dkRep.clockOutNetworkNormal(body) })
            if (response is FywResult.Success) {
                bean.data = response.data
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.message
            }
            mOutQinModel.value = bean
        }
    }


    //围栏打卡
    fun neiQinClock(
        personID: String, siteName: String?, gpsOut: Boolean, latitude: Double,
        longitude: Double, time: String, deviceName: String, signSetId: Int = 0
    ) {
        // Shared by reference with the coroutine below and posted once, after the request returns.
        val ref = CommonUiBean<StatusDKBean>()
        launch {
            val tmp = HashMap<String, String>()
            tmp["personID"] = personID
            // A null siteName is sent as the text "null".
            tmp["employeeId"] = siteName.toString()
            tmp["deviceCode"] = deviceName
            // Every field is sent as text: gpsOut true becomes "true", latitude 31.25 becomes
            // "31.25", and the default signSetId 0 becomes "0".
            tmp["gpsOut"] = gpsOut.toString()
            tmp["latitude"] = latitude.toString()
            tmp["longitude"] = longitude.toString()
            tmp["time"] = time
            tmp["signSetId"] = signSetId.toString()
            val response =
                safeApiCall({ ServerRepository.dkRep.clockOutInnerNormal(getEncode(tmp)) })
            if (response is FywResult.Success) {
                val bean = response.data
                ref.data = bean
            } else if (response is FywResult.Error) {
                ref.errorMsg = response.exception.message
            }
            mNeiQinModel.value = ref
        }
    }

    //查询闹钟列表
    fun getAlarmList(personID: String) {
        // Failures report httpErrorMsg; success posts the returned list as it came.
        val bean = CommonUiBean<List<ClockItemBean>>()
        launch {
            val response = safeApiCall({ ServerRepository.dkRep.getClockAlarmMine(personID) })
            if (response is FywResult.Success) {
                val tmp = response.data
                bean.data = tmp
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.httpErrorMsg
            }
            mAlarmClockModel.value = bean
        }
    }

    /**
     * 更改闹钟
     */
    fun modifyAlarm(clockTimeID: Int, hour: Int, minites: Int, type: String?) {
        // The model is built outside the coroutine and filled in place before being posted to
        // mAlarmModifyModel.
        val bean = DkViewModel.AlarmChangeModel(true, null, null)
        launch {
            val jsonObject = JSONObject()
            jsonObject.put("clockTimeID", clockTimeID)
            jsonObject.put("hour", hour)
            // The minites parameter is sent under the key "minute", matching the key used by
            // addAlarm.
            jsonObject.put("minute", minites)
            jsonObject.put("weekdays", type)
            val response =
                safeApiCall({ ServerRepository.dkRep.setAlarmChange(getEncode(jsonObject)) })
            // showDialog is cleared right after the request returns, before the branch, so
            // observers receive false on both outcomes.
            bean.showDialog = false
            if (response is FywResult.Success) {
                bean.mData = response.data
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.message
            }
            mAlarmModifyModel.value = bean
        }
    }

    /**
     * 开关闹钟
     */
    fun switchAlarm(id: Int) {
        val bean = DkViewModel.AlarmChangeModel(true, null, null)
        launch {
            val response =
                safeApiCall({ ServerRepository.dkRep.setAlarmSwitch(id) })
            if (response is FywResult.Success) {
                val bean2 = response.data
                // The returned bean's statusCode is overwritten with the alarm id, so observers
                // receive the id of the alarm that was switched in that field.
                bean2.statusCode = id
                bean.mData = bean2
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.message
            }
            // Cleared after the branch here, with the same effect as in modifyAlarm: the posted
            // model always has showDialog false.
            bean.showDialog = false
            mAlarmChangeModel.value = bean
        }
    }

    //移除闹钟
    fun delAlarm(id: Int) {
        // Failures report httpErrorMsg; the model is posted to mAlarmDelModel with showDialog
        // cleared.
        val bean = DkViewModel.AlarmChangeModel(true, null, null)
        launch {
            val response =
                safeApiCall({ ServerRepository.dkRep.setAlarmDel(id) })
            if (response is FywResult.Success) {
                bean.mData = response.data
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.httpErrorMsg
            }
            bean.showDialog = false
            mAlarmDelModel.value = bean
        }
    }

    //添加闹钟
    fun addAlarm(personID: String, hour: Int, minite: Int, week: String) {
        val mode = DkViewModel.AlarmChangeModel(true, null, null)
        launch {
            val param = JSONObject()
            param.put("hour", hour)
            param.put("minute", minite)
            param.put("personID", personID)
            param.put("weekdays", week)
            // param is passed as a JSONObject directly, not through getEncode as in modifyAlarm.
            val response = safeApiCall({ ServerRepository.dkRep.setAlarmAdd(param) })
            mode.showDialog = false
            if (response is FywResult.Success) {
                mode.mData = response.data
            } else if (response is FywResult.Error) {
                mode.errorMsg = response.exception.message
            }
            mAlarmModifyModel.value = mode
        }
    }

    //查询当天考勤
    fun getTodayBean(personID: String) {
        // Posts the list of today's clock records, or the exception message, to mTodayClockBean.
        val bean = CommonUiBean<List<TodayClockBean>>()
        launch {
            val response =
                safeApiCall({ ServerRepository.dkRep.getTodayDKClockDetail(personID) })
            if (response is FywResult.Success) {
                val tmp = response.data
                bean.data = tmp
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.message
            }
            mTodayClockBean.value = bean
        }
    }

    //查询日历
    fun getCalendar(time: String, personID: String) {
        val bean = CommonUiBean<List<DkTjCalendarBean>>()
        launch {
            val response =
                safeApiCall({ ServerRepository.dkRep.getCalendarList(personID, time) })
            if (response is FywResult.Success) {
                val tmp = response.data
                bean.data = tmp
            } else if (response is FywResult.Error) {
                bean.errorMsg = response.exception.message
            }
            mCalendarModel.value = bean
        }
    }

    fun getCalendarWithStatics(time: String, personID: String) {
        launch {
            // Passes the coroutine's own scope, so any work calendarWithStatics starts in it
            // belongs to this coroutine and counts toward the wait before mFinished is set.
            calendarWithStatics(this, time, personID)
        }
    }

    //查询日考勤
    fun getDayTj(time: String, personID: String) {
        val bean = DkViewModel.DayTjModel(true, null, null)
        launch {
            // The model is built before the coroutine and handed to dayTjLoader together with
            // personID and time.
            dayTjLoader(personID, time, bean)
        }
    }

    //获取是否为正常使用的设备
    fun getIsNormalDevice(personID: String, deviceName: String) {
        val bean = CommonUiBean<String>()
        launch {
            // The holder is created per call and handed to fetchIsNormalDevice with personID and
            // deviceName.
            fetchIsNormalDevice(personID, deviceName, bean)
        }
    }

    //消息标记
    fun changeMsgStatus(id: String) {
        val mode = CommonUiBean<String>()
        // Started through launchOnUI, so no mFinished is posted for this request.
        launchOnUI {
            val result =
                safeApiCall({ ServerRepository.authRep.changeMsgStatus(id) })
            if (result is FywResult.Success) {
                // data is set to id only when the server reports success; a refused request posts
                // a holder with null data and no errorMsg.
                if (result.data.isSuccess) {
                    mode.data = id
                }
            } else if (result is FywResult.Error) {
                // On failure the exception goes to mException, and mMsgChange still receives the
                // holder with null data right after.
                mException.value = result.exception
            }
            mMsgChange.value = mode
        }
    }


    //查询节日列表
    fun getFestivalLists() {
        val bean = CommonUiBean<List<FestivalItemBean>>()
        launchOnUI {
            // Passes an empty errorMsg; safeApiCall does not read it, so the effect matches the
            // one-argument form.
            val result = safeApiCall({ authRep.getFestivalLists() }, "")
            if (result is FywResult.Success) {
                bean.data = result.data
            } else if (result is FywResult.Error) {
                mException.value = result.exception
            }
            mFestivalListData.value = bean
        }
    }

    /**
     * 获取最新更新信息
     */
    fun getUpdateInfo(versionName: String) {
        val result = CommonUiBean<UpdateInfoBean>()
        launchOnUI {
            val response = safeApiCall({ authRep.getUpdateInfo(versionName) })
            if (response is FywResult.Success) {
                // On success data is the executeResult of the server's response; started through
                // launchOnUI, so no mFinished.
                result.data = response.data.executeResult
            } else if (response is FywResult.Error) {
                result.errorMsg = response.exception.httpErrorMsg
            }
            mUpdateInfoLiveData.value = result
        }
    }
    /**
     * 获取历史更新信息
     */
    fun getHistoryInfo(pageIndex: Int) {
        // pageIndex goes straight to authRep.getHistoryInfo; the holder is posted to
        // mUpdateHistoryLiveData with the page's list or httpErrorMsg.
        val result = CommonUiBean<List<UpdateInfoBean>>()
        launchOnUI {
            val response =
                safeApiCall({ authRep.getHistoryInfo(pageIndex) }, "")
            if (response is FywResult.Success) {
                result.data = response.data.executeResult
            } else if (response is FywResult.Error) {
                result.errorMsg = response.exception.httpErrorMsg
            }
            mUpdateHistoryLiveData.value = result
        }
    }

    //退出登录
    fun loginOut() {
        val mode = CommonUiBean<Boolean>()
        launch {
            // data is the server's executeResult for the logout request, or errorMsg holds
            // httpErrorMsg on failure.
            val result = safeApiCall({ serverRepository.loginOut() })
            if (result is FywResult.Success) {
                mode.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                mode.errorMsg = result.exception.httpErrorMsg
            }
            mLoginOutLiveData.value = mode
        }
    }

    fun accountWriteOff() {
        val mode = CommonUiBean<Boolean>()
        launch {
            val map = HashMap<String, String>()
            val result = safeApiCall({ serverRepository.accountWriteOff() })
            if (result is FywResult.Success) {
                mode.data = result.data.executeResult
                // errorMsg carries the server's msg even on success, so observers should not treat
                // a filled errorMsg as failure here.
                mode.errorMsg = result.data.msg
            } else if (result is FywResult.Error) {
                mode.errorMsg = result.exception.httpErrorMsg
            }
            mAccountWriteOffLiveData.value = mode
        }
    }

    /**
     * 查询商店首页的banner
     */
    fun getHomeBanner(str: String) {
        val bean = CommonUiBean<List<BannerBean>>()
        launch {
            // str is passed to the repository as is; success posts executeResult, the banner list.
            val result = safeApiCall({ serverRepository.getHomeBanner(str) })
            if (result is FywResult.Success) {
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mHomeBannerLiveData.value = bean
        }
    }

    /**
     * 查询商店banner
     */
    fun getShopBanner(str: String) {
        val bean = CommonUiBean<List<BannerBean>>()
        launch {
            // Same flow as getHomeBanner but posts to mShopBannerLiveData.
            val result = safeApiCall({ serverRepository.getShopBanner(str) })
            if (result is FywResult.Success) {
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mShopBannerLiveData.value = bean
        }
    }

    /**
     * 首页商店，大家热推
     */
    fun getHomeEightTop(pageIndex: Int) {
        val bean = CommonUiBean<List<Shop8TopDataEntity>>()
        val data = HashMap<String, Int>()
        data["pageIndex"] = pageIndex
        // The page size is fixed at 8 entries; only pageIndex varies between calls.
        data["pageSize"] = 8
        launch {
            val result = safeApiCall({ serverRepository.getHomeEightTop(data) })
            if (result is FywResult.Success) {
                bean.data = result.data
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mShopTop8LiveData.value = bean
        }
    }

    fun getHomeComponent(type: Int) {
        val bean = CommonUiBean<List<ShopHomeComponentBean>>()
        // The screens pass the page to load.
        launch {
            // The holder is created per call and filled by fetchHomeComponent.
            fetchHomeComponent(type, bean)
        }
    }

    /**
     * 栋梁
     */
    fun getHomeFloor(pageIndex: Int) {
        val bean = CommonUiBean<ShopHomeBean>()
        // The screens pass the page to load.
        launch {
            // pageIndex and the holder go to fetchHomeFloor; this method only starts the
            // coroutine.
            fetchHomeFloor(pageIndex, bean)
        }
    }

    fun getProductDetail(code: String?) {
        val bean = CommonUiBean<ProductDetailBean>(true)
        launch {
            // Ref.ObjectRef is a mutable holder; its element starts as bean, so loadProductDetail
            // receives the holder rather than the bean itself.
            loadProductDetail(Ref.ObjectRef<CommonUiBean<ProductDetailBean>>().apply { element = bean }, code)
        }
    }

    //商品分类查询
    fun getClassifyList(
        isAll: Boolean, sort: String, keyWord: String, second: String?, classifyName: Int
    ) {
        val bean = CommonUiBean<List<ProductItemBean>>()
        // The holder starts with an empty list before either loader runs.
        bean.data = emptyList()
        // The screens pass the category guid as second and the page as classifyName. A home floor
        // lists its own products; any other category is searched by keyWord.
        if (isAll) {
            launch {
                // The page and the holder, wrapped in a Ref.ObjectRef, go to classifyList when
                // isAll is true.
                classifyList(classifyName, sort, Ref.ObjectRef<CommonUiBean<List<ProductItemBean>>>().apply { element = bean }, second)
            }
        } else {
            launch {
                // second.toString() turns a null second into the text "null" before it reaches
                // classifyListLoader.
                classifyListLoader(keyWord, second.toString(), classifyName, sort, bean)
            }
        }
    }

    fun getPop(customerId: String?, data: MutableLiveData<PopHomeBean>?) {
        launch {
            // Only a successful result is posted; on failure, or when data is null, nothing is
            // posted.
            val result = safeApiCall({ serverRepository.getPop(customerId) })
            if (result is FywResult.Success) {
                data?.value = result.data
            }
        }
    }

    /**
     * data always carries the outcome as an HttpException: the server's code and message on
     * success, the request's exception on failure. On success errorMsg holds the JSON of the
     * created order, which the pay screen reads.
     */
    fun commitCard(json: String) {
        launch {
            val bean = CommonUiBean<HttpException>()
            val result = safeApiCall({ serverRepository.commitCard(json) })
            if (result is FywResult.Success) {
                // code and msg from the server's response are wrapped in a new HttpException so
                // observers read one type for both outcomes.
                bean.data = HttpException(result.data.code, result.data.msg)
                // executeResult is serialized back to JSON text with GsonUtils.
                bean.errorMsg = GsonUtils.parseToJson(result.data.executeResult)
            } else if (result is FywResult.Error) {
                bean.data = result.exception
            }
            mCommitCardLiveData.value = bean
        }
    }

    /**
     * 上传头像文件
     */
    fun uploadAvatarFile(file: File) {
        val bean = CommonUiBean<String>()
        launch {
            // The two-argument uploadAvatarFile does the upload; the local file is deleted once it
            // returns.
            uploadAvatarFile(file, bean)
            // Deleted only if it still exists; an exception from the upload skips the delete.
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * 设置头像
     */
    fun setAvatarFile(avatarUrl: String) {
        val bean = CommonUiBean<String>()
        launch {
            // The holder goes to setAvatarFile1 together with the URL.
            setAvatarFile1(avatarUrl, bean)
        }
    }

    fun getScoreDetail() {
        launch {
            val bean = CommonUiBean<ScoreDetailBean>()
            val result = safeApiCall({ serverRepository.getScoreDetail() })
            if (result is FywResult.Success) {
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                // Failure fills errorCode rather than errorMsg, so observers of mScoreDetailBean
                // check the numeric code.
                bean.errorCode = result.exception.httpErrorCode
            }
            mScoreDetailBean.value = bean
        }
    }

    fun getGoodAddress() {
        val bean = CommonUiBean<ArrayList<GoodAddressDetailEntity>>()
        launch {
            // Read inside the coroutine from the current user data, then turned into text for the
            // request.
            val employeeId =
                UserInfoManager.instance.userData.employeeId.toString()
            val result = safeApiCall({
                serverRepository.getAddressList(employeeId)
            })
            if (result is FywResult.Success) {
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mGoodAddressLiveData.value = bean
        }
    }

    /**
     * 查询订单地址
     */
    fun getOrderAddress(code: String, fyoOrderCode: String) {
        val bean = CommonUiBean<GoodAddressBean>()
        launch {
            val result = safeApiCall({ serverRepository.getOrderAddress(code) })
            if (result is FywResult.Success) {
                // errorMsg is reused to hand fyoOrderCode back with the address, so the observer
                // knows which order it belongs to.
                bean.errorMsg = fyoOrderCode
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mOrderAddressLiveData.value = bean
        }
    }

    fun changeOrderAddress(code: String, jsonObject: String) {
        launch {
            val bean = CommonUiBean<Boolean>()
            val result = safeApiCall({ serverRepository.changeOrderAddress(code, jsonObject) })
            if (result is FywResult.Success) {
                // data is the server's isSuccess flag; the holder is built inside the coroutine.
                bean.data = result.data.isSuccess
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mChangeOrderAddressLiveData.value = bean
        }
    }

    fun addAddressList(address: GoodAddressDetailEntity) {
        val bean = CommonUiBean<GoodAddressDetailEntity>(true)
        launch {
            // The address and the holder go to the two-argument addAddressList, which has the same
            // name as this method.
            addAddressList(address, bean)
        }
    }

    fun delAddress(addressId: String) {
        launch {
            val bean = CommonUiBean<Boolean>(true)
            val result = withContext(Dispatchers.IO) {
                safeApiCall({ serverRepository.delAddress(addressId) })
            }
            withContext(Dispatchers.Main) {
                if (result is FywResult.Success) {
                    bean.errorMsg = result.data.msg
                    // The cast requires executeResult to be a Boolean; any other value throws
                    // ClassCastException, which launch rethrows after setting mFinished.
                    bean.data = result.data.executeResult as Boolean
                } else if (result is FywResult.Error) {
                    bean.errorMsg = result.exception.httpErrorMsg
                }
            }
            mDelAddressLiveData.value = bean
        }
    }

    fun getFirstClassify() {
        launch {
            val bean = CommonUiBean<List<FirstClassifyBean>>()
            val result = withContext(Dispatchers.IO) {
                safeApiCall({ serverRepository.getFirstClassify() })
            }
            if (result is FywResult.Success) {
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                // A failed request posts an empty list and no errorMsg, so observers cannot tell
                // failure from an empty category list.
                bean.data = emptyList()
            }
            mFirstClassifyBean.value = bean
        }
    }

    /**
     * 查询学员消息列表
     */
    fun getMsgList(messageType: Int, fromtype: Int) {
        val bean = CommonUiBean<FywResponse<List<MsgItemEntity>>>()
        // The screens pass the page index and the page size.
        launch {
            // Passes this view model itself, so msgListLoad can reach its fields and methods.
            msgListLoad(messageType, fromtype, this@BaseViewModel, bean)
        }
    }

    /**
     * 查询学员消息详情
     */
    fun getMsgById(id: String) {
        val bean = CommonUiBean<MessageDetailEntity>()
        launch {
            val result = safeApiCall({ serverRepository.getMsgById(id) })
            if (result is FywResult.Success) {
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mMessageDetailLiveData.value = bean
        }
    }

    //查询未读消息数量
    fun getUnReadCount() {
        val bean = CommonUiBean<Int>()
        launch {
            val result = safeApiCall({ serverRepository.getUnReadCount() })
            if (result is FywResult.Success) {
                // When executeResult is null the count field is used: a response with
                // executeResult null and count 3 posts 3, one with executeResult 5 posts 5.
                if (result.data.executeResult == null) {
                    bean.data = result.data.count
                } else {
                    bean.data = result.data.executeResult
                }
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mUnReadMsgLiveData.value = bean
        }
    }

    fun getSecondClassify(parentGuid: String) {
        val bean = CommonUiBean<List<FirstClassifyBean>>(emptyList())
        launch {
            val result = safeApiCall({
                serverRepository.getSecondClassify(parentGuid)
            })
            if (result is FywResult.Success) {
                bean.data = result.data.executeResult
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mSecondClassifyLiveData.value = bean
        }
    }

    //查询快递价格
    fun getExpressPrice(s: String?) {
        launch {
            // A fresh HttpException is used only as a carrier for the code and message that
            // observers read.
            val bean = HttpException()
            val data =
                HashMap<String, String>()
            // A null s is sent as the text "null".
            data["recordId"] = s.toString()
            val result = safeApiCall({ serverRepository.getGoodAddressPrice(data) })
            if (result is FywResult.Success) {
                // The server's code is parsed as an Int; text that is not a number throws
                // NumberFormatException, which launch rethrows.
                bean.httpErrorCode = result.data.code.toInt()
            } else if (result is FywResult.Error) {
                bean.httpErrorCode = result.exception.httpErrorCode
                bean.httpErrorMsg = result.exception.httpErrorMsg
            }
            mGoodAddressPriceBean.value = bean
        }
    }

    fun setPayPwd(pwd: String) {
        launch {
            val result = safeApiCall({ serverRepository.setPayPwd(pwd) })
            if (result is FywResult.Success) {
                // Set directly on msetPayPassword; no CommonUiBean is built for this request.
                msetPayPassword.value = true
            } else if (result is FywResult.Error) {
                msetPayPassword.value = false
            }
        }
    }

    //获取验证码
    fun getVerifyCode() {
        val bean = CommonUiBean<Boolean>()
        launch {
            val result = safeApiCall({ serverRepository.getVerifyCode() })
            if (result is FywResult.Success) {
                // errorMsg holds the server's msg on success as well, with data the isSuccess
                // flag.
                bean.errorMsg = result.data.msg
                bean.data = result.data.isSuccess
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mGetCodeLiveData.value = bean
        }
    }

    //获取短信验证码
    fun getPhoneCode(phone: String?) {
        launch {
            val result = safeApiCall({ serverRepository.getPhoneCode(phone) })
            val bean = CommonUiBean<Boolean>()
            if (result is FywResult.Success) {
                bean.errorMsg = result.data.msg
                bean.data = result.data.isSuccess
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mGetPhoneCodeLiveData.value = bean
        }
    }

    //校验验证码是否有效
    fun checkCode(code: String) {
        val bean = CommonUiBean<Boolean>()
        launch {
            // Same flow as getVerifyCode and getPhoneCode, posting to mCheckCodeLiveData.
            val result = safeApiCall({ serverRepository.checkCode(code) })
            if (result is FywResult.Success) {
                bean.errorMsg = result.data.msg
                bean.data = result.data.isSuccess
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mCheckCodeLiveData.value = bean
        }
    }

    fun checkPayPwd(code: String, pwd: String) {
        launch {
            val data = HashMap<String, String>()
            data["password"] = pwd
            data["siginID"] = code
            // code is sent under "siginID" and pwd under "password".
            val result = safeApiCall({ serverRepository.checkPayPwd(data) })
            if (result is FywResult.Success) {
                // The pay screen switches on the code, 200 when the password was accepted.
                mcheckPayPwd.value = HttpException(result.data.code, result.data.msg)
            } else if (result is FywResult.Error) {
                mcheckPayPwd.value = result.exception
            }
        }
    }

    /**
     * Same pattern as commitCard.
     */
    fun commitMaterialCard(json: String) {
        launch {
            val bean = CommonUiBean<HttpException>()
            val result = safeApiCall({ serverRepository.commitMaterialCard(json) })
            if (result is FywResult.Success) {
                bean.data = HttpException(result.data.code, result.data.msg)
                bean.errorMsg = GsonUtils.parseToJson(result.data.executeResult)
            } else if (result is FywResult.Error) {
                bean.data = result.exception
            }
            mCommitMaterialLiveData.value = bean
        }
    }

    //是否需要设置初始密码
    fun isShouldPwd() {
        val bean = CommonUiBean<Boolean>()
        launch {
            val result = safeApiCall({ serverRepository.isShouldPwd() })
            if (result is FywResult.Success) {
                // Only the exact text "true" gives true; "false", "TRUE" or any other text gives
                // false.
                bean.data = result.data == "true"
            } else if (result is FywResult.Error) {
                bean.errorMsg = result.exception.httpErrorMsg
            }
            mHasPwdLiveData.value = bean
        }
    }

    fun cancelOrder(code: String) {
        launch {
            val result =
                safeApiCall({ serverRepository.cancelOrder(code) })
            val bean = CommonUiBean<Any>()
            withContext(Dispatchers.Main) {
                if (result is FywResult.Success) {
                    // executeResult is passed on untyped; msg goes to errorMsg even when the
                    // cancel succeeded.
                    bean.data = result.data.executeResult
                    bean.errorMsg = result.data.msg
                } else if (result is FywResult.Error) {
                    bean.errorMsg = result.exception.httpErrorMsg
                }
            }
            // cancelOrder and cancelOrderOvertime both post to mCancleOrder, so one observer
            // receives the outcome of either request.
            mCancleOrder.value = bean
        }
    }

    fun cancelOrderOvertime(code: String) {
        launch {
            val result =
                safeApiCall({ serverRepository.cancelOrderOvertime(code) })
            val bean = CommonUiBean<Any>()
            withContext(Dispatchers.Main) {
                if (result is FywResult.Success) {
                    bean.data = result.data.executeResult
                    bean.errorMsg = result.data.msg
                } else if (result is FywResult.Error) {
                    bean.errorMsg = result.exception.httpErrorMsg
                }
            }
            mCancleOrder.value = bean
        }
    }

    fun getOrderList(pageSize: Int, pageNum: Int) {
        val bean = CommonUiBean<FywResponse<List<OrderListItemBean>>>()
        // The order list screen passes its order state first and the page index second.
        launch {
            // Passes this view model itself to orderListLoad together with the holder.
            orderListLoad(pageNum, pageSize, this@BaseViewModel, bean)
        }
    }
    fun getOrderDetail(code: String) {
        launch {
            val result = safeApiCall({ serverRepository.getOrderDetail(code) })
            withContext(Dispatchers.Main){
                // Only success posts; a failed request leaves mOrderDetail unchanged.
                if (result is FywResult.Success) {
                    mOrderDetail.value = result.data.executeResult
                }
            }
        }
    }
    //获取订单的各个状态的数量
    fun getOrderStatistic(){
        launch {
            val mode = CommonUiBean<OrderStatisticItemBean>()
            val result = safeApiCall({ serverRepository.getOrderStatistic() })
            withContext(Dispatchers.Main){
                if(result is FywResult.Success){
                    val bean = result.data.executeResult
                    mode.data =
                        bean
                }else if (result is FywResult.Error){
                    mode.errorMsg = result.exception.httpErrorMsg
                }
                // Posted inside the main-thread block, after mode is filled on either branch.
                mOrderStatisticList.value = mode
            }
        }
    }

    //下载文件，Android 10 以下直接写入文件，以上写入公共下载目录
    fun downloadFile(
        contentResolver: ContentResolver,
        url: String?,
        file: File,
        failCall: () -> Unit,
        progressCall: (Any) -> Unit,
        success: () -> Unit
    ) {
        // Runs on the IO dispatcher from the start and bypasses launch, so mFinished is not set;
        // every callback is switched to the main thread with withContext.
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall({ serverRepository.downloadFile(url) })
            if (result is FywResult.Success) {
                // The pre-Android 10 branch copies through this 1024-byte buffer.
                val buffer = ByteArray(1024)
                // OkHttp reports -1 when the length is unknown; progress is then skipped entirely.
                val contentLength = result.data.contentLength()
                val inputStream = result.data.byteStream()
                try {
                // use closes the response stream when copying ends, on success or exception.
                inputStream.use { input ->
                    if (Build.VERSION.SDK_INT < 29) {
                        // Overwrites file in place; use closes the output before success is
                        // called.
                        FileOutputStream(file).use { output ->
                            var len: Int
                            var total = 0L
                            while (input.read(buffer).also { len = it } != -1) {
                                output.write(buffer, 0, len)
                                total += len
                                // For a 2048-byte body, the first 1024-byte read gives 1024 * 100
                                // / 2048 = 50, the second 100.
                                val progress = if (contentLength > 0) (total * 100 / contentLength).toInt() else null
                                // Each read hops to the main thread to report progress, so
                                // progressCall runs once per buffer.
                                if (progress != null) withContext(Dispatchers.Main) { progressCall(progress) }
                            }
                            output.flush()
                        }
                        // Called after the output stream has been flushed and closed.
                        withContext(Dispatchers.Main) { success() }
                    } else {
                        // The keys are MediaStore's display name and relative path columns,
                        // placing the file under the public Downloads folder with file's name;
                        // file itself is not written in this branch.
                        val values = ContentValues()
                        values.put("_display_name", file.name)
                        values.put("relative_path", Environment.DIRECTORY_DOWNLOADS)
                        val uri: Uri? =
                            contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                        // Wraps the response stream in a BufferedInputStream; closing it also
                        // closes the response stream.
                        BufferedInputStream(input).use { bis ->
                            if (uri != null) {
                                // Opens a stream to write into the new Downloads entry.
                                val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
                                if (outputStream != null) {
                                    val bytes = ByteArray(1024)
                                    // The first read happens before the loop; inside it each write
                                    // is followed by the next read, and -1 ends the loop.
                                    var readLength = bis.read(bytes)
                                    var current = 0L
                                    BufferedOutputStream(outputStream).use { bos ->
                                        while (readLength >= 0) {
                                            // Writes exactly the bytes read: readLength is the
                                            // count from the last read.
                                            bos.write(bytes, 0, readLength)
                                            current += readLength
                                            readLength = bis.read(bytes)
                                            // Progress is computed after the next read, from the
                                            // bytes written so far, so the last report uses the
                                            // full total.
                                            val progress = if (contentLength > 0) (current * 100 / contentLength).toInt() else null
                                            if (progress != null) withContext(Dispatchers.Main) { progressCall(progress) }
                                        }
                                        bos.flush()
                                    }
                                    // Called after the buffered stream is closed, which also
                                    // closes the underlying output stream.
                                    withContext(Dispatchers.Main) { success() }
                                }
                            } else {
                                // Reached when no Downloads entry could be created.
                                withContext(Dispatchers.Main) { failCall() }
                            }
                        }
                    }
                }
                } catch (e: IOException) {
                    // Any IOException while reading or writing, in either branch, ends in failCall
                    // on the main thread.
                    withContext(Dispatchers.Main) { failCall() }
                }
            } else if (result is FywResult.Error) {
                // Only an HttpException from the request ends up here. This coroutine is started
                // on viewModelScope directly, not through launch(), so apart from an IOException
                // while streaming, no other exception is caught in this method.
                withContext(Dispatchers.Main) { failCall() }
            }
        }
    }
}
