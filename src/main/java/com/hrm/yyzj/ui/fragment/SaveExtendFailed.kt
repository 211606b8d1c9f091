/*
 * Handles an upload that the server answered with a non-success message, and reacts the same way
 * saveExtendError does: it hides loading, shows a toast with the name, posts false on "SAVE" and
 * decrements the counter.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.model.bean.MaterialBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref

internal suspend fun saveExtendFailed(
    docPicFragment: DocPicFragment,
    tempBean: Ref.ObjectRef<MaterialBean>,
    shouldSuccessCount: Ref.IntRef
) {
    docPicFragment.dismissLoading()
    docPicFragment.showToast("${tempBean.element.name}上传失败")
    LiveEventBus.get<Any>("SAVE").post(false)
    shouldSuccessCount.element--
}
