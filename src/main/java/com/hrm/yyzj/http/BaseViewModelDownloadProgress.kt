/*
 * Passes a download progress value to the given callback unchanged.
 */
package com.hrm.yyzj.http

fun BaseViewModel.downloadProgress(progressCall:(Int)->Unit, progress: Int) {
    progressCall(progress)
}
