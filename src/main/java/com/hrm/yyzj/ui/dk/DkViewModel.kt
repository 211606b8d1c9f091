package com.hrm.yyzj.ui.dk

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.http.RequestUrl
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.DKPbBean
import com.hrm.yyzj.model.bean.DayRecordBean
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.HolidayBalanceBean
import com.hrm.yyzj.model.bean.HolidayDetailBean
import com.hrm.yyzj.model.bean.HolidayListBean
import com.hrm.yyzj.model.bean.LocationBean
import com.hrm.yyzj.model.bean.MonthTjBean
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.model.bean.StepApproversData
import com.hrm.yyzj.model.repository.DkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class DkViewModel : BaseViewModel() {
    /**
     * 阿里云服务器时间
     */
    val mAlitime = MutableLiveData<Long>()

    /**
     * 地址数据
     */
    val mLocation = MutableLiveData<LocationBean>()

    /**
     * 剩余假期数据
     */
    val mHolidayTypeModel = MutableLiveData<CommonUiBean<List<HolidayBalanceBean>>>()

    /**
     * 公里数 String
     */
    val mHolidayTypeDistance = MutableLiveData<CommonUiBean<String>>()

    /**
     *   提交请假结果
     */
    val mHolidayPostModel = MutableLiveData<CommonUiBean<StatusDKBean>>()

    /**
     *   提交请假图片结果
     */
    val mHolidayPostPicModel = MutableLiveData<CommonUiBean<StatusDKBean>>()

    /**
     *   请假列表
     */
    val mHolidayList = MutableLiveData<CommonUiBean<HolidayListBean>>()

    /**
     *   请假详情
     */
    val mHolidayDetail = MutableLiveData<CommonUiBean<HolidayDetailBean>>()

    /**
     *   查询到的折叠树List
     */
    val mTreeGroupBean = MutableLiveData<CommonUiBean<List<NodeBean>>>()

    /**
     * 获取请假审批人
     */
    val mStepApproversData = MutableLiveData<CommonUiBean<StepApproversData>>()

    /**
     * The repository is built on first request, so a ViewModel that never loads data never creates
     * it.
     */
    private val repository by lazy { DkRepository() }

    /**
     * 获取服务器时间
     */
    fun getAliTime() {
        launch {
            when (val response = withContext(Dispatchers.IO) { repository.getAliTime() }) {
                is FywResult.Success -> {
                    mAlitime.value = response.data.executeResult.t
                }
                is FywResult.Error -> {
                    // Failure is posted as 0 rather than left unset, so observers of mAlitime must
                    // treat 0 as "no server time" and not as a real timestamp.
                    mAlitime.value = 0
                }
            }
        }
    }

    /**
     * 获取请假路程公里数
     * @param   type     类型
     * @param   distance 里程数
     * @param   days 请假天数
     * @param   startTime 开始时间
     * @param   endTime 结束时间
     */
    fun getHolidayBalanceDistance(
        type: Int?,
        distance: Double,
        days: Int,
        startTime: String,
        endTime: String
    ) {
        // The state object is built before the request so that the null-type path still has
        // something to post.
        val weatherState = CommonUiBean<String>()
        launch(block = {
            var result = withContext(Dispatchers.IO) {
                // With a null type the repository is never called. The result stays null and the
                // bean posted below keeps only its default fields, so observers still get exactly
                // one update per call.
                type?.let {
                    repository.getHolidayBalanceDistance(
                        type,
                        distance,
                        days,
                        startTime,
                        endTime
                    )
                }
            }
            if (result != null) {
                when (result) {
                    is FywResult.Success -> {
                        with(result.data) {

                            weatherState.extCode = this.code.toString()
                            weatherState.extMsg = this.message

                            weatherState.errorMsg = ""
                            // The result is posted as its string form, so observers must parse the
                            // distance themselves.
                            weatherState.data = this.executeResult.toString()
                        }
                    }
                    is FywResult.Error -> {
                        if (result.error?.message.isNullOrEmpty()) {
                            uploadCatchError(RequestUrl.HolidayBalanceDistance, "路程获取", result)

                        } else {
                            weatherState.errorMsg = "网络有点儿忙，请稍后再试"
                        }

                    }
                }
            }

            mHolidayTypeDistance.value = weatherState
        })


    }

    /**
     * 获取请假余额
     */
    fun getHolidayBalanceList(key: String?) {
        val balanceState = CommonUiBean<List<HolidayBalanceBean>>()
        launch(block = {
            var result = withContext(Dispatchers.IO) {
                repository.getHolidayBalanceList(key)
            }
            when (result) {
                is FywResult.Success -> {
                    with(result.data) {
                        balanceState.extCode = this.code.toString()
                        balanceState.extMsg = this.message

                        balanceState.errorMsg = ""
                        // There is no check of code here. The returned list is posted even for a
                        // non-200 code, so observers should look at extCode.
                        balanceState.data = this.executeResult.list
                    }
                }
                is FywResult.Error -> {
                    balanceState.errorMsg = "网络有点儿忙，请稍后再试"
                }
            }

            mHolidayTypeModel.value = balanceState
        })


    }

    /**
     * 获取地址
     */
    fun getLocation(latitude: Double, longitude: Double) {
        launch {
            val getLocationUiState = withContext(Dispatchers.IO) {
                repository.getLocation(latitude, longitude)

            }
            // LiveData.value may only be set on the main thread, so posting switches back to Main
            // after the IO call.
            withContext(Dispatchers.Main) {
                when (getLocationUiState) {
                    is FywResult.Success -> {
                        with(getLocationUiState.data) {
                            mLocation.value = LocationBean(
                                extCode = this.code ?: 0,
                                extMsg = this.message ?: "",
                                data = this.executeResult,
                            )
                        }
                    }
                    is FywResult.Error -> {
                        // Failure is only reported here. mLocation gets no new value, so the
                        // screen keeps whatever location it last received.
                        uploadCatchError(RequestUrl.LOCATION_MAP, "路径", getLocationUiState)
                    }
                }
            }

        }
    }

    /**
     * 获取 审批人信息
     */
    fun getHolidayHrStep(leaveTypeId: String) {
        launch {
            val inoutModel = CommonUiBean<StepApproversData>()
            val stepResult = withContext(Dispatchers.IO) {
                repository.getStepApproversData(leaveTypeId)
            }
            withContext(Dispatchers.Main) {
                when (stepResult) {
                    is FywResult.Success -> {
                        with(stepResult.data) {
                            inoutModel.extCode = this.code.toString()
                            inoutModel.extMsg = this.message

                            // For a non-200 code neither errorMsg nor data is set. Only extCode
                            // and extMsg tell the observer what happened.
                            if (code == 200) {
                                inoutModel.errorMsg = ""
                                inoutModel.data = this.executeResult
                            }
                        }
                    }
                    is FywResult.Error -> {
                        inoutModel.errorMsg = "网络有点儿忙，请稍后再试"
                    }
                }
                mStepApproversData.value = inoutModel
            }
        }
    }

    /**
     * 获取请假列表
     */
    fun getHolidayList(
        url: String,
        page: Int,
    ) {
        launch(block = {
            val resultObj = withContext(Dispatchers.IO) {
                repository.getHolidayList(
                    url = url,
                    page = page
                )
            }
            var uiHolidayState = CommonUiBean<HolidayListBean>()

            withContext(Dispatchers.Main) {
                when (resultObj) {
                    is FywResult.Success -> {
                        with(resultObj.data) {
                            uiHolidayState.extCode = this.code.toString()
                            uiHolidayState.extMsg = this.message

                            if (code == 200) {
                                uiHolidayState = CommonUiBean(
                                    errorMsg = "",
                                    data = resultObj.data.executeResult,
                                )


                            } else {
                                uiHolidayState.errorMsg = this.message
                            }
                        }

                    }
                    is FywResult.Error -> {
                        uiHolidayState.errorMsg = "网络有点儿忙，请稍后再试"
                    }
                }
                // One value is posted per call whatever the outcome, so a list screen can always
                // end its loading state on this update.
                mHolidayList.value = uiHolidayState
            }
        }
        )
    }


    /**
     * 获取请假人员搜索列表
     */
    fun getHolidayPersonSearch(key: String) {
        launch {
            val treeState = CommonUiBean<List<NodeBean>>()
            val personResult = withContext(Dispatchers.IO) {
                // The search and getHolidayPersonTree both post to mTreeGroupBean. If both are in
                // flight, whichever answers last is what observers see.
                repository.getHolidayPersonList(
                    children = true,
                    groupId = 0,//部门id   ==0 所有
                    key = key,
                )
            }

            withContext(Dispatchers.Main) {
                when (personResult) {
                    is FywResult.Success -> {
                        with(personResult.data) {
                            treeState.extCode = this.code.toString()
                            treeState.extMsg = this.message

                            if (code == 200) {
                                treeState.errorMsg = ""
                                treeState.data = this.executeResult.list
                            } else {
                                treeState.errorMsg = this.message
                            }
                        }
                    }
                    is FywResult.Error -> {
                        treeState.errorMsg = "网络有点儿忙，请稍后再试"
                    }
                }
                mTreeGroupBean.value = treeState
            }
        }
    }

    /**
     * 获取请假人员列表
     */
    fun getHolidayPersonTree(

    ) {
        launch {
            val treeState = CommonUiBean<List<NodeBean>>()
            val personResult = withContext(Dispatchers.IO) {
                // This is the same request as the search, with key set to "", and the same result
                // handling.
                repository.getHolidayPersonList(
                    children = true,
                    groupId = 0,//部门id   ==0 所有
                    key = "",
                )
            }

            withContext(Dispatchers.Main) {
                when (personResult) {
                    is FywResult.Success -> {
                        with(personResult.data) {
                            treeState.extCode = this.code.toString()
                            treeState.extMsg = this.message

                            if (code == 200) {
                                treeState.errorMsg = ""
                                treeState.data = this.executeResult.list
                            } else {
                                treeState.errorMsg = this.message
                            }
                        }
                    }
                    is FywResult.Error -> {
                        treeState.errorMsg = "网络有点儿忙，请稍后再试"
                    }
                }
                mTreeGroupBean.value = treeState
            }
        }
    }

    /**
     * 获取请假 详情
     */
    fun getHolidayDetail(
        taskId: String?,

        ) {
        launch(block = {
            val resultObj = withContext(Dispatchers.IO) {
                repository.getHolidayDetail(
                    taskId = taskId,
                )
            }
            val dkDetailState = CommonUiBean<HolidayDetailBean>()

            withContext(Dispatchers.Main) {
                when (resultObj) {
                    is FywResult.Success -> {
                        with(resultObj.data) {
                            dkDetailState.extCode = this.code.toString()
                            dkDetailState.extMsg = this.message

                            if (code == 200) {
                                dkDetailState.errorMsg = ""
                                dkDetailState.data = resultObj.data.executeResult

                            } else {
                                dkDetailState.errorMsg = this.message
                            }
                        }

                    }
                    is FywResult.Error -> {
                        dkDetailState.errorMsg = "网络有点儿忙，请稍后再试"
                    }
                }
                mHolidayDetail.value = dkDetailState
            }
        }
        )
    }


    data class AlarmChangeModel(
        var showDialog: Boolean,
        var errorMsg: String?,
        var mData: StatusDKBean?,

        )

    data class OutClockModel(
        var showDialog: Boolean,
        var errorMsg: String?,
        var mOutClockModel: StatusDKBean?,

        )

    data class DkPbModel(
        var showDialog: Boolean,
        var errorMsg: String?,
        var mDkPbBean: List<DKPbBean>?,

        )

    data class DayTjModel(
        var showDialog: Boolean,
        var errorMsg: String?,
        var mDayRecordBean: DayRecordBean?,

        )

    data class DKTjModel(
        var errorMsg: String?,
        var mCalendarBean: List<DkTjCalendarBean>,
        var mMonthTjBean: MonthTjBean?,


        )


    /**
     * 提交 请假数据
     * @param   json 请假数据 json
     */
    fun postHoliday(json: String, type: Boolean) {
        launch(block = {
            val picState = CommonUiBean<StatusDKBean>()
            val result = withContext(Dispatchers.IO) {
                // The caller's JSON string is sent unchanged as a UTF-8 application/json body.
                // Nothing here checks or rebuilds it.
                repository.postHoliday(
                    json.toRequestBody(
                        "application/json; charset=utf-8".toMediaType()
                    )
                )
            }

            when (result) {
                is FywResult.Success -> {
                    with(result.data) {
                        picState.extCode = this.code.toString()
                        picState.extMsg = this.message

                        if (code == 200) {
                            picState.errorMsg = ""
                            picState.data = this.executeResult
                        }
                    }
                }
                is FywResult.Error -> {
                    // type decides only whether the failure is reported. The error is posted to
                    // the observer either way.
                    if (type) {// 上报错误
                        uploadCatchError(RequestUrl.PostPicData, "", result)
                    }

                    // The raw exception message is passed on and may be null, unlike the fixed
                    // text the other calls use.
                    picState.errorMsg = result.error?.message

                }
            }

            mHolidayPostModel.value = picState
        })
    }

    /**
     * 提交其它流程  审核人操作
     * @param   op 操作关键字 同意 驳回  key=agree  reject
     * @param   id 操作关键字  id
     * @param   idCard 操作关键字  身份证
     * @param   rejectReason 退回理由
     */
    fun postHolidayOp(
        op: String,
        id: String,
        idCard: String?,
        rejectReason: String
    ) {
        launch {
            val inoutModel = CommonUiBean<StatusDKBean>()
            val stepResult = withContext(Dispatchers.IO) {
                repository.postOpRequest(
                    op = op,
                    id = id,
                    idCard = idCard,
                    rejectReason = rejectReason,
                )
            }

            withContext(Dispatchers.Main) {
                when (stepResult) {
                    is FywResult.Success -> {
                        with(stepResult.data) {
                            inoutModel.extCode = this.code.toString()
                            inoutModel.extMsg = this.message

                            if (code == 200) {
                                inoutModel.errorMsg = ""
                                inoutModel.data = this.executeResult
                            } else {
                                inoutModel.errorMsg = this.message
                            }
                        }
                    }
                    is FywResult.Error -> {
                        inoutModel.errorMsg = "网络有点儿忙，请稍后再试"
                    }
                }
                // This shares mHolidayPostModel with postHoliday, so one observer sees both submit
                // results and agree/reject results and cannot tell them apart by this field alone.
                mHolidayPostModel.value = inoutModel
            }

        }
    }

    /**
     * 上传图片文件
     * @param   picData 图片原始数据
     */
    fun uploadHolidayPic(picData: String) {
        launch(block = {
            val picState = CommonUiBean<StatusDKBean>()
            val result = withContext(Dispatchers.IO) {
                // picData is sent as is with a JSON content type, so any encoding of the picture
                // has to be done by the caller.
                repository.uploadHolidayPic(
                    picData.toRequestBody(
                        "application/json; charset=utf-8".toMediaType()
                    )
                )
            }

            when (result) {
                is FywResult.Success -> {
                    with(result.data) {
                        picState.extCode = this.code.toString()
                        picState.extMsg = this.message

                        if (code == 200) {
                            picState.errorMsg = ""
                            picState.data = this.executeResult
                        }
                    }
                }
                is FywResult.Error -> {
                    // Unlike postHoliday, every failed upload is reported, with no flag to turn it
                    // off.
                    uploadCatchError(RequestUrl.PostPicData, "", result)
                    picState.errorMsg = result.error?.message

                }
            }

            mHolidayPostPicModel.value = picState
        })
    }


}
