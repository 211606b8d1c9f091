/*
 * Binds activity_verify_code by having ViewDataBinding.mapBindings walk the root and fill a
 * nine-slot array, guided by the include table and the id-to-slot map built in the static block,
 * then casting the slots into the superclass fields. mDirtyFlags drives rebinding: invalidateAll
 * sets a bit and schedules a rebind, executeBindings clears the bits and runs the title bar
 * binding, and hasPendingBindings reports work left here or in the title bar. The title bar is the
 * one observed field, and its change sets bit 0x1.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hrm.yyzj.R;

public class ActivityVerifyCodeBindingImpl extends ActivityVerifyCodeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the title bar include, and 2 to 8 the views mapped below;
        // the count must equal the size passed to mapBindings.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        // Keys are view ids and values are slots; each slot must match the cast at that index in
        // the constructor, for example slot 6 holds the TimeCountButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTip, 2);
        sViewsWithIds.put(R.id.tvTip2, 3);
        sViewsWithIds.put(R.id.iv_verify, 4);
        sViewsWithIds.put(2131231031, 5);
        sViewsWithIds.put(R.id.time_btn, 6);
        sViewsWithIds.put(com.ck.baseresoure.R.id.view2, 7);
        sViewsWithIds.put(2131231816, 8);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is titleBar, which onFieldChange() handles as localFieldId 0. Each cast must
        // follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.ck.baseresoure.view.TimeCountButton) bindings[6]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[8]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[2]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title bar binding, so the child's rebind
        // requests go through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Bits are cleared under the lock before the work runs, so a bit set during the run
        // survives for the next pass.
        synchronized(this) {
                mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // For example, flags 0 become 0x1, which makes hasPendingBindings return true
                    // until the next executeBindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 from a title bar change is replaced by
            // 0x2; either value counts as pending.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title bar observes the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
