/*
 * Typed holder for the update screen layout, R.layout.activity_update. It exposes four views and
 * the included title bar binding as final fields. The inflate overloads create a new tree and bind
 * wraps an existing one. Both go through ViewDataBinding, which constructs the concrete subclass
 * with the references already resolved.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.R;

public abstract class ActivityUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTip;

  /**
   * The included title bar is held as its own binding object, not as a View.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvLastVersion;

  @NonNull
  public final SuperTextView tvUpdate;

  /**
   * Called only by the subclass, with the local field count it chose and with references already
   * cast from the mapped array.
   */
  public ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTip, TitleBarBinding titleBar, TextView tvCurrentVersion,
      TextView tvLastVersion, SuperTextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTip = ivTip;
    this.titleBar = titleBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLastVersion = tvLastVersion;
    this.tvUpdate = tvUpdate;
  }

  /**
   * Uses the default component. attachToRoot decides whether the tree is added to root or only
   * takes layout params from it.
   */
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_update through ViewDataBinding.inflateInternal and casts the
    // result to this type.
    return (ActivityUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; this ends in a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update, null, false, component);
  }

  public static ActivityUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id. The view must be the root of an
    // inflated activity_update layout.
    return (ActivityUpdateBinding)ViewDataBinding.bind(component, view, R.layout.activity_update);
  }
}
