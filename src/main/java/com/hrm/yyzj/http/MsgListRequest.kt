package com.hrm.yyzj.http

import java.util.HashMap

/**
 * @Description 消息接口
 */
suspend fun msgListRequest(map: HashMap<String, Int>) = FywRetrofitClient.service.getMsgList(map)
