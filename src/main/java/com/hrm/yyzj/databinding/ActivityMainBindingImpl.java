/*
 * Wires the main layout's twelve binding slots into ActivityMainBinding. mapBindings puts the root
 * ConstraintLayout in slot 0 and the views listed in sViewsWithIds in slots 1 to 11. The private
 * constructor then passes those views up as typed fields. There are no includes, variables or
 * observed fields, so the only state is a dirty flag set by invalidateAll and cleared by
 * executeBindings.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes, slot 1 is free for the first id-bearing view, viewpager.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hrm.yyzj.R.id.viewpager, 1);
        sViewsWithIds.put(com.hrm.yyzj.R.id.cl_bottom, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ll_home, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_home_nor, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_home, 5);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ll_shop, 6);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_shop_nor, 7);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_shop, 8);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ll_self, 9);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_self_nor, 10);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_self, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The casts run in superclass parameter order, so slot 2 (cl_bottom)
        // comes first and slot 1 (viewpager) last. Any change in sViewsWithIds needs the matching
        // cast changed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.ck.baseresoure.view.NoScrollViewPager) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root so the binding can be retrieved from it. invalidateAll then replaces the
        // all-ones initial flags with 0x1 and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nothing is included, so only this binding's flag decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Any id is accepted and the value discarded.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no fields are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
