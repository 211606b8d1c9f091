/*
 * Declares the typed views of the login password setup layout, which has two password inputs, each
 * with an eye toggle inside a FrameLayout. It also has tip texts, an error row, a confirm button
 * and the included title bar. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_login_pwd_set. Calls without a component supply
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from that layout. The
 * constructor stores the fifteen references it is given, in parameter order, and does no lookup
 * itself.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ActivityLoginPwdSetBinding extends ViewDataBinding {
  /**
   * The first password input; etPwdAgain is the second, paired entry.
   */
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final ImageView iv;

  /**
   * The eye image of the first input, held inside the rlEye1 FrameLayout; ivEye2 and rlEye2 serve
   * the second input.
   */
  @NonNull
  public final ImageView ivEye1;

  @NonNull
  public final ImageView ivEye2;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llEt;

  @NonNull
  public final LinearLayout llEt2;

  @NonNull
  public final FrameLayout rlEye1;

  @NonNull
  public final FrameLayout rlEye2;

  /**
   * This field is a nested binding for the included title bar, not a view.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * The type is ConstraintLayout, so this is a container row, not a text view.
   */
  @NonNull
  public final ConstraintLayout tv2PwdError;

  @NonNull
  public final SuperTextView tvEnter;

  @NonNull
  public final FywTextView tvTip1;

  @NonNull
  public final FywTextView tvTip2;

  public ActivityLoginPwdSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPwd, EditText etPwdAgain, ImageView iv, ImageView ivEye1, ImageView ivEye2,
      ImageView ivLogo, LinearLayout llEt, LinearLayout llEt2, FrameLayout rlEye1,
      FrameLayout rlEye2, TitleBarBinding titleBar, ConstraintLayout tv2PwdError,
      SuperTextView tvEnter, FywTextView tvTip1, FywTextView tvTip2) {
    // The local field count reserves the observable slots in the base class before the fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.iv = iv;
    this.ivEye1 = ivEye1;
    this.ivEye2 = ivEye2;
    this.ivLogo = ivLogo;
    this.llEt = llEt;
    this.llEt2 = llEt2;
    this.rlEye1 = rlEye1;
    this.rlEye2 = rlEye2;
    this.titleBar = titleBar;
    this.tv2PwdError = tv2PwdError;
    this.tvEnter = tvEnter;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static ActivityLoginPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the caller attaches the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_pwd_set, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, if given, supplies layout params; the root view is only added to it when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_pwd_set, root, attachToRoot, component);
  }

  public static ActivityLoginPwdSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPwdSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_login_pwd_set.
    return (ActivityLoginPwdSetBinding) ViewDataBinding.bind(component, view, R.layout.activity_login_pwd_set);
  }
}
