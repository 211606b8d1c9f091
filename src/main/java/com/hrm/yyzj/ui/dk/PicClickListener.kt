/*
 * Lets the user add an image by offering a camera-or-gallery choice. If the adapter already holds
 * MAXPIC images, a toast reports the limit instead.
 */
package com.hrm.yyzj.ui.dk

import android.view.View
import android.widget.Checkable
import com.hrm.yyzj.lastClickTime

internal class PicClickListener(
    private val clickInterval: Long,
    private val target: View,
    private val activity: HolidayGoActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val currentClickTime = System.currentTimeMillis()

        if (currentClickTime - lastClickTime > clickInterval ||
            target is Checkable
        ) {

            lastClickTime = currentClickTime

            if (activity.adapter.data.size == activity.MAXPIC) {
                activity.showToast("最多上传${activity.MAXPIC}张图片")
                return
            }

            // The first callback does nothing; the second requests camera permissions and the
            // third requests gallery permissions.
            activity.showCameraAndGalleryDialog(
                { },
                {
                    activity.requestCameraPermissions()
                },
                {
                    activity.requestGalleryPermissions()
                }
            )
        }
    }
}
