/*
 * Requests DKCircleInfo from the service using the given query map.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.DKCircleInfo

suspend fun dkCircleInfoCall(map: HashMap<String, String>): DKCircleInfo {
    return FywRetrofitClient.service.getDKCircleInfo(map)
}
