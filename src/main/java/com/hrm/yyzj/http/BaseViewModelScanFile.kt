/*
 * Calls success first, then asks the media scanner to index the file, ignoring the scan's
 * completion callback.
 */
package com.hrm.yyzj.http

import android.media.MediaScannerConnection
import com.hrm.yyzj.SampleApplicationLike
import java.io.File

fun BaseViewModel.scanDownloadedFile(success:()->Unit, file:File?) {
    success()
    MediaScannerConnection.scanFile(
        SampleApplicationLike.instance, arrayOf(file?.absolutePath), null
    ) { _, _ -> }
}
