/*
 * Publishes a successful social-city result to mCity. Any other result is dropped without an
 * update, so observers keep the previous value.
 */
package com.hrm.yyzj.ui.social

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.SocialInfoBean

/** 从 getSocialCity 的结果更新 mCity LiveData */
private fun SocialDocViewModel.handleSocialCityResult(result: FywResult<SocialInfoBean>) {
    if (result is FywResult.Success) {
        (mCity as MutableLiveData<SocialInfoBean>).value = result.data
    }
}
