/*
 * Connects the personal info layout to typed fields and keeps a dirty bit for its one included
 * title bar. The layout has a LinearLayout root with an avatar row, name, mobile and company text,
 * arrow icons and a change-password row. The public constructor maps the tree into thirteen slots.
 * The private one casts them into the superclass fields, links the title bar and invalidates
 * everything. onFieldChange, hasPendingBindings and executeBindings share mDirtyFlags under this
 * object's lock, and each also consults the title bar binding.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityPersonalBindingImpl extends ActivityPersonalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: root at 0, title bar include at 1 and eleven id-mapped views at 2 to 12;
        // the same count is passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Index 0 says the include sits directly inside the root view.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.hrm.yyzj.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the views' order in the layout, which is why rl_avatar takes 2 and
        // ivRight4 takes 12.
        sViewsWithIds.put(com.hrm.yyzj.R.id.rl_avatar, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tvTipAvater, 3);
        sViewsWithIds.put(com.hrm.yyzj.R.id.iv, 4);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ivRight1, 5);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_name, 6);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_mobile, 7);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_company_name, 8);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ivRight3, 9);
        sViewsWithIds.put(com.hrm.yyzj.R.id.clChangePwd, 10);
        sViewsWithIds.put(com.hrm.yyzj.R.id.tv_pwd_change, 11);
        sViewsWithIds.put(com.hrm.yyzj.R.id.ivRight4, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in superclass parameter order: clChangePwd reads slot 10, iv slot 4 as a
        // MyImageView, rlAvatar slot 2 and tvTipAvater slot 3.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.hrm.yyzj.ui.view.MyImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[8]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[7]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[6]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[11]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[3]
            );
        // Slot 0 is the root LinearLayout, kept only so its tag can be cleared here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title bar so rebind requests raised inside it reach this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any title bar bit is replaced by the full-invalidate bit 0x2 before the child is
                // invalidated and a rebind is scheduled.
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
        // Checked outside the lock because it only asks the child binding, not this object's
        // flags.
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
        // Forwarding keeps the included title bar on the same lifecycle owner as this binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the title bar, is observed.
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole title bar changed; other field ids leave the flags alone and
            // return false.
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
            // Clearing to 0 makes hasPendingBindings false until the title bar or invalidateAll
            // sets a bit again.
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
