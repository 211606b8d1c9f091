/*
 * Holds the views of the add/edit address screen and keeps the included title bar binding in step
 * with this one. The constructor builds an 18-slot array from the view tree and passes slots 1 to
 * 17 to the superclass as typed fields. Slot 0 is the root layout. mDirtyFlags records pending
 * work: invalidateAll sets bit 0x2, and a whole-object change reported by the title bar sets bit
 * 0x1. executeBindings clears both bits and rebinds only the title bar. No expressions of its own
 * are bound.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hrm.yyzj.BR;

public class ActivityAddEditAddressBindingImpl extends ActivityAddEditAddressBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 18 slots of the bindings array, which is the root, the include and the 16
        // views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The root layout in slot 0 contains one include of the title_bar layout, and that
        // include's binding is put in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.hrm.yyzj.R.layout.title_bar});
        // Maps each view id to its slot in the bindings array, so slots 2 to 17 are filled from
        // the matching views in the inflated tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hrm.yyzj.R.id.barrier, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.people, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.textView2, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.view, 5);
        sViewsWithIds.put(com.hrm.yyzj.R.id.contact, 6);
        sViewsWithIds.put(com.hrm.yyzj.R.id.et_contact, 7);
        // This id comes from the baseresoure module's R class, not the app's, so the view for slot
        // 8 is matched by that module's id value.
        sViewsWithIds.put(com.ck.baseresoure.R.id.view2, 8);
        sViewsWithIds.put(com.hrm.yyzj.R.id.address, 9);
        sViewsWithIds.put(com.hrm.yyzj.R.id.et_address, 10);
        sViewsWithIds.put(com.hrm.yyzj.R.id.view3, 11);
        sViewsWithIds.put(com.hrm.yyzj.R.id.detail, 12);
        sViewsWithIds.put(com.hrm.yyzj.R.id.et_address_detail, 13);
        sViewsWithIds.put(com.hrm.yyzj.R.id.view4, 14);
        sViewsWithIds.put(com.hrm.yyzj.R.id.defaults, 15);
        sViewsWithIds.put(com.hrm.yyzj.R.id.switch_view, 16);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_commit, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object array of length 18 from the include
        // table and the id map; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityAddEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields, and the title bar is the only one.
        // Arguments follow the superclass parameter order, not slot order: slot 9 is passed first
        // and slot 2 second.
        super(bindingComponent, root, 1
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[17]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[6]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[15]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[12]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[3]
            , (com.ck.baseresoure.view.SwitchView) bindings[16]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleBar as local field 0, so its change notices arrive in onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Runs last, once every field is assigned, because it calls titleBar.invalidateAll and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value of mDirtyFlags with flag 1 only; flag 0 is
                // set solely by onChangeTitleBar.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, for example 0x2 after invalidateAll or 0x1 after a
            // title bar change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the nested binding also counts, even when this binding's own flags are 0.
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
        // Passes the same owner on so that the included binding observes with the same lifecycle
        // as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the title bar dirty; a change to one named
        // field returns false and leaves the flags alone.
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
            // Clears every flag before rebinding the nested title bar, which is the only binding
            // work this class does.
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
