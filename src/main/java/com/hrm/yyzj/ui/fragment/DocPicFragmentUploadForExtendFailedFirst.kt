/*
 * Reports a failed upload: hides loading, toasts the item name and posts false on the upload bus.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.model.bean.MaterialBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref

internal suspend fun DocPicFragment.uploadForExtendFailedFirst(tempBean: Ref.ObjectRef<MaterialBean>, successCount: Ref.IntRef): Int {
    dismissLoading()
    showToast("${tempBean.element.name}上传失败")
    LiveEventBus.get<Any>("upload").post(false)
    // Postfix decrement returns the count before lowering it.
    return successCount.element --
}
