/*
 * Builds the activity_order_express binding: mapBindings sorts the inflated views into a 12-slot
 * array using the static tables, and the private constructor hands those slots to the abstract
 * class in parameter order. The only observed child is the included title bar. mDirtyFlags,
 * guarded by this object's lock, records whether a rebind is pending. invalidateAll sets it, and
 * executeBindings clears it and then flushes the title bar.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public class ActivityOrderExpressBindingImpl extends ActivityOrderExpressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // There are 12 slots, matching the count given to mapBindings, and slot 0 is the root.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includedLayouts;
        // Here the include sits inside slot 1, the llTop LinearLayout, and its binding goes to
        // slot 2, so the id map starts at 3.
        includedLayouts.setIncludes(1, new String[] {"title_bar"}, new int[] {2}, new int[] {R.layout.title_bar});
        SparseIntArray array = new SparseIntArray();
        sViewsWithIds = array;
        // Keys are view ids and values are slots. For example, R.id.rv_express goes to slot 11 and
        // is read back as bindings[11] for rvExpress.
        array.put(2131232062, 3);
        array.put(2131230911, 4);
        array.put(R.id.time2, 5);
        array.put(2131231821, 6);
        array.put(R.id.time3, 7);
        array.put(2131231724, 8);
        array.put(2131231822, 9);
        array.put(com.ck.baseresoure.R.id.view2, 10);
        array.put(R.id.rv_express, 11);
    }

    public ActivityOrderExpressBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTitleBar(TitleBarBinding titleBarBinding, int fieldId) {
        // Only a whole-object change (fieldId 0) from the title bar marks bit 1; other ids report
        // no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing before the title bar executes keeps a change that arrives meanwhile as a fresh
        // pending bit.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone, replacing earlier bits; requestRebind then leads to
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((TitleBarBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and keeps nothing.
        return true;
    }

    private ActivityOrderExpressBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (ConstraintLayout) bindings[4], (LinearLayout) bindings[1],
                (RecyclerView) bindings[11], (FywTextView) bindings[5], (FywTextView) bindings[7],
                (TitleBarBinding) bindings[2], (TextView) bindings[8], (FywTextView) bindings[6],
                (FywTextView) bindings[9], (View) bindings[10], (View) bindings[3]);
        // All bits are set until invalidateAll below narrows them to 2.
        this.mDirtyFlags = -1L;
        // llTop, like the root, is reached by slot rather than by an id in sViewsWithIds, and both
        // have their plain tags cleared.
        this.llTop.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(view);
        invalidateAll();
    }
}
