/*
 * Builds the activity_msg_detail binding: it walks the inflated view tree once, places each view
 * in a fixed slot of an array, and passes those slots in order to the abstract constructor. The
 * only observed child is the included title bar binding. mDirtyFlags, guarded by this object's
 * lock, records whether work is pending. invalidateAll sets it, a title bar change adds a bit, and
 * executeBindings clears it and then flushes the title bar, so the included layout rebinds
 * together with this one.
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

import com.ck.baseresoure.view.shape.SuperTextView;
import com.drake.statelayout.StateLayout;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public class ActivityMsgDetailBindingImpl extends ActivityMsgDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title bar reported a change, and bit 2 means everything was invalidated;
     * zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // 36 is the slot count of the bindings array and must equal the count passed to
        // mapBindings; slot 0 is the root.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(36);
        sIncludes = includedLayouts;
        // The title_bar include found under the root (slot 0) is stored in slot 1, which is why
        // the id map starts at 2.
        includedLayouts.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        SparseIntArray array = new SparseIntArray();
        sViewsWithIds = array;
        // Keys are view ids and values are slots. For example, the view with R.id.state lands in
        // slot 2, and the private constructor casts bindings[2] to StateLayout for the state
        // field.
        array.put(R.id.state, 2);
        array.put(2131231542, 3);
        array.put(R.id.shop, 4);
        array.put(R.id.tv_time_shop, 5);
        array.put(R.id.tv_title_shop, 6);
        array.put(R.id.tv_score_change, 7);
        array.put(com.ck.baseresoure.R.id.view2, 8);
        array.put(R.id.tv_score_time, 9);
        array.put(R.id.tv_score_time_value, 10);
        array.put(R.id.tv_score_other, 11);
        array.put(R.id.tv_score_other_value, 12);
        array.put(R.id.tv_score_type, 13);
        array.put(R.id.tv_score_type_value, 14);
        array.put(2131231961, 15);
        array.put(R.id.tv_score_remain_value, 16);
        array.put(2131232043, 17);
        array.put(2131231827, 18);
        array.put(R.id.tvFestival, 19);
        array.put(R.id.recharge, 20);
        array.put(R.id.tv_title_recharge, 21);
        array.put(R.id.tv_time_recharge, 22);
        array.put(R.id.tv_score_recharge, 23);
        array.put(R.id.tv_score_value_recharge, 24);
        array.put(R.id.tv_score_account, 25);
        array.put(R.id.tv_score_recharge_account_value, 26);
        array.put(R.id.tv_score_name_recharge, 27);
        array.put(R.id.tv_score_name_value_recharge, 28);
        array.put(R.id.tv_score_order_recharge, 29);
        array.put(R.id.tv_score_order_value_recharge, 30);
        array.put(R.id.view3, 31);
        array.put(R.id.tv_extra_recharge, 32);
        array.put(R.id.llDown, 33);
        array.put(R.id.tvAttach, 34);
        array.put(R.id.tvDown, 35);
    }

    /**
     * mapBindings fills a 36-entry array from the view tree using sIncludes and sViewsWithIds; the
     * private constructor then unpacks it.
     */
    public ActivityMsgDetailBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change, marks bit 1 dirty; any other field id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeTitleBar(TitleBarBinding titleBarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Flags are cleared before the title bar runs, so a change reported meanwhile sets a fresh bit
     * instead of being lost; no views of this layout itself are bound here.
     */
    @Override
    public void executeBindings() {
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
        // Pending work in the included title bar also counts, so a rebind is reported even when
        // this binding's own flags are zero.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 2, replacing any earlier bits, then invalidates the title bar and
            // schedules a rebind that ends in executeBindings.
            this.mDirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, which matches the localFieldCount of 1 passed in the
        // constructor, and it holds titleBar.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((TitleBarBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding tie its own observers to the same
        // lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing, so a value passed here never
        // reaches a view.
        return true;
    }

    private ActivityMsgDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index matches a slot from the static tables; for example, bindings[33] is llDown
        // and bindings[1] is the title bar binding.
        super(dataBindingComponent, view, 1, (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[20],
                (RecyclerView) bindings[3], (ConstraintLayout) bindings[4], (StateLayout) bindings[2],
                (TitleBarBinding) bindings[1], (TextView) bindings[34], (TextView) bindings[35],
                (FywTextView) bindings[18], (FywTextView) bindings[32], (SuperTextView) bindings[19],
                (FywTextView) bindings[25], (FywTextView) bindings[7], (FywTextView) bindings[27],
                (FywTextView) bindings[28], (FywTextView) bindings[29], (FywTextView) bindings[30],
                (FywTextView) bindings[11], (FywTextView) bindings[12], (FywTextView) bindings[23],
                (FywTextView) bindings[26], (FywTextView) bindings[15], (FywTextView) bindings[16],
                (FywTextView) bindings[9], (FywTextView) bindings[10], (FywTextView) bindings[13],
                (FywTextView) bindings[14], (FywTextView) bindings[24], (FywTextView) bindings[22],
                (FywTextView) bindings[5], (FywTextView) bindings[21], (FywTextView) bindings[6],
                (View) bindings[17], (View) bindings[8], (View) bindings[31]);
        // All bits are set until invalidateAll below replaces them with 2.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the layout's plain tag on the root LinearLayout; setRootTag below stores this
        // binding under a separate key.
        linearLayout.setTag(null);
        // Registers this object as the containing binding of titleBar.
        setContainedBinding(this.titleBar);
        setRootTag(view);
        // Schedules the first binding pass.
        invalidateAll();
    }
}
