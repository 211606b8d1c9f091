/*
 * Fills the festival home fields from the inflated view tree and keeps the included title bar
 * binding in step. The constructor builds a 9-slot array from the view tree. The root layout is in
 * slot 0, the title bar binding in slot 1, and the seven id-bearing views in slots 2 to 8. One
 * long, mDirtyFlags, tracks pending work: invalidateAll sets bit 0x2 and a whole-object title bar
 * change sets bit 0x1. hasPendingBindings reports true while any bit is set or the title bar has
 * work. executeBindings clears the bits and runs only the title bar's bindings.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hrm.yyzj.BR;

public class ActivityFestivalHomeBindingImpl extends ActivityFestivalHomeBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots cover the root, the one include and the seven views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.hrm.yyzj.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id view_7 fills slot 2, which the constructor passes as the statusLayout
        // field.
        sViewsWithIds.put(com.hrm.yyzj.R.id.view_7, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_header, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_history, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_name, 5);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_bless, 6);
        sViewsWithIds.put(com.hrm.yyzj.R.id.rv, 7);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_score, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFestivalHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings makes one pass over root and returns the 9-entry array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFestivalHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters: slot 3 is passed as ivHeader first,
        // then slot 7 as rv, and so on.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.drake.statelayout.StateLayout) bindings[2]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[6]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[4]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[5]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title bar local field 0, so its notices are routed through onFieldChange to
        // onChangeTitleBar.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Called only after every field is set, since it touches titleBar and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just bit 0x2, so a fresh binding always
                // reports pending work.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // 0.
        if (titleBar.hasPendingBindings()) {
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
        // The included binding gets the same lifecycle owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only id 0, the title bar, is known; any other id returns false and marks nothing
                // dirty.
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        // A change to a single named field returns false; only BR._all sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested rebind, so a change reported
            // during the rebind sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
