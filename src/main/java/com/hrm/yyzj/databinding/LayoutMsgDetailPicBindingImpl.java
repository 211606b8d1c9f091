/*
 * Implements the message-detail picture binding with a two-slot array: the root ConstraintLayout
 * in slot 0 and one MyImageView in slot 1, with no include or id maps. setFyw and invalidateAll
 * each set a dirty bit and request a rebind. executeBindings copies the bits under the lock and
 * clears them. It then hands the current URL to loadFrescoNetImg for the image view when either
 * bit was set.
 */
package com.hrm.yyzj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutMsgDetailPicBindingImpl extends LayoutMsgDetailPicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final com.hrm.yyzj.ui.view.MyImageView mboundView1;

  public LayoutMsgDetailPicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: slot 0 holds the root and slot 1 holds the image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutMsgDetailPicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.hrm.yyzj.ui.view.MyImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared inside the lock. A setFyw that runs during this pass
    // therefore sets its bit afresh and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mImageUrl is read after the lock is released, so it may already hold a newer value than the
    // one that set the bit. That newer value's own bit then causes one more load.
    final String fyw = mImageUrl;
    // Mask 0x3 covers bit 0x1 (setFyw) and bit 0x2 (invalidateAll). After construction the flags
    // are 0x2, so the first pass loads even while the URL is still null. After a later setFyw the
    // flags are 0x3.
    if ((dirtyFlags & 0x3L) != 0) {
      com.hrm.yyzj.DataBindingComponent
          .loadFrescoNetImg(this.mboundView1, fyw, 1140
              , 750, false, false, false, false, 0, false, false);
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
      // Replaces the initial all-ones value. Bit 0x2 means everything must be rebound.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      // Id 1 is the only variable, and other ids return false. A value that is not a String makes
      // the cast throw ClassCastException.
      setFyw((java.lang.String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFyw(@Nullable String FYW) {
    this.mImageUrl = FYW;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 is announced to listeners before the rebind is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
