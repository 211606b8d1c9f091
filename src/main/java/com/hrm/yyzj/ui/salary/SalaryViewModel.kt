/*
 * Loads salary data and confirms a salary through SalaryRepository, publishing each outcome to one
 * of three LiveData fields as a CommonUiBean. Each public method starts a coroutine with launch
 * and runs the repository call on Dispatchers.IO. It then copies a FywResult.Success payload into
 * data, or an Error's httpErrorMsg into errorMsg, before posting the bean. getSalaryHeadList
 * fetches heads and contents concurrently and merges them into name/content pairs.
 */
package com.hrm.yyzj.ui.salary

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.SalaryDataBean
import com.hrm.yyzj.model.bean.SalaryMergeBean
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.model.repository.SalaryRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SalaryViewModel : BaseViewModel() {

    val mSalaryList: MutableLiveData<CommonUiBean<SalaryDataBean>> = MutableLiveData()

    val mSalaryContentList: MutableLiveData<CommonUiBean<MutableList<SalaryMergeBean>>> = MutableLiveData()

    val mSalaryConfirm: MutableLiveData<CommonUiBean<StatusDKBean>> = MutableLiveData()

    /**
     * Created on first use, so a ViewModel whose methods are never called builds no repository.
     */
    private val repository by lazy { SalaryRepository() }

    fun confirmSalary(url: String) {
        launch {
            val commonUiBean = CommonUiBean<StatusDKBean>()
            val result = withContext(Dispatchers.IO) { repository.confirmSalary(url) }
            // Any other FywResult kind leaves both data and errorMsg unset, yet the empty bean is
            // still posted below.
            when (result) {
                is FywResult.Success -> {
                    commonUiBean.data = result.data
                }

                is FywResult.Error -> {
                    commonUiBean.errorMsg = result.exception.httpErrorMsg
                }

                else -> {}
            }
            mSalaryConfirm.value = commonUiBean
        }
    }

    fun getSalaryHeadList(urlHead: String, urlContent: String) {
        launch {
            val commonUiBean = CommonUiBean<MutableList<SalaryMergeBean>>()
            val tempList = mutableListOf<SalaryMergeBean>()
            tempList.clear()
            // Both requests start before either is awaited, so they run concurrently and the wait
            // is roughly the longer of the two rather than their sum.
            val resultHead = async { withContext(Dispatchers.IO) { repository.getSalaryHeadList(urlHead) } }
            val resultContent = async { withContext(Dispatchers.IO) { repository.getSalaryContentList(urlContent) } }
            val head = resultHead.await()
            val content = resultContent.await()

            // If both calls fail, the content error is reported because its branch is tested
            // first; other mixes with no Error post an empty bean.
            when {
                head is FywResult.Success && content is FywResult.Success -> {
                    // sortNumber is a 1-based index into the content list
                    for (i in head.data.indices) {
                        // For example, a head with sortNumber 3 is paired with content.data[2];
                        // the merged list follows head order, not content order.
                        tempList.add(SalaryMergeBean(head.data[i].name, content.data[head.data[i].sortNumber.toInt() - 1]))
                    }
                    commonUiBean.data = tempList
                }

                content is FywResult.Error -> {
                    commonUiBean.errorMsg = content.exception.httpErrorMsg
                }

                head is FywResult.Error -> {
                    commonUiBean.errorMsg = head.exception.httpErrorMsg
                }

                else -> {}
            }
            mSalaryContentList.value = commonUiBean
        }
    }

    fun getSalaryList(url: String) {
        launch {
            val commonUiBean = CommonUiBean<SalaryDataBean>()
            val head = withContext(Dispatchers.IO) { repository.getSalaryList(url) }
            when (head) {
                is FywResult.Success -> {
                    commonUiBean.data = head.data
                }

                is FywResult.Error -> {
                    commonUiBean.errorMsg = head.exception.httpErrorMsg
                }

                else -> {}
            }
            // Posted on success and failure alike, so observers must check errorMsg as well as
            // data.
            mSalaryList.value = commonUiBean
        }
    }

}
