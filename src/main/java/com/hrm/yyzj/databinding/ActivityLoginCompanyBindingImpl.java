/*
 * Fills the company login fields from the inflated view tree and keeps the nested title bar
 * binding in step. A 6-slot array is built from the view tree. The root ConstraintLayout is in
 * slot 0, the title bar binding in slot 1, and ivLogo, tv_ask, rv and tv_enter in slots 2 to 5.
 * invalidateAll sets dirty bit 0x2 and a whole-object title bar change sets bit 0x1.
 * executeBindings clears the bits and rebinds only the title bar, since the layout binds no
 * expressions of its own.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hrm.yyzj.BR;

public class ActivityLoginCompanyBindingImpl extends ActivityLoginCompanyBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots are the root, the title bar include and the four views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.hrm.yyzj.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots from this map feed the superclass fields: slot 2 becomes ivLogo, slot 3 tvAsk,
        // slot 4 rv and slot 5 tvEnter.
        sViewsWithIds.put(com.hrm.yyzj.R.id.ivLogo, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_ask, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.rv, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_enter, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginCompanyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One pass over root by mapBindings gives the 6-entry array that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginCompanyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[3]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title bar as observed local field 0, whose notices are handled in
        // onFieldChange.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Last step, because it needs titleBar assigned and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2 only, leaving bit 0x1 to title
                // bar notices.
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
        // A pending rebind inside the title bar makes this return true even when mDirtyFlags is 0.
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
        // Keeps the nested binding on the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable; unknown ids return false.
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Only BR._all dirties bit 0x1, for example turning flags 0 into 0x1; other field ids
        // change nothing.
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
            // Reset under the lock before the nested rebind, so a notice that arrives during the
            // rebind leaves a new bit set.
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
