package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.SocialInfoBean

/** 调用 repository 获取社保地结果 */
private suspend fun SocialDocViewModel.getSocialCityResult(url: String): FywResult<SocialInfoBean> =
    repository.getSocialCity(url)
