/*
 * Connects the pay password setup layout to typed fields and keeps the dirty state for its single
 * included title bar. The layout has a ConstraintLayout root, two password inputs with eye
 * toggles, tips, an error block, an image and an enter view. Construction walks the view tree once
 * into fifteen slots, hands the views to the superclass in field order, links the title bar as a
 * child binding and schedules a first rebind. Later, title bar changes set a flag that
 * executeBindings clears before delegating to the child.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityPayPwdSetBindingImpl extends ActivityPayPwdSetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root, 1 the title bar include and 2 to 14 the views listed
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.hrm.yyzj.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 2 to 14 in layout order. Adding a view needs a new entry here, a larger
        // count in both places that use 15, and a cast in the constructor.
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvTip1, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.llEt, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.et_pwd, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.rl_eye1, 5);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_eye1, 6);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvTip2, 7);
        sViewsWithIds.put(com.hrm.yyzj.R.id.llEt2, 8);
        sViewsWithIds.put(com.hrm.yyzj.R.id.et_pwd_again, 9);
        sViewsWithIds.put(com.hrm.yyzj.R.id.rl_eye2, 10);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv_eye2, 11);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv2PwdError, 12);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv, 13);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_enter, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPayPwdSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPayPwdSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: etPwd is slot 4,
        // etPwdAgain 9, tvTip1 2 and tvTip2 7, so a wrong index would bind the wrong view or fail
        // the cast.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[14]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[2]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        // Stores this binding on the root view so a lookup on that view returns this object;
        // invalidateAll then requests the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones value from the field declaration is replaced here during
                // construction, leaving only the full-invalidate bit 0x2 set.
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
        // A dirty title bar alone is enough to report pending work.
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
        // The include gets the same lifecycle owner, so anything it observes follows that owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the single field counted by the 1 given to the superclass;
                // other ids are not observed and return false.
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets bit 0x1, so with 0x2 still pending the flags read 0x3
            // until executeBindings runs.
            case com.hrm.yyzj.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before the child runs, because this layout has no
            // expressions of its own to evaluate.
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
