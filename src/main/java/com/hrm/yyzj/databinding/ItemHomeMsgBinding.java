/*
 * Declares the typed view handles for the item_home_msg layout (one SuperTextView and two
 * FywTextView fields) plus the static inflate and bind factories. Overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call into ViewDataBinding with R.layout.item_home_msg. The layout has no binding variables.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ItemHomeMsgBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvStatus;

  @NonNull
  public final FywTextView tvMsg;

  @NonNull
  public final FywTextView tvTime;

  /**
   * Receives the views already found by the concrete subclass. The final fields keep them for the
   * binding's lifetime.
   */
  public ItemHomeMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView stvStatus, FywTextView tvMsg, FywTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvStatus = stvStatus;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemHomeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemHomeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Setting attachToRoot adds the new tree to root. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemHomeMsgBinding>inflateInternal(inflater, R.layout.item_home_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemHomeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent, so layout parameters from a container are not applied
    // to its root.
    return ViewDataBinding.<ItemHomeMsgBinding>inflateInternal(inflater, R.layout.item_home_msg, null, false, component);
  }

  public static ItemHomeMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemHomeMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created for view.
    return (ItemHomeMsgBinding)bind(component, view, R.layout.item_home_msg);
  }
}
