/*
 * Builds the temporary-save endpoint by appending the current user's employeeID to a fixed path
 * and sends the wrapped body there through the repository.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.getUserBean
import com.hrm.yyzj.model.bean.FywResult
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody

suspend fun SocialDocViewModel.tempSaveRequest(part: Ref.ObjectRef<RequestBody>): FywResult<String> {
    val url = ("https://social.hr-service.example/ApplyingMaterials/EmployeeMaterial/TemporarySave/" + getUserBean()?.employeeID)
    return repository.tempSaveMaterials(url, part.element)
}
