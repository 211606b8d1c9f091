/*
 * Binds activity_write_order: the constructor has ViewDataBinding.mapBindings fill a 33-slot array
 * from the root view, using the static include table and id-to-slot map, then casts slots 2 to 32
 * into the superclass's 31 view fields. The included title bar binding sits in slot 1 and is kept
 * only in the private field mboundView0, while the root LinearLayout in slot 0 is kept as
 * mboundView01. The single dirty bit 0x1 is set by invalidateAll and cleared by executeBindings,
 * which also runs the title bar's pending bindings; since no field is observed, nothing else sets
 * it.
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

public class ActivityWriteOrderBindingImpl extends ActivityWriteOrderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 slots: 0 is the root, 1 the title bar include, and 2 to 32 the views keyed below, one
        // for each superclass view field.
        sIncludes = new IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        // Every slot from 2 to 32 appears exactly once as a value, so each view field gets its own
        // view. The constructor must read the slot holding the matching type, for example slot 32
        // for btnConfirm and slot 2 for loadLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231333, 2);
        sViewsWithIds.put(R.id.fl_address, 3);
        sViewsWithIds.put(2131230916, 4);
        sViewsWithIds.put(R.id.left, 5);
        sViewsWithIds.put(2131231885, 6);
        sViewsWithIds.put(2131231909, 7);
        sViewsWithIds.put(com.ck.baseresoure.R.id.tv_address, 8);
        sViewsWithIds.put(R.id.right, 9);
        sViewsWithIds.put(2131230915, 10);
        sViewsWithIds.put(R.id.icon_add, 11);
        sViewsWithIds.put(2131231744, 12);
        sViewsWithIds.put(2131231150, 13);
        sViewsWithIds.put(2131231922, 14);
        sViewsWithIds.put(2131231900, 15);
        sViewsWithIds.put(2131231848, 16);
        sViewsWithIds.put(2131231949, 17);
        sViewsWithIds.put(2131231817, 18);
        sViewsWithIds.put(2131231037, 19);
        sViewsWithIds.put(2131231177, 20);
        sViewsWithIds.put(2131231926, 21);
        sViewsWithIds.put(R.id.tv_express_price, 22);
        sViewsWithIds.put(2131231330, 23);
        sViewsWithIds.put(2131231826, 24);
        sViewsWithIds.put(2131231284, 25);
        sViewsWithIds.put(2131231030, 26);
        sViewsWithIds.put(2131231082, 27);
        sViewsWithIds.put(2131231224, 28);
        sViewsWithIds.put(2131231919, 29);
        sViewsWithIds.put(R.id.total, 30);
        sViewsWithIds.put(2131231999, 31);
        sViewsWithIds.put(2131230865, 32);
    }
    private long mDirtyFlags = -1L;
    /**
     * Despite the view-style name, this field holds the title bar binding from slot 1. The
     * superclass has no field for it, so this class is its only holder.
     */
    @Nullable
    private final com.hrm.yyzj.databinding.TitleBarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityWriteOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityWriteOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so the include is not an observed field and onFieldChange() has no cases.
        super(bindingComponent, root, 0
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[19]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (com.drake.statelayout.StateLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[30]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[12]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[8]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[18]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[22]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[24]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[16]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[6]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[15]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[7]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[29]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[14]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[21]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[17]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[31]
            );
        // Read from slot 1 and registered as contained even though it is not an observed field, so
        // its rebind requests still go through this binding.
        this.mboundView0 = (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Cleared under the lock before the child runs, so a bit set in the meantime waits
                // for the next pass.
                mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's bit clear, pending work in the title bar makes the whole
        // binding pending.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // With no observed fields the switch has no cases, so every call returns false and no
        // field change triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, so invalidation sets exactly that bit; hasPendingBindings then
            // returns true until executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
        }
        // Invalidating the title bar as well means its bindings run again when executeBindings
        // reaches it.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so callers always see the variable
        // as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title bar observes the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
