/*
 * Moves the extended picture upload onto the IO dispatcher, handing this fragment along with the
 * shared bean and counter refs.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.model.bean.MaterialBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DocPicFragment.saveForExtend(tempBean: Ref.ObjectRef<MaterialBean>, shouldSuccessCount: Ref.IntRef) {
    withContext(Dispatchers.IO) { uploadPicForExtend(tempBean, shouldSuccessCount, this@saveForExtend) }
}
