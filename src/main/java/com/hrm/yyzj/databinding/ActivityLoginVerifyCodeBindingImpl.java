/*
 * Locates the views of the verify-code login layout and binds nothing else. mapBindings fills an
 * 18-slot array, and the constructor passes the seventeen id-bearing views up as typed fields
 * while keeping slot 0 as the root ConstraintLayout. No local fields are observed and no variables
 * are stored. The dirty flag therefore only tracks whether an initial or requested rebind is still
 * due, and executeBindings just clears it.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginVerifyCodeBindingImpl extends ActivityLoginVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so no included binding takes a slot.
        sIncludes = null;
        // Slots 1 through 17 take one view each, and slot 0 for the root makes the 18 passed to
        // mapBindings. view2's id is read from com.ck.baseresoure.R rather than the app's R class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hrm.yyzj.R.id.back, 1);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ivLogo, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_user, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvName, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.view1, 5);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvTip, 6);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_verify, 7);
        sViewsWithIds.put(com.hrm.yyzj.R.id.etCode, 8);
        sViewsWithIds.put(com.hrm.yyzj.R.id.time_btn, 9);
        sViewsWithIds.put(com.ck.baseresoure.R.id.view2, 10);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvEnter, 11);
        sViewsWithIds.put(com.hrm.yyzj.R.id.groupPwd, 12);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_login, 13);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_pwd_login, 14);
        sViewsWithIds.put(com.hrm.yyzj.R.id.view3, 15);
        sViewsWithIds.put(com.hrm.yyzj.R.id.or, 16);
        sViewsWithIds.put(com.hrm.yyzj.R.id.view4, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLoginVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The casts follow the superclass parameter
        // order (slot 1 first, slot 17 last), so renumbering a slot requires updating the matching
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[16]
            , (com.ck.baseresoure.view.TimeCountButton) bindings[9]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[11]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[13]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[4]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            );
        // The root has no id entry, so it is taken from slot 0 and its tag cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag lets the binding be found from root later. invalidateAll then replaces the
        // field initializer's all-ones flags with 0x1 and requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single catch-all bit. hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Returns true for any variable id without storing the value.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no change is ever accepted.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind, since there are no expressions
            // to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
