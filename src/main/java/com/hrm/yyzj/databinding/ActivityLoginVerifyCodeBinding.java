/*
 * Declares typed view handles for the verify-code login layout and the static entry points that
 * produce them. The inflate overloads without a component fill in DataBindingUtil's default
 * component. They then delegate to the deprecated overloads, which pass
 * R.layout.activity_login_verify_code to ViewDataBinding.inflateInternal. bind wraps an
 * already-inflated view the same way. Every field is final and set once by the constructor, which
 * a concrete subclass calls with views it has located.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.TimeCountButton;
import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

/**
 * Declares no variable fields, only view references.
 */
public abstract class ActivityLoginVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Group groupPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPwdLogin;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final FywTextView or;

  @NonNull
  public final TimeCountButton timeBtn;

  @NonNull
  public final SuperTextView tvEnter;

  @NonNull
  public final FywTextView tvLogin;

  @NonNull
  public final FywTextView tvName;

  @NonNull
  public final FywTextView tvTip;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  public ActivityLoginVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout back, EditText etCode, Group groupPwd, ImageView ivLogo, ImageView ivPwdLogin,
      ImageView ivUser, ImageView ivVerify, FywTextView or, TimeCountButton timeBtn,
      SuperTextView tvEnter, FywTextView tvLogin, FywTextView tvName, FywTextView tvTip, View view1,
      View view2, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.etCode = etCode;
    this.groupPwd = groupPwd;
    this.ivLogo = ivLogo;
    this.ivPwdLogin = ivPwdLogin;
    this.ivUser = ivUser;
    this.ivVerify = ivVerify;
    this.or = or;
    this.timeBtn = timeBtn;
    this.tvEnter = tvEnter;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvTip = tvTip;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root. With
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_login_verify_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_login_verify_code, null, false, component);
  }

  /**
   * view is expected to be the root of activity_login_verify_code, since the base bind call's
   * result is cast to this type.
   */
  public static ActivityLoginVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginVerifyCodeBinding)bind(component, view, R.layout.activity_login_verify_code);
  }
}
