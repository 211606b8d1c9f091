/*
 * Connects the order list layout to typed fields and tracks when it needs rebinding. The layout is
 * a LinearLayout root holding an included title bar, an indicator and a view pager. The
 * constructor maps the view tree into numbered slots, passes them to the superclass and marks
 * everything dirty. The only observed child is the title bar binding; its changes set a dirty bit
 * that executeBindings clears while running the child's own bindings.
 */
package com.hrm.yyzj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityOrderListBindingImpl extends ActivityOrderListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the included title bar, and 2 and 3 the two views found by
        // id; this count must match the 4 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 holds one include tagged title_bar, whose binding is created from the
        // title_bar layout and stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.hrm.yyzj.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.hrm.yyzj.R.id.magic_indicator, 2);
        sViewsWithIds.put(com.hrm.yyzj.R.id.viewpager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field id 0 is the title bar. Each cast
        // reads the slot fixed above, for example slot 3 for the viewpager id.
        super(bindingComponent, root, 1
            , (com.ck.baseresoure.view.rollviewpager.CustomInterceptViewPager) bindings[3]
            , (com.ck.baseresoure.view.CustomInterceptMagicIndicator) bindings[2]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title bar binding to this one so its rebind requests go up through this
        // binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1 (0x2), the full-invalidate bit, which drops any
                // pending title bar bit; the child is invalidated on its own just below.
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
        // Pending work in the include also counts, so a clean parent with a dirty title bar still
        // reports true.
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
        switch (fieldId) {
            // Only a whole-object change of the title bar marks this binding dirty, for example
            // 0x2 becomes 0x3 and true asks for a rebind; any other field id returns false.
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
            // No view here is bound to an expression, so executing only resets the flags and runs
            // the title bar's pending bindings.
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
