/*
 * Confirms a device binding from a dialog: after the shared throttle passes, it closes the dialog
 * and asks the fragment's view model to bind the fragment's current person and device name.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

class CheckDeviceBindClickListener(
    private val time: Long,
    private val target: View,
    private val dialog: Ref.ObjectRef<out BaseDialog?>,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap within time ms of any other accepted throttled tap, on a non-Checkable target, is
        // dropped and the dialog stays open.
        if (currentTimeMillis - lastClickTime > time || target is Checkable) {
            lastClickTime = currentTimeMillis
            dialog.element!!.dismiss()
            // Reads fragment.personId and fragment.deviceName at click time, not when the listener was built.
            fragment.mViewModel.bindDevice(fragment.personId, fragment.deviceName)
        }
    }

}
