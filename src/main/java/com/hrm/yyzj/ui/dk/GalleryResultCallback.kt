/*
 * Receives the gallery result and, only when it is RESULT_OK, passes the returned URI to the
 * activity's image adapter. That URI may be null.
 */
package com.hrm.yyzj.ui.dk

import android.app.Activity
import androidx.activity.result.ActivityResult

internal class GalleryResultCallback(
    private val activity: HolidayGoActivity
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {

        if (it.resultCode == Activity.RESULT_OK) {

            activity.notifyAdapterPicData(it.data?.data)
        }
    }
}
