/*
 * Runs uploadPicForSave on the IO dispatcher, so the file read and the network upload happen off
 * the caller's thread, and passes the bean and counter through unchanged.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.model.bean.MaterialBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun picSaveInBackground(
    tempBean: Ref.ObjectRef<MaterialBean>,
    shouldSuccessCount: Ref.IntRef,
    docPicFragment: DocPicFragment
) {
    withContext(Dispatchers.IO) {
        uploadPicForSave(tempBean, shouldSuccessCount, docPicFragment)
    }
}
