package com.hrm.yyzj.http

import java.util.HashMap

/**
 * @Description 订单列表接口
 */
suspend fun orderListRequest(map: HashMap<String, Int>) =
    FywRetrofitClient.service.getOrderList(map)
