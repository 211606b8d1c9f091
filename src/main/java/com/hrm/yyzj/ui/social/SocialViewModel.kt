/*
 * Fetches three kinds of data by url and publishes them to LiveData for observers. Each public
 * method starts a coroutine with launch, calls the matching repository method on the IO
 * dispatcher, then switches to the main thread to deliver the result. A success goes to that
 * query's own LiveData, and an error goes to the shared mException. Any other result is dropped,
 * so no observer is notified of it.
 */
package com.hrm.yyzj.ui.social

import androidx.lifecycle.MutableLiveData

import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.SalaryBean
import com.hrm.yyzj.model.bean.SocialDateBean
import com.hrm.yyzj.model.bean.SocialDetailBean
import com.hrm.yyzj.model.bean.SocialHistoryBean
import com.hrm.yyzj.model.repository.SocialRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocialViewModel : BaseViewModel() {

    val mSalaryList = MutableLiveData<List<SalaryBean>>()

    val mSocialDetail = MutableLiveData<SocialDetailBean>()

    val mSocialHistory = MutableLiveData<SocialHistoryBean>()

    val mSocialDate = MutableLiveData<List<SocialDateBean>>()

    /**
     * Created on the first request and then reused by every later call from this view model.
     */
    private val repository: SocialRepository by lazy { SocialRepository() }

    fun getSocialDate(url: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.getSocialDate(url)
            }
            // LiveData.value may only be set on the main thread, so the result is delivered here
            // and not on the IO thread.
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {
                        // Both branches post a list, so an empty response still reaches observers
                        // as an empty list.
                        if (result.data.isNotEmpty()) {
                            mSocialDate.value = result.data
                        } else {
                            mSocialDate.value = listOf()
                        }
                    }
                    is FywResult.Error -> {
                        mException.value = result.exception
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 获取社保
     */
    fun getSocialDetail(url: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.getSocialDetail(url)
            }
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {
                        mSocialDetail.value = result.data
                    }
                    is FywResult.Error -> {
                        mException.value = result.exception
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Works like getSocialDetail, but a success goes to mSocialHistory.
     */
    fun getSocialHistory(url: String) {
        launch {
            val result = withContext(Dispatchers.IO) {
                repository.getSocialHistory(url)
            }
            withContext(Dispatchers.Main) {
                when (result) {
                    is FywResult.Success -> {
                        mSocialHistory.value = result.data
                    }
                    is FywResult.Error -> {
                        mException.value = result.exception
                    }
                    else -> {}
                }
            }
        }
    }
}
