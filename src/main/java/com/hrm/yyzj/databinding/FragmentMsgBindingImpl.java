/*
 * Binds fragment_msg: the constructor has ViewDataBinding.mapBindings fill a four-slot array, with
 * slot 0 the root LinearLayout, slot 1 the title bar include, and slots 2 and 3 the refresh layout
 * and list, then hands them to the superclass. The title bar is both a contained binding and the
 * one observed field. Its change sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings
 * clears both and runs the title bar's bindings.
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

public class FragmentMsgBindingImpl extends FragmentMsgBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // These slot values must match the casts in the constructor: slot 2 becomes refreshLayout
        // and slot 3 becomes rv.
        sViewsWithIds.put(2131231497, 2);
        sViewsWithIds.put(2131231532, 3);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers titleBar, which onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.drake.brv.PageRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title bar binding, so the child's rebind
        // requests go through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Cleared under the lock before the child runs, so a bit set in the meantime is kept for
        // the next pass.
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
        // Only fieldId 0 counts as a change: flags 0x0 become 0x1 and the method returns true. Any
        // other fieldId returns false and leaves the flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; either value makes
            // hasPendingBindings return true.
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
