/*
 * Concrete binding for the update layout. It maps the root, the included title bar and four
 * id-bearing views into a 6-slot array, and passes them to the base constructor. Two dirty bits
 * are tracked: 0x2 for a full invalidate, and 0x1 for a change reported by the title bar.
 * executeBindings clears them and then runs the title bar's pending bindings. Lifecycle owner and
 * pending checks are forwarded to the title bar as well.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;

public class ActivityUpdateBindingImpl extends ActivityUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the included title bar at 1, and four id-mapped views at 2 to
        // 5. The count must match the 6 used by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTip, 2);
        sViewsWithIds.put(R.id.tvCurrentVersion, 3);
        sViewsWithIds.put(R.id.tvLastVersion, 4);
        sViewsWithIds.put(R.id.tvUpdate, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Control Flags
    private long mDirtyFlags = -1L;

    public ActivityUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the contained title bar binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.hrm.yyzj.databinding.TitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.ck.baseresoure.view.shape.SuperTextView) bindings[5]
            );
        // The root from slot 0 has its layout-processing tag cleared. Then titleBar is registered
        // as a child, and setRootTag stores this binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // The first bind pass is scheduled here, replacing the initial all-ones flag value with
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces any earlier bits. For example, a pending 0x1 becomes 0x2,
                // and either value makes hasPendingBindings true.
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
        // Pending work in the title bar also counts toward this binding's pending state.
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
        // Forwarded so that LiveData in the included title bar shares this layout's lifecycle
        // owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the title bar, is observed; other ids return false and request no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.hrm.yyzj.databinding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.hrm.yyzj.databinding.TitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1 and returns true so a rebind is scheduled; other field ids
            // are ignored.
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
        // Clears both bits under the lock before handing titleBar to executeBindingsOn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No view in this layout has an expression, so running the title bar's bindings is the
        // whole pass.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
