package com.hrm.yyzj.model.bean

/**
 * @Description 节假日详情内页分页 bean
 *
 * "guid": 行ID（主键，自增）,
"name": 类型名称,
"content": 贺卡主题内容,
"customerId": ⽤户ID,
"isTemplate": true,  ：bool,是否是模版内容
"createTime": 创建时间,
"pictureUrl": 图⽚,
"isDeleted": 删除标识
 */
data class FestivalItemBean(
    val content: String,
    val createTime: String,
    val customerId: Any,
    val guid: String,
    val isDeleted: Boolean,
    val isTemplate: Boolean,
    val name: String,
    val pictureUrl: String
)
