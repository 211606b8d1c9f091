/*
 * Returns the home eight-top list straight from the service call, without the safeApiCall wrapper.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.Shop8TopDataEntity

internal suspend fun homeEightTopResult(map: HashMap<String, Int>): List<Shop8TopDataEntity> {
    return FywRetrofitClient.service.getHomeEightTop(map)
}
