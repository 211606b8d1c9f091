/*
 * Loads notice categories, paged notice lists and a notice's H5 page address, each through
 * NotifyRepository on the IO dispatcher. Each fetch method builds a fresh CommonUiBean, fills
 * either its data or its errorMsg from the FywResult, and then sets it on that method's own
 * LiveData. The three methods share only the repository and need no particular call order.
 */
package com.hrm.yyzj.ui.notify

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.NotifyDetailBean
import com.hrm.yyzj.model.bean.NotifyItemBean
import com.hrm.yyzj.model.repository.NotifyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

class NotifyViewModel: BaseViewModel() {

    val mNotifyClassifyData = MutableLiveData<CommonUiBean<List<NotifyItemBean>>>()
    val mNotifyListData = MutableLiveData<CommonUiBean<List<NotifyDetailBean>>>()
    val mNotifyH5Data = MutableLiveData<CommonUiBean<String>>()

    /**
     * Created on first use and shared by all three fetch methods.
     */
    private val repository: NotifyRepository by lazy {
        NotifyRepository()
    }

    //获取分类数据
    fun getNotifyClassify() {
        val uiBean = CommonUiBean<List<NotifyItemBean>>()
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.getNotifyClassify("https://mp.notice-host.example/api/noticeCategory/app")
            }
            when (result) {
                is FywResult.Success -> {
                    uiBean.data = result.data
                }
                is FywResult.Error -> {
                    uiBean.errorMsg = result.exception.httpErrorMsg
                }
            }
            // Assigned after withContext returns, so each call gives its observers exactly one
            // bean, carrying either data or errorMsg.
            mNotifyClassifyData.value = uiBean
        }
    }

    //获取H5
    fun getNotifyH5(id : String) {
        val uiBean = CommonUiBean<String>()
        launch {
            val result = withContext(Dispatchers.IO) {
                // The id is appended to the path without encoding.
                repository.getNotifyH5("https://mp.notice-host.example/api/notice/app/h5/" + id)
            }
            when (result) {
                is FywResult.Success -> {
                    // Only the url field of the result is passed on, so observers get a plain
                    // String.
                    uiBean.data = result.data.url
                }
                is FywResult.Error -> {
                    uiBean.errorMsg = result.exception.httpErrorMsg
                }
            }
            mNotifyH5Data.value = uiBean
        }
    }


    fun getNotifyList(keyWord : String,categoryGuid: String,pageIndex : Int) {
        val uiBean = CommonUiBean<List<NotifyDetailBean>>()
        launch {
            val result = withContext(Dispatchers.IO) {
                // The keyword is form-encoded and the other values are inserted as they are, with
                // the page size fixed at 10. For example, keyWord "a b" with pageIndex 2 gives
                // keyWord=a+b&...&pageIndex=2&pageSize=10.
                repository.getNotifyList("https://mp.notice-host.example/api/notice/app?keyWord=${URLEncoder.encode(keyWord, "UTF-8")}&categoryGuid=$categoryGuid&pageIndex=$pageIndex&pageSize=10")
            }
            when (result) {
                is FywResult.Success -> {
                    uiBean.data = result.data
                }
                is FywResult.Error -> {
                    uiBean.errorMsg = result.exception.httpErrorMsg
                }
            }
            mNotifyListData.value = uiBean
        }
    }
}
