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

/**
 * Typed view holder for activity_pay_pwd_set. The constructor assigns every field once, and the
 * fields are final.
 */
public abstract class ActivityPayPwdSetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivEye1;

  @NonNull
  public final ImageView ivEye2;

  @NonNull
  public final LinearLayout llEt;

  @NonNull
  public final LinearLayout llEt2;

  @NonNull
  public final FrameLayout rlEye1;

  @NonNull
  public final FrameLayout rlEye2;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ConstraintLayout tv2PwdError;

  @NonNull
  public final SuperTextView tvEnter;

  @NonNull
  public final FywTextView tvTip1;

  @NonNull
  public final FywTextView tvTip2;

  /**
   * Arguments are positional. etPwd and etPwdAgain, ivEye1 and ivEye2, rlEye1 and rlEye2, and
   * tvTip1 and tvTip2 share types, so swapping a pair still compiles but wires the wrong view.
   */
  public ActivityPayPwdSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPwd, EditText etPwdAgain, ImageView iv, ImageView ivEye1, ImageView ivEye2,
      LinearLayout llEt, LinearLayout llEt2, FrameLayout rlEye1, FrameLayout rlEye2,
      TitleBarBinding titleBar, ConstraintLayout tv2PwdError, SuperTextView tvEnter,
      FywTextView tvTip1, FywTextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.iv = iv;
    this.ivEye1 = ivEye1;
    this.ivEye2 = ivEye2;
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

  /**
   * For a view already inflated from activity_pay_pwd_set, using the default binding component.
   */
  public static ActivityPayPwdSetBinding bind(@NonNull View view) {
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
  public static ActivityPayPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayPwdSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class is built, so the cast holds only for
    // this layout.
    return (ActivityPayPwdSetBinding)bind(component, view, R.layout.activity_pay_pwd_set);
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
  public static ActivityPayPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root joins container; otherwise container only supplies
    // layout params.
    return (ActivityPayPwdSetBinding)inflateInternal(inflater, R.layout.activity_pay_pwd_set, container, attachToParent, component);
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater Inflater used to inflate the layout
   */
  @NonNull
  public static ActivityPayPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params from XML are not applied, which is standard
    // LayoutInflater behaviour.
    return (ActivityPayPwdSetBinding)inflateInternal(inflater, R.layout.activity_pay_pwd_set, null, false, component);
  }
}
