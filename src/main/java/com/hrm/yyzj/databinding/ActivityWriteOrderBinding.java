/*
 * Holds typed references to the 31 views of the activity_write_order layout and supplies static
 * factories that inflate that layout or attach to an existing view. The three short overloads
 * fetch DataBindingUtil's default binding component and delegate to the deprecated overloads.
 * Those overloads pass the layout id to ViewDataBinding and cast the returned binding to this
 * type. No field exposes a nested binding, so any included layout is reachable only from the
 * concrete subclass.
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
import com.drake.statelayout.StateLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ActivityWriteOrderBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clAddAddress;

  @NonNull
  public final ConstraintLayout clAddress;

  /**
   * etBirthdayRemark and etMsg are both EditText, so only the argument order in the constructor
   * keeps them apart.
   */
  @NonNull
  public final EditText etBirthdayRemark;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final FrameLayout flAddress;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView iconAdd;

  /**
   * iv is a Fresco SimpleDraweeView rather than a plain ImageView, so images are loaded into it
   * through Fresco's image URI calls.
   */
  @NonNull
  public final SimpleDraweeView iv;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final StateLayout loadLayout;

  @NonNull
  public final ImageView right;

  @NonNull
  public final FywTextView total;

  @NonNull
  public final FywTextView tvAdd;

  @NonNull
  public final FywTextView tvAddress;

  @NonNull
  public final FywTextView tvError;

  @NonNull
  public final FywTextView tvExpressPrice;

  @NonNull
  public final FywTextView tvExpressTime;

  @NonNull
  public final FywTextView tvGuige;

  @NonNull
  public final FywTextView tvName;

  @NonNull
  public final FywTextView tvNum;

  @NonNull
  public final FywTextView tvPhone;

  @NonNull
  public final FywTextView tvPrivacy;

  @NonNull
  public final FywTextView tvProductName;

  @NonNull
  public final FywTextView tvProductPrice;

  @NonNull
  public final FywTextView tvScore;

  @NonNull
  public final FywTextView tvTotal;

  /**
   * Assigns each of the 31 arguments to the field of the same name. Many arguments share a type:
   * fifteen are FywTextView and five are ImageView. A call site that swaps two of the same type
   * still compiles but stores the views in the wrong fields. The list holds no nested binding,
   * only views.
   */
  public ActivityWriteOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView btnConfirm, ConstraintLayout clAddAddress, ConstraintLayout clAddress,
      EditText etBirthdayRemark, EditText etMsg, FrameLayout flAddress, FrameLayout flSelect,
      ImageView iconAdd, SimpleDraweeView iv, ImageView ivDel, ImageView ivSelect, ImageView left,
      LinearLayout llBirthday, LinearLayout llTime, StateLayout loadLayout, ImageView right,
      FywTextView total, FywTextView tvAdd, FywTextView tvAddress, FywTextView tvError,
      FywTextView tvExpressPrice, FywTextView tvExpressTime, FywTextView tvGuige, FywTextView tvName,
      FywTextView tvNum, FywTextView tvPhone, FywTextView tvPrivacy, FywTextView tvProductName,
      FywTextView tvProductPrice, FywTextView tvScore, FywTextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clAddAddress = clAddAddress;
    this.clAddress = clAddress;
    this.etBirthdayRemark = etBirthdayRemark;
    this.etMsg = etMsg;
    this.flAddress = flAddress;
    this.flSelect = flSelect;
    this.iconAdd = iconAdd;
    this.iv = iv;
    this.ivDel = ivDel;
    this.ivSelect = ivSelect;
    this.left = left;
    this.llBirthday = llBirthday;
    this.llTime = llTime;
    this.loadLayout = loadLayout;
    this.right = right;
    this.total = total;
    this.tvAdd = tvAdd;
    this.tvAddress = tvAddress;
    this.tvError = tvError;
    this.tvExpressPrice = tvExpressPrice;
    this.tvExpressTime = tvExpressTime;
    this.tvGuige = tvGuige;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPhone = tvPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvScore = tvScore;
    this.tvTotal = tvTotal;
  }

  /**
   * The view must be the root of activity_write_order, because the deprecated overload binds it
   * against that layout id.
   */
  public static ActivityWriteOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters for the inflated root.
   */
  @NonNull
  public static ActivityWriteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWriteOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns whatever binding ViewDataBinding.bind produces for this layout, cast to this type;
   * component may be null.
   */
  @Deprecated
  public static ActivityWriteOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWriteOrderBinding)ViewDataBinding.bind(component, view, R.layout.activity_write_order);
  }

  @Deprecated
  @NonNull
  public static ActivityWriteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWriteOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_write_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWriteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root is neither attached nor given parent layout
    // parameters.
    return (ActivityWriteOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_write_order, null, false, component);
  }
}
