package com.hrm.yyzj.ui.shop

import android.view.View
import androidx.fragment.app.Fragment
import com.ck.baseresoure.view.LoadingLayout
import kotlin.jvm.internal.Ref

/**
 * Holds the boxed references rather than their values, so onReload passes along whatever each box
 * contains at the moment reload fires.
 */
class ShopRechargeReloadListener(
    val activity: ShopRechargeActivity,
    val fragmentsRef: Ref.ObjectRef<ArrayList<Fragment>>,
    val adapterRef: Ref.ObjectRef<ShopRechargeTabAdapter>,
    val huafeiDialogRef: Ref.ObjectRef<ShopRechargeHuafeiDialogFragment?>,
    val nengyuanDialogRef: Ref.ObjectRef<ShopRechargeNengyuanDialogFragment?>,
    val questionDialogRef: Ref.ObjectRef<ShopRechargeQuestionDialogFragment?>
) : LoadingLayout.OnReloadListener {
    override fun onReload(v: View) {
        ShopRechargeActivity.reloadCurrentTip(
            activity, fragmentsRef, adapterRef, huafeiDialogRef, nengyuanDialogRef, questionDialogRef,
            v
        )
    }
}
