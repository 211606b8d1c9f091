/*
 * Maps the save result onto the UI bean and publishes the bean through mCommitMaterials.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.bean.CommonUiBean
import com.hrm.yyzj.model.bean.FywResult
import kotlin.jvm.internal.Ref

suspend fun SocialDocViewModel.updateCommitState(
    result: Ref.ObjectRef<FywResult<String>?>,
    commonUiBean: Ref.ObjectRef<CommonUiBean<String>>,
) {
    // An Error stores the string "false"; a null result or any other case leaves data as
    // constructed, and the bean is still published.
    when (val r = result.element) {
        is FywResult.Success -> commonUiBean.element.data = r.data
        is FywResult.Error -> commonUiBean.element.data = "false"
        else -> {}
    }
    mCommitMaterials.value = commonUiBean.element
}
