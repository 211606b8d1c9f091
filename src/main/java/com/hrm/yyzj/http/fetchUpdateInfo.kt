package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.UpdateInfoBean

/**
 * 获取版本更新信息
 * @param versionName 当前版本号
 * @return 更新信息
 */
internal suspend fun fetchUpdateInfo(versionName: String): FywResponse<UpdateInfoBean> = FywRetrofitClient.service.getUpdateInfo("Android", versionName)
