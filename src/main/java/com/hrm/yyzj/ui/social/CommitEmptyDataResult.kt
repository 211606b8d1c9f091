/*
 * Posts the referenced body to the current employee's material endpoint without switching
 * dispatcher, and returns the repository result.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.userBean
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

/**
 * 提交空数据
 */
internal suspend fun SocialDocViewModel.commitEmptyDataResult(part: Ref.ObjectRef<RequestBody>): FywResult<String> {
    return repository.commitMaterial("https://social.example/ApplyingMaterials/EmployeeMaterial/" + userBean?.employeeID + "/By/员工", part.element)
}
