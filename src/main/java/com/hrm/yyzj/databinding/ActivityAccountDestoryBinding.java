/*
 * Holds typed references to the views of the activity_account_destory layout: an included title
 * bar binding and two text views. It also offers static entry points that create one. Each inflate
 * and bind overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its @Deprecated twin. That twin hands R.layout.activity_account_destory to
 * ViewDataBinding, and the final fields are filled once through the constructor.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;

public abstract class ActivityAccountDestoryBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three view arguments arrive already
   * resolved from the inflated layout and are stored unchanged.
   */
  public ActivityAccountDestoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar, TextView tvCommit, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityAccountDestoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false only uses the parent for layout parameters; with true,
    // the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDestoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_destory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountDestoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountDestoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated with a null root and attachToRoot false, so the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_destory, null, false, component);
  }

  public static ActivityAccountDestoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDestoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_account_destory inflation;
    // ViewDataBinding.bind resolves the binding for that layout id.
    return (ActivityAccountDestoryBinding)ViewDataBinding.bind(component, view, R.layout.activity_account_destory);
  }
}
