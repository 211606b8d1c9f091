/*
 * Runs the server upload on the IO dispatcher, so the file read and network call leave the
 * caller's thread.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.model.bean.MaterialBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DocPicFragment.upload(tempBean: Ref.ObjectRef<MaterialBean>, successCount: Ref.IntRef) {
    withContext(Dispatchers.IO) { uploadToServer(tempBean, successCount) }
}
