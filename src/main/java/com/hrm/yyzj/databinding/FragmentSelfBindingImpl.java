/*
 * Concrete binding for fragment_self. One mapBindings pass fills a 33-slot array from the id table
 * below, and the private constructor passes each slot to the matching field of
 * FragmentSelfBinding. Slot 0 is the root, a SmartRefreshLayout, and becomes refreshLayout. The
 * layout has no variables or observed fields. So executeBindings only clears the dirty mask,
 * invalidateAll sets it to 1 and requests a rebind, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;

public class FragmentSelfBindingImpl extends FragmentSelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no included-layout table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 through 32, and slot 0 is left for the root. That is why the array size
        // below is 33.
        sViewsWithIds.put(R.id.nestScrollView, 1);
        // iv_msg and ivMsg are different ids, with slots 2 and 13. The constructor sends slot 2 to
        // ivMsg and slot 13 to ivMsg1.
        sViewsWithIds.put(R.id.iv_msg, 2);
        sViewsWithIds.put(R.id.iv_set, 3);
        sViewsWithIds.put(R.id.tvCompanyName, 4);
        sViewsWithIds.put(R.id.ivChangeCompany, 5);
        sViewsWithIds.put(R.id.tv_can_update, 6);
        sViewsWithIds.put(R.id.iv_avater, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_score_remain, 9);
        sViewsWithIds.put(R.id.ll_personal, 10);
        sViewsWithIds.put(R.id.right, 11);
        sViewsWithIds.put(R.id.cl_msg, 12);
        sViewsWithIds.put(R.id.ivMsg, 13);
        sViewsWithIds.put(R.id.tv_unread_num, 14);
        sViewsWithIds.put(R.id.iv_msg_right, 15);
        sViewsWithIds.put(R.id.rvMsg, 16);
        sViewsWithIds.put(R.id.tvNoMsg, 17);
        sViewsWithIds.put(R.id.cl_score, 18);
        sViewsWithIds.put(R.id.tvMyOrder, 19);
        sViewsWithIds.put(R.id.tvAllOrder, 20);
        sViewsWithIds.put(R.id.iv_wait_send, 21);
        sViewsWithIds.put(R.id.tv_confirm_num, 22);
        sViewsWithIds.put(R.id.iv_score_get, 23);
        sViewsWithIds.put(R.id.tv_receive_num, 24);
        sViewsWithIds.put(R.id.iv_finish, 25);
        sViewsWithIds.put(R.id.cl_address, 26);
        sViewsWithIds.put(R.id.tvMyServer, 27);
        sViewsWithIds.put(R.id.ll_address, 28);
        sViewsWithIds.put(R.id.ll_kf, 29);
        sViewsWithIds.put(R.id.ll_device, 30);
        sViewsWithIds.put(R.id.ll_offset, 31);
        sViewsWithIds.put(R.id.view_offset, 32);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentSelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings writes each view to the slot its id maps to, so the count must exceed the
        // highest slot, 32.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentSelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the slot numbers jump
        // around. Each cast must match the view class in the layout, or a ClassCastException is
        // thrown here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[24]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[9]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[14]
            , (android.view.View) bindings[32]
            );
        // refreshLayout is the root (slot 0), so this clears the root's layout tag. setRootTag
        // then stores this binding on root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // There are no expressions to evaluate. Clearing the mask is the whole pass, and
                // it turns hasPendingBindings false.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag bit used, since there are no variables or observed fields.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // Nothing is observed (localFieldCount 0), so no change ever marks this binding dirty.
        return false;
    }


        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and stores nothing; the layout declares no variables.
            boolean variableSet = true;
            return variableSet;
        }
}
