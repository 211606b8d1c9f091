package com.hrm.yyzj.ui.fragment

import android.view.View
import android.widget.Checkable
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.lastClickTime
import kotlin.jvm.internal.Ref

class CheckDeviceBindClickListener(
    private val time: Long,
    private val it: View,
    private val dialog: Ref.ObjectRef<out BaseDialog?>,
    private val fm: HomeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || it is Checkable) {
            lastClickTime = currentTimeMillis
            // Throws if the dialog ref is still null when clicked.
            dialog.element!!.dismiss()
            // Reads fm.personId and fm.deviceName at click time, not when the listener was built.
            fm.mViewModel.bindDevice(fm.personId, fm.deviceName)
        }
    }

}
