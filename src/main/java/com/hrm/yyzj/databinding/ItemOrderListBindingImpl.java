/*
 * Binds the order-list item layout. It maps eleven id-tagged child views and the root into a
 * twelve-slot array and hands them to the ItemOrderListBinding constructor. It also keeps a
 * dirty-flag word that decides whether a rebind pass is pending. Its only variable, id 1, is an
 * OrderListItemBean kept in mFyw. executeBindings reads no variable and writes nothing to the
 * views; it only clears the flags.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hrm.yyzj.R;

public class ItemOrderListBindingImpl extends ItemOrderListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.tv_product_name, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.iv_product, 4);
        sViewsWithIds.put(R.id.tv_order_part, 5);
        sViewsWithIds.put(R.id.tv_product_standard, 6);
        sViewsWithIds.put(R.id.tv_product_num, 7);
        sViewsWithIds.put(R.id.tv_product_num_des, 8);
        sViewsWithIds.put(R.id.tv_total_amount, 9);
        sViewsWithIds.put(R.id.tv_fix_address, 10);
        sViewsWithIds.put(R.id.tv_see_detail, 11);
    }

    public ItemOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, slot 4 (iv_product) is passed second and slot 1 (view) is passed last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hrm.yyzj.ui.view.MyImageView) bindings[4]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[10]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[5]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[7]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[8]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[6]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[11]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[3]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[2]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        // The item view's tag is cleared before setRootTag records this binding on the root.
        this.item.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind. The field initializer has already run by this point,
        // so this replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expression reads mFyw, so a pass only resets the flags. hasPendingBindings then
            // reports false until invalidateAll runs again.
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
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and any other id returns false. A value that is not an
        // OrderListItemBean makes the cast throw ClassCastException.
        if (1 == variableId) {
            setFyw((com.hrm.yyzj.model.bean.OrderListItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFyw(@Nullable com.hrm.yyzj.model.bean.OrderListItemBean Fyw) {
        // Only stores the bean. No dirty bit is set and no rebind is requested.
        this.mFyw = Fyw;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
