/*
 * Implements the title bar binding. Five id-tagged views take slots 1 to 5 of a six-slot array
 * from mapBindings, and the root takes slot 0. They are handed to the base constructor in its
 * parameter order. With no variables or expressions, rebinding only clears the one dirty bit that
 * invalidateAll sets.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;

public class TitleBarBindingImpl extends TitleBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this map, with slot 0 left for the root. For example, ivRight is slot 5 and is
    // passed third to the base constructor.
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.finish, 3);
    sViewsWithIds.put(R.id.tvRight, 4);
    sViewsWithIds.put(R.id.ivRight, 5);
  }

  public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.hrm.yyzj.ui.view.FywTextView) bindings[4]
        , (com.hrm.yyzj.ui.view.FywTextView) bindings[2]
    );
    // rlBar is bindings[0], the root, so this clears the root's tag before setRootTag records this
    // binding on it.
    this.rlBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No expressions exist, so a pass only clears the flags, and hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the only flag bit, replacing the all-ones initial value, and schedules a pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {

    // Returns true for every id without storing anything, since the base type has no variable
    // field.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
