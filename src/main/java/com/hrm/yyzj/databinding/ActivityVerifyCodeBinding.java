/*
 * Holds typed references to the views of the activity_verify_code layout and supplies static
 * factories that inflate that layout or attach to an existing view. The three short overloads
 * fetch DataBindingUtil's default binding component and pass it to the deprecated overloads. Those
 * overloads hand the layout id to ViewDataBinding and cast the binding it returns to this type.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.TimeCountButton;
import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ActivityVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final TimeCountButton timeBtn;

  /**
   * A nested binding for the included title bar layout rather than a view; the title bar's own
   * views are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SuperTextView tvEnter;

  @NonNull
  public final FywTextView tvTip;

  @NonNull
  public final FywTextView tvTip2;

  @NonNull
  public final View view2;

  /**
   * Stores each argument unchanged; tvTip and tvTip2 share a type, so swapping them at the call
   * site still compiles but puts each label in the other's field.
   */
  public ActivityVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, ImageView ivVerify, TimeCountButton timeBtn, TitleBarBinding titleBar,
      SuperTextView tvEnter, FywTextView tvTip, FywTextView tvTip2, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.ivVerify = ivVerify;
    this.timeBtn = timeBtn;
    this.titleBar = titleBar;
    this.tvEnter = tvEnter;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.view2 = view2;
  }

  /**
   * The view must be the root of activity_verify_code, because the deprecated overload binds it
   * against that layout id.
   */
  public static ActivityVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVerifyCodeBinding)ViewDataBinding.bind(component, view, R.layout.activity_verify_code);
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVerifyCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root is neither attached nor given parent layout
    // parameters.
    return (ActivityVerifyCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_code, null, false, component);
  }
}
