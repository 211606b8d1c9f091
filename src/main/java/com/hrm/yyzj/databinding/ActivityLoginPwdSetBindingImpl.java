/*
 * Binds the password-setting screen's view tree. mapBindings walks the inflated root once and
 * fills a 16-slot array with the root, the included title bar binding and fourteen id-bearing
 * views. The constructor then hands those slots to the superclass as typed fields. The title bar
 * is the only observed local field, so its changes, invalidation, pending state, lifecycle owner
 * and rebinding all pass through this binding. Dirty bits, guarded by synchronized(this), record
 * that a rebind is due; executeBindings clears them and then rebinds the title bar.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginPwdSetBindingImpl extends ActivityLoginPwdSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and setIncludes says it contains one title_bar include whose binding
        // lands in slot 1. The size 16 must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.hrm.yyzj.R.layout.title_bar});
        // Maps each view id to its slot in the bindings array. Slots 2 through 15 follow the root
        // and the include, giving 1 + 1 + 14 = 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hrm.yyzj.R.id.ivLogo, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvTip1, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.llEt, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.etPwd, 5);
        sViewsWithIds.put(com.hrm.yyzj.R.id.rl_eye1, 6);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_eye1, 7);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvTip2, 8);
        sViewsWithIds.put(com.hrm.yyzj.R.id.llEt2, 9);
        sViewsWithIds.put(com.hrm.yyzj.R.id.et_pwd_again, 10);
        sViewsWithIds.put(com.hrm.yyzj.R.id.rl_eye2, 11);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_eye2, 12);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv2PwdError, 13);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ivError, 14);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvEnter, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLoginPwdSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so the super call receives views that
        // are already located and cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPwdSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the title bar. The casts follow the super
        // constructor's parameter order, not slot order: slot 5 comes first and slot 3 near the
        // end. Renumbering a slot in sViewsWithIds therefore means changing its cast here too.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[15]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[3]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[8]
            );
        // The root has no id entry, so it is read from slot 0, and its tag is cleared after
        // mapping.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This registers the title bar as a contained binding. invalidateAll runs last, after the
        // field initializer has set every dirty bit, narrows them to 0x2 and schedules the first
        // bind.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's catch-all bit. The title bar is invalidated directly
                // rather than by setting 0x1.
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
        // Work counts as pending when either this binding or the included title bar has dirty
        // bits.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Any variable id is accepted and reported as set, and the value is not stored.
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all from the title bar sets bit 0x1 and returns true; any other field id leaves the
     * flags unchanged and returns false.
     */
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == com.hrm.yyzj.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner, so both observe on one lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the title bar is rebound. A title bar change
            // arriving during executeBindingsOn therefore sets fresh bits instead of being wiped.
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
