/*
 * Forwards a LoadingLayout reload tap to ShopRechargeActivity.reloadCurrentTip with the activity
 * and its shared state.
 */
package com.hrm.yyzj.ui.shop

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.hrm.yyzj.adapter.FragmentListAdapter
import com.ck.baseresoure.view.LoadingLayout
import kotlin.jvm.internal.Ref

/**
 * Holds Ref.ObjectRef boxes rather than values, so reloadCurrentTip sees whatever fragment list,
 * adapter and dialogs the boxes hold at tap time.
 */
class ShopRechargeReloadListener(
    val activity: ShopRechargeActivity,
    val fragmentsRef: Ref.ObjectRef<ArrayList<Fragment>>,
    val adapterRef: Ref.ObjectRef<FragmentListAdapter>,
    val huafeiDialogRef: Ref.ObjectRef<DialogFragment?>,
    val nengyuanDialogRef: Ref.ObjectRef<DialogFragment?>,
    val questionDialogRef: Ref.ObjectRef<DialogFragment?>
) : LoadingLayout.OnReloadListener {
    override fun onReload(v: View) {
        ShopRechargeActivity.reloadCurrentTip(
            activity, fragmentsRef, adapterRef, huafeiDialogRef, nengyuanDialogRef, questionDialogRef,
            v
        )
    }
}
