/*
 * Concrete binding for the settings layout. It maps the root, the included title bar and eleven
 * id-bearing views into a 13-slot array, and passes them to the base constructor. Two dirty bits
 * are tracked: invalidateAll sets 0x2, and a change reported by the title bar sets 0x1 through
 * onFieldChange. executeBindings clears both bits and then runs the title bar's own pending
 * bindings. Invalidate, pending checks and the lifecycle owner are all forwarded to the title bar.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root at 0, the included title bar at 1, and 11 id-mapped views at 2
        // to 12. The count must equal the 13 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_zx, 2);
        sViewsWithIds.put(R.id.view1, 3);
        // A library R id is mapped like the others, because only its integer value is used.
        sViewsWithIds.put(com.ck.baseresoure.R.id.view2, 4);
        sViewsWithIds.put(R.id.view3, 5);
        sViewsWithIds.put(R.id.view4, 6);
        sViewsWithIds.put(R.id.view5, 7);
        sViewsWithIds.put(R.id.tv_update, 8);
        sViewsWithIds.put(R.id.tv_yinsi, 9);
        sViewsWithIds.put(R.id.tv_xieyi, 10);
        sViewsWithIds.put(R.id.tv_about, 11);
        sViewsWithIds.put(R.id.tv_exit, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Control Flags
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: localFieldId 0 is the title bar binding, handled in onFieldChange().
        super(bindingComponent, root, 1
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[11]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[12]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[8]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[10]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[9]
            , (com.hrm.yyzj.ui.view.FywTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        // The root comes from slot 0, and the tag that layout processing used to locate it is
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleBar as a child, so its change notifications reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, separate from the 0x1 set by a title bar
                // change. Example: after construction the flags are 0x2; a title bar change ORs in
                // 0x1 to give 0x3, and executeBindings resets both to 0.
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
        // Pending work in the title bar counts too, so waiting on this binding also waits on the
        // included one.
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
        // Forwarded so that LiveData inside the title bar is observed with the same owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 exists, which is the contained title bar. Any other id returns
        // false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Only fieldId 0 is handled. It marks bit 0x1 and returns true, so the base class
        // schedules a rebind; other field ids return false.
        switch (fieldId) {
            case 0: {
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
        // Clears both bits at once under the lock, then hands the title bar binding to executeBindingsOn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The title bar is the only bind work, because the views of this layout carry no binding
        // expressions.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
