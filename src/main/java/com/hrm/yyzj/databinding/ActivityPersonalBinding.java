package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;
import com.hrm.yyzj.ui.view.MyImageView;

/**
 * Typed view holder for activity_personal. Every field is final and set once by the constructor.
 */
public abstract class ActivityPersonalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChangePwd;

  @NonNull
  public final MyImageView iv;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight3;

  @NonNull
  public final ImageView ivRight4;

  @NonNull
  public final ConstraintLayout rlAvatar;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final FywTextView tvCompanyName;

  @NonNull
  public final FywTextView tvMobile;

  @NonNull
  public final FywTextView tvName;

  @NonNull
  public final FywTextView tvPwdChange;

  @NonNull
  public final FywTextView tvTipAvater;

  /**
   * Parameter order is positional. ivRight1, ivRight3 and ivRight4 are all ImageViews, and the
   * five FywTextViews share a type, so a misordered call compiles but binds the wrong views.
   */
  public ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChangePwd, MyImageView iv, ImageView ivRight1, ImageView ivRight3,
      ImageView ivRight4, ConstraintLayout rlAvatar, TitleBarBinding titleBar,
      FywTextView tvCompanyName, FywTextView tvMobile, FywTextView tvName, FywTextView tvPwdChange,
      FywTextView tvTipAvater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChangePwd = clChangePwd;
    this.iv = iv;
    this.ivRight1 = ivRight1;
    this.ivRight3 = ivRight3;
    this.ivRight4 = ivRight4;
    this.rlAvatar = rlAvatar;
    this.titleBar = titleBar;
    this.tvCompanyName = tvCompanyName;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvPwdChange = tvPwdChange;
    this.tvTipAvater = tvTipAvater;
  }

  /**
   * Binds a view already inflated from activity_personal, using the default component.
   */
  public static ActivityPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds the layout from the parent ViewGroup.
   *
   * @param inflater Inflater used to inflate the layout
   * @param container The parent ViewGroup
   * @param attachToParent Whether the root should be attached to the parent container at index 0
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for views from
    // activity_personal.
    return (ActivityPersonalBinding)bind(component, view, R.layout.activity_personal);
  }

  /**
   * Inflates and binds the layout from the parent ViewGroup.
   *
   * @param inflater Inflater used to inflate the layout
   * @param container The parent ViewGroup
   * @param attachToParent Whether the root should be attached to the parent container at index 0
   */
  @Deprecated
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is false, container is used only to resolve the root's layout params.
    return (ActivityPersonalBinding)inflateInternal(inflater, R.layout.activity_personal, container, attachToParent, component);
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater Inflater used to inflate the layout
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are dropped, as LayoutInflater does for a null
    // root.
    return (ActivityPersonalBinding)inflateInternal(inflater, R.layout.activity_personal, null, false, component);
  }
}
