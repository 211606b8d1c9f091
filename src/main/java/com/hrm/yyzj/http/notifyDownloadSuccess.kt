/*
 * Runs the success callback first, then asks the media scanner to index the saved file so gallery
 * apps can list it.
 */
package com.hrm.yyzj.http

import android.media.MediaScannerConnection
import com.hrm.yyzj.SampleApplicationLike
import java.io.File

suspend fun notifyDownloadSuccess(success: () -> Unit, file: File) {
    success.invoke()

    MediaScannerConnection.scanFile(
        SampleApplicationLike.instance,
        arrayOf(file.absolutePath), null
    ) { path, uri -> }//通知图库
}
