/*
 * Reports one bean's failed upload: it hides the loading indicator, shows the bean's name in a
 * toast, posts false on the "SAVE" event bus channel and decrements the shared counter.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.model.bean.MaterialBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.jvm.internal.Ref

internal suspend fun saveExtendError(
    docPicFragment: DocPicFragment,
    tempBean: Ref.ObjectRef<MaterialBean>,
    shouldSuccessCount: Ref.IntRef
) {
    docPicFragment.dismissLoading()
    docPicFragment.showToast("${tempBean.element.name}上传失败")
    LiveEventBus.get<Any>("SAVE").post(false)
    shouldSuccessCount.element--
}
