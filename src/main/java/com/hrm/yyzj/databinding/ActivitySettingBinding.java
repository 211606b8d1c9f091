/*
 * Typed holder for the settings layout, R.layout.activity_setting. The included title bar is
 * exposed as its own binding, and the other fields are plain views. The inflate overloads build a
 * new tree and bind wraps an existing one. Both go through ViewDataBinding, which creates the
 * concrete subclass, and that subclass passes every resolved reference to the constructor.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * A binding, not a View: the included title bar layout has its own binding object, which the
   * subclass registers as a child binding.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final FywTextView tvAbout;

  @NonNull
  public final SuperTextView tvExit;

  @NonNull
  public final FywTextView tvUpdate;

  @NonNull
  public final FywTextView tvXieyi;

  @NonNull
  public final FywTextView tvYinsi;

  @NonNull
  public final FywTextView tvZx;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Receives the views and the title bar binding already resolved by the subclass. The subclass
   * passes a local field count of 1: one slot, used to observe the title bar.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar, FywTextView tvAbout, SuperTextView tvExit, FywTextView tvUpdate,
      FywTextView tvXieyi, FywTextView tvYinsi, FywTextView tvZx, View view1, View view2,
      View view3, View view4, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvAbout = tvAbout;
    this.tvExit = tvExit;
    this.tvUpdate = tvUpdate;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
    this.tvZx = tvZx;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new tree is added to root or only
   * takes layout params from it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_setting through ViewDataBinding.inflateInternal and casts the
    // result to this type.
    return (ActivitySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; this ends in a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_setting layout; the default component is
   * used.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result.
    return (ActivitySettingBinding)ViewDataBinding.bind(component, view, R.layout.activity_setting);
  }
}
