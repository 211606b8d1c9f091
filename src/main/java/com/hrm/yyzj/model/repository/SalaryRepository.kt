/*
 * Fetches the payslip list, headers and contents, and confirms a payslip: each suspend method
 * passes its url unchanged to the matching FywRetrofitClient.service call, wrapped in
 * executeResponseNoData and safeApiCall.
 */
package com.hrm.yyzj.model.repository

import com.hrm.yyzj.http.FywRetrofitClient

/**
 * The header and content calls report the same error message, so that message alone does not tell
 * which of the two failed; the list and confirm calls each have their own.
 */
class SalaryRepository : BaseRepository() {

    //获取工资单列表
    suspend fun getSalaryList(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getSalaryList(url)) },
        errorMessage = "获取失败"
    )

    //获取工资单表头
    suspend fun getSalaryHeadList(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getSalaryHeadList(url)) },
        errorMessage = "获取薪资详情失败"
    )

    //获取工资单内容
    suspend fun getSalaryContentList(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.getSalaryContentList(url)) },
        errorMessage = "获取薪资详情失败"
    )

    //确认工资单
    suspend fun confirmSalary(url: String) = safeApiCall(
        call = { executeResponseNoData(FywRetrofitClient.service.confirmSalary(url)) },
        errorMessage = "确认薪资失败"
    )

}
