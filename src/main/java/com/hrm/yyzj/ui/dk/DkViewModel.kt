package com.hrm.yyzj.ui.dk

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.http.BaseViewModel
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
import com.hrm.yyzj.ui.dk.uploadHolidayPic as uploadHolidayPicFile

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
    internal val repository by lazy { DkRepository() }

    /**
     * 获取服务器时间
     */
    fun getAliTime() {
        launch {
            when (val response = withContext(Dispatchers.IO) { getAliTimeResult() }) {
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
        val weatherState = CommonUiBean<String>()
        // The request and the post of the result are in the split-out extension of the same name.
        getHolidayBalanceDistance(weatherState, type, distance, days, startTime, endTime)


    }

    /**
     * 获取请假余额
     */
    fun getHolidayBalanceList(key: String?) {
        val balanceState = CommonUiBean<List<HolidayBalanceBean>>()
        // A null key is sent as the text "null", like the other id-card queries.
        getHolidayBalanceList(balanceState, key.toString())


    }

    /**
     * 获取地址
     */
    fun getLocation(latitude: Double, longitude: Double) {
        launch {
            val getLocationUiState = withContext(Dispatchers.IO) {
                fetchLocation(latitude, longitude)

            }
            // LiveData.value may only be set on the main thread, so posting switches back to Main
            // after the IO call.
            withContext(Dispatchers.Main) {
                // Failure leaves mLocation as it was and is reported through mException.
                applyLocationResult(getLocationUiState)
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
                loadHolidayHrStep(leaveTypeId)
            }
            withContext(Dispatchers.Main) {
                applyHolidayHrStep(stepResult, inoutModel)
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
                loadHolidayList(url, page)
            }
            var uiHolidayState = CommonUiBean<HolidayListBean>()

            withContext(Dispatchers.Main) {
                // One value is posted per call whatever the outcome, so a list screen can always
                // end its loading state on this update.
                applyHolidayList(resultObj, uiHolidayState)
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
                loadHolidayPersonSearch(key)
            }

            withContext(Dispatchers.Main) {
                applyHolidayPersonSearch(personResult, treeState)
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
                // The whole organisation, with no search key; it shares mTreeGroupBean with the
                // search.
                loadHolidayPersonTree()
            }

            withContext(Dispatchers.Main) {
                applyHolidayPersonTree(personResult, treeState)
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
                getHolidayDetailResult(taskId.toString())
            }
            val dkDetailState = CommonUiBean<HolidayDetailBean>()

            withContext(Dispatchers.Main) {
                updateHolidayDetail(resultObj, dkDetailState)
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
     * @param   type 有审批人时启动流程，否则直接完成
     */
    fun postHoliday(json: String, type: Boolean) {
        // Creating the application and starting or completing its workflow are in submitHoliday.
        submitHoliday(json, type)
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
                fetchHolidayOp(op, id, idCard.toString(), rejectReason)
            }

            withContext(Dispatchers.Main) {
                // The detail screen reads the agree/reject result from mHolidayPostPicModel.
                applyHolidayOpResult(inoutModel, stepResult)
            }

        }
    }

    /**
     * 上传图片文件
     * @param   picData 图片文件路径
     */
    fun uploadHolidayPic(picData: String) {
        // picData is the path of the picture file, sent as a multipart upload.
        launch { uploadHolidayPicFile(picData) }
    }


}
