/*
 * Fetches festival header and festival list data from remote endpoints and publishes each outcome
 * to observers, and registers a device push token. Each public method starts a coroutine through
 * launch, runs the repository call on Dispatchers.IO, and then resumes outside that block. It
 * wraps the FywResult in a new CommonUiBean, setting data on Success or errorMsg from the
 * exception on Error. The two LiveData fields are the only outputs, and bindPushToken publishes
 * nothing.
 */
package com.hrm.yyzj.ui.home

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FestivalHeaderBean
import com.hrm.yyzj.model.bean.FestivalListBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.repository.DkRepository
import com.hrm.yyzj.model.repository.HomeRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeViewModel : BaseViewModel() {
     val mFestivalHeader = MutableLiveData<CommonUiBean<FestivalHeaderBean>>()
    val mFestivalList = MutableLiveData<CommonUiBean<List<FestivalListBean>>>()

     private val dkRepository: DkRepository  by lazy {  DkRepository () }

    val repository: HomeRepository  by lazy {  HomeRepository () }


    /**
     * Both requests run one after the other in the same coroutine, so the add request starts only
     * after the unbind request returns. A null id or token appears in the URL as the text "null".
     */
    fun bindPushToken(id: String?, token: String?) {
        launch {
            // Drop any earlier device binding before registering the new token
            withContext(Dispatchers.IO) {
                repository.bindPushToken("https://api.hrservice.example/api/Login/unbindDeviceInfo?employeeId=$id")
            }
            withContext(Dispatchers.IO) {
                repository.bindPushToken("https://api.hrservice.example/api/Login/AddDeviceInfo?employeeId=$id&deviceToken=$token&deviceType=1")


            }
        }
    }


    fun getFestivalHeader(name: String) {
        launch {
            val result =
                withContext(Dispatchers.IO) {
                    // The name is appended to the path as given, with no encoding.
                    repository.getFestivalHeader("https://fg.hrservice.example/api/greetingcard/app/" + name)
                }
            // A fresh bean is built for each response rather than reusing the last one published.
            val commonBean: CommonUiBean<FestivalHeaderBean> = CommonUiBean()
            when (result) {
                is FywResult.Success -> {
                    commonBean.data = result.data
                }
                is FywResult.Error -> {
                    commonBean.errorMsg = result.exception.httpErrorMsg
                }
            }
            // This is set only after the IO block has finished.
            mFestivalHeader.value = commonBean
        }
    }
    fun getFestivalList(type: String) {
        launch {
            val result =
                withContext(Dispatchers.IO) {
                    // The type is appended to the query string as given.
                    repository.getFestivalList("https://fg.hrservice.example/api/coupon/my_coupons?type=" + type)
                }
            val commonBean: CommonUiBean<List<FestivalListBean>> = CommonUiBean()
            when (result) {
                is FywResult.Success -> {
                    commonBean.data = result.data
                }
                is FywResult.Error -> {
                    commonBean.errorMsg = result.exception.httpErrorMsg
                }

            }
            mFestivalList.value = commonBean
        }
    }
}
