/*
 * Handles the result of the picture-picking activity and, only when it returned RESULT_OK, passes
 * the chosen image Uri (which may be null) to the fragment.
 */
package com.hrm.yyzj.ui.fragment

import android.app.Activity
import androidx.activity.result.ActivityResult

/**
 * 打开相册
 */
internal class GalleryResultHandler(
    private val fragment: DocPicFragment
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            //获取图片路径
            val data = it.data
            fragment.notifyAdapterPicData(data?.data)
        }
    }
}
