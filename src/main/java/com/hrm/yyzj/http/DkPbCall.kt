/*
 * Requests the DKPbBean list from the service with the given query map.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.DKPbBean

suspend fun dkPbCall(map: HashMap<String, String>):List<DKPbBean> {
    return FywRetrofitClient.service.getDkPb(map)
}
