/*
 * Concrete binding for the product detail layout. It finds every view once, hands them to the base
 * constructor, and tracks a dirty flag for a layout that declares no variables. The static tables
 * tell ViewDataBinding.mapBindings which array slot each view fills: slot 0 is the root, slot 1 is
 * the included title bar binding, and slots 2 to 29 are the views with ids. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the included title
 * bar binding, so rebinding this layout rebinds the title bar too.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty slots cover the root, the one include and the 28 id-mapped views. This count must
        // match the 30 passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The include sits under the root (index 0). The title_bar layout is bound into slot 1,
        // and that slot holds its binding object, not a View.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_layout, 2);
        // Ids from library R classes are mapped the same way, because only the integer resource id
        // matters to the lookup.
        sViewsWithIds.put(com.daasuu.bl.R.id.scrollView, 3);
        sViewsWithIds.put(R.id.cl, 4);
        sViewsWithIds.put(R.id.vp_roll, 5);
        sViewsWithIds.put(R.id.ll_product, 6);
        sViewsWithIds.put(R.id.tv_score, 7);
        sViewsWithIds.put(R.id.tv_product_name, 8);
        sViewsWithIds.put(R.id.cl_real, 9);
        sViewsWithIds.put(R.id.express, 10);
        sViewsWithIds.put(R.id.tv_express, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.server, 13);
        sViewsWithIds.put(R.id.tv_server, 14);
        sViewsWithIds.put(com.ck.baseresoure.R.id.view2, 15);
        sViewsWithIds.put(R.id.guige, 16);
        sViewsWithIds.put(R.id.tv_guige, 17);
        sViewsWithIds.put(R.id.cl_card, 18);
        sViewsWithIds.put(R.id.expresscard, 19);
        sViewsWithIds.put(R.id.tv_server_card, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.numcard, 22);
        sViewsWithIds.put(R.id.tv_add, 23);
        sViewsWithIds.put(R.id.tv_num, 24);
        sViewsWithIds.put(R.id.tv_cut, 25);
        sViewsWithIds.put(R.id.mWebView, 26);
        sViewsWithIds.put(R.id.backTop, 27);
        sViewsWithIds.put(R.id.ll_ske, 28);
        sViewsWithIds.put(R.id.btnCommit, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
        /**
         * Held privately because the base class has no field for the included title bar. Every
         * invalidate, pending check, lifecycle and execute call below is forwarded to it.
         */
        @Nullable
        private final com.hrm.yyzj.databinding.TitleBarBinding mboundView01;
    // Control Flags
    private long mDirtyFlags = -1L;

    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 30-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, which is why onFieldChange() below never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[27]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[10]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[19]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[28]
            , (com.hrm.yyzj.ui.view.X5FywWebView) bindings[26]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[13]
            , (com.drake.statelayout.StateLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[25]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[11]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[17]
            , (com.ck.baseresoure.view.edittext.NumberEditText) bindings[24]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[8]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[7]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[14]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[20]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            , (com.ck.baseresoure.view.rollviewpager.RollPagerView) bindings[5]
            );
        // Once super has stored the id-mapped views, the root and the include are taken from slots
        // 0 and 1. The tag that layout processing placed on the root to locate it is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // bind pass, replacing the initial all-ones flag value with 0x1.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // The title bar is invalidated before the rebind is requested, so it is already dirty when
        // the scheduled pass reaches it.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so a caller waiting for bindings to
        // settle covers both layouts.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed inside the title bar follows the same lifecycle
        // owner as this layout.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding is handed to executeBindingsOn. An
            // invalidate arriving after that sets them again rather than being lost.
            mDirtyFlags = 0;
        }
        // The title bar is the only bind work here, because no view of this layout has a binding
        // expression.
        ViewDataBinding.executeBindingsOn(mboundView01);
    }
}
