/*
 * Fetches score, recharge and birth-time data from the backend and passes each outcome to
 * observers through a dedicated LiveData field. Each public method builds a URL or JSON body, runs
 * the network call off the caller's path (through withContext(Dispatchers.IO) or safeApiCall),
 * then turns the FywResult into a value for its field: the data on Success, or an error message on
 * Error. The LiveData fields are the only shared state. Each call replaces its field's value, so
 * when calls overlap, the last one to finish wins.
 */
package com.hrm.yyzj.ui.shop

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.BirthDataBean
import com.hrm.yyzj.model.bean.BirthTimeData
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.RechargeDataBean
import com.hrm.yyzj.model.bean.RechargeHistoryItemBean
import com.hrm.yyzj.model.bean.RechargeResultBean
import com.hrm.yyzj.model.bean.ScoreListBean
import com.hrm.yyzj.model.repository.ScoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ScoreViewModel : BaseViewModel() {
    /**
     * 接口数据信息
     */
    val mUiScoreList = MutableLiveData<CommonUiBean<ScoreListBean?>>()

    /**
     * 充值结果表数据结果
     */
    val mRechargeResult = MutableLiveData<String>()

    /**
     * 充值记录
     */
    val mRechargeHistory = MutableLiveData<CommonUiBean<List<RechargeHistoryItemBean>?>>()

    /**
     * 充值结果
     */
    val mRechargeData = MutableLiveData<RechargeResultBean>()

    /**
     * 充值项数据
     */
    val mRechargeList = MutableLiveData<CommonUiBean<List<RechargeDataBean>?>>()

    /**
     * 出生时间列表
     */
    val mBirthTime = MutableLiveData<CommonUiBean<List<BirthTimeData>?>>()


    /**
     * Created on first use by the methods that call it; getBirthTime skips it and calls
     * FywRetrofitClient.service directly.
     */
    private val repository: ScoreRepository by lazy { ScoreRepository() }

    /**
     * 下单
     */
    fun addRecharge(json: String) {
        launch {
            //上传的json数据
            val requestBody: RequestBody = json.toRequestBody("application/json".toMediaType())
            // The request runs on the IO dispatcher, and only its FywResult comes back to be
            // published.
            val result = withContext(Dispatchers.IO) {
                repository.addRecharge(
                    requestBody, "https://backend.example/api/PropertyCredit/create_order"
                )
            }
            // Publishing switches explicitly to Main, because LiveData.setValue must be called on
            // the main thread.
            withContext(Dispatchers.Main) {
                if (result is FywResult.Success) {
                    mRechargeData.setValue(result.data)
                } else if (result is FywResult.Error) {
                    val httpErrorCode = result.exception.httpErrorCode
                    val httpErrorMsg = result.exception.httpErrorMsg
                    // A failure is wrapped in the same RechargeResultBean type, built from the
                    // HTTP error code, an empty string and the error message, so observers of
                    // mRechargeData handle one type for both outcomes. If the result is neither
                    // Success nor Error, nothing is published.
                    mRechargeData.setValue(RechargeResultBean(httpErrorCode, "", httpErrorMsg))
                }
            }
        }
    }

    /**
     * 获取出生时间
     */
    fun getBirthTime(json: String) {
        val requestBody: RequestBody = json.toRequestBody("application/json".toMediaType())
        // The bean is created before the coroutine starts. It is posted even when the result
        // matches neither branch, in which case it carries no data and no message.
        val commonUiBean = CommonUiBean<List<BirthTimeData>?>()
        launch {
            // Unlike the other methods, this call goes through safeApiCall and not through
            // withContext(Dispatchers.IO).
            val result = safeApiCall({
                FywRetrofitClient.service.getBirthTime(
                    "https://backend.example/api/order/v2/wx/immediately_sendtime",
                    requestBody
                )
            })
            if (result is FywResult.Success) {
                val okModel: BirthDataBean = result.data
                commonUiBean.data = okModel.data
                // On success, the server's msg is copied into errorMsg alongside the data, so
                // errorMsg alone does not signal a failure here.
                commonUiBean.errorMsg = okModel.msg
            } else if (result is FywResult.Error) {
                commonUiBean.errorMsg = result.exception.httpErrorMsg
            }
            mBirthTime.value = commonUiBean
        }
    }

    /**
     * 获取充值记录
     */
    fun getRechargeHistory(pageIndex: Int) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // The page size is fixed at 10, and pageIndex is inserted as given. For example,
                // pageIndex=2 requests pageIndex=2&pageSize=10.
                val url = "https://backend.example/api/PropertyCredit/charge_record?pageIndex=$pageIndex&pageSize=10"
                repository.getRechargeHistory(url)
            }
            val commonUiBean = CommonUiBean<List<RechargeHistoryItemBean>?>()
            if (result is FywResult.Success) {
                commonUiBean.data = result.data
            } else if (result is FywResult.Error) {
                commonUiBean.errorMsg = result.exception.httpErrorMsg
            }
            // Unlike addRecharge and getRechargeList, there is no explicit switch to Main here, so
            // setValue runs in whatever context launch resumes on.
            mRechargeHistory.setValue(commonUiBean)
        }
    }

    /**
     * 获取充值项
     */
    fun getRechargeList() {
        launch {
            val url = "https://backend.example/api/PropertyCredit/productDetails"
            val commonUiBean = CommonUiBean<List<RechargeDataBean>?>()
            val result = withContext(Dispatchers.IO) {
                repository.getRechargeList(url)
            }
            withContext(Dispatchers.Main) {
                if (result is FywResult.Success) {
                    commonUiBean.data = result.data
                } else if (result is FywResult.Error) {
                    commonUiBean.errorMsg = result.exception.httpErrorMsg
                }
                mRechargeList.setValue(commonUiBean)
            }
        }
    }

    /**
     * 获取充值结果
     */
    fun getRechargeResult(orderId: String?) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // The orderId is placed directly in the path. A null value is interpolated as the
                // text null.
                val url = "https://backend.example/api/PropertyCredit/order_state/$orderId"
                repository.getRechargeResult(url)
            }
            if (result is FywResult.Success) {
                // Success and failure both publish a plain String, so observers cannot tell them
                // apart by type.
                mRechargeResult.setValue(result.data)
            } else if (result is FywResult.Error) {
                mRechargeResult.setValue(result.exception.httpErrorMsg)
            }
        }
    }


    /**
     * 获取积分列表
     */
    fun getScoreList(pageIndex: Int) {
        val uiScoreList = CommonUiBean<ScoreListBean?>()
        launch {
            val result = withContext(Dispatchers.IO) {
                val url = "https://backend.example/api/Flow/wx/Page?pageIndex=$pageIndex&pageSize=10"
                repository.getScoreList(url)
            }
            if (result is FywResult.Success) {
                uiScoreList.data = result.data
            } else if (result is FywResult.Error) {
                // This method uses exception.message, where the other methods use
                // exception.httpErrorMsg.
                uiScoreList.errorMsg = result.exception.message
            }
            // showDialog(false) is applied on every outcome before the bean is published.
            uiScoreList.showDialog(false)
            mUiScoreList.setValue(uiScoreList)
        }
    }
}
