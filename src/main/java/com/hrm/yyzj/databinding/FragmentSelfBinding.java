/*
 * Typed handle for the fragment_self layout. It has 33 public final view references, one for each
 * slot FragmentSelfBindingImpl fills from its bindings array, plus static inflate and bind
 * factories. The layout declares no bindable variables, so the class holds only views. Callers
 * either inflate a new tree or wrap an existing one. Both paths pass R.layout.fragment_self to
 * ViewDataBinding and return the result as this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.baseresoure.view.shape.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSelfBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ConstraintLayout clScore;

  /**
   * Typed as the Fresco SimpleDraweeView rather than ImageView, so images go through its
   * image-request API, such as setImageURI.
   */
  @NonNull
  public final SimpleDraweeView ivAvater;

  @NonNull
  public final ImageView ivChangeCompany;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Filled from view id iv_msg (slot 2). The distinct id ivMsg goes to ivMsg1 below, so the two
   * fields are easy to confuse.
   */
  @NonNull
  public final ImageView ivMsg;

  /**
   * Filled from view id ivMsg (slot 13), not from iv_msg.
   */
  @NonNull
  public final ImageView ivMsg1;

  @NonNull
  public final ImageView ivMsgRight;

  @NonNull
  public final ImageView ivScoreGet;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ImageView ivWaitSend;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llKf;

  @NonNull
  public final LinearLayout llOffset;

  @NonNull
  public final LinearLayout llPersonal;

  /**
   * Slot 1, the first id in the subclass's id table.
   */
  @NonNull
  public final NestedScrollView nestScrollView;

  /**
   * In the subclass this is bindings[0], the layout's root, so every other view here sits inside
   * it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final TextView tvAllOrder;

  /**
   * One of four SuperTextView fields (with tvConfirmNum, tvReceiveNum and tvUnreadNum). Typing
   * them as that class makes its extra setters usable without a cast.
   */
  @NonNull
  public final SuperTextView tvCanUpdate;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final SuperTextView tvConfirmNum;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvMyServer;

  /**
   * tvName and tvScoreRemain are the app's FywTextView; the other text fields are TextView or
   * SuperTextView.
   */
  @NonNull
  public final FywTextView tvName;

  @NonNull
  public final TextView tvNoMsg;

  @NonNull
  public final SuperTextView tvReceiveNum;

  @NonNull
  public final FywTextView tvScoreRemain;

  @NonNull
  public final SuperTextView tvUnreadNum;

  /**
   * A plain View, held in slot 32, the last slot of the bindings array.
   */
  @NonNull
  public final View viewOffset;

  /**
   * Parameters follow the fields' alphabetical order, not slot order. The subclass's super call
   * matches them only by position, so adding or removing a view means changing this list, the
   * assignments and that call together.
   */
  public FragmentSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddress, ConstraintLayout clMsg, ConstraintLayout clScore,
      SimpleDraweeView ivAvater, ImageView ivChangeCompany, ImageView ivFinish, ImageView ivMsg,
      ImageView ivMsg1, ImageView ivMsgRight, ImageView ivScoreGet, ImageView ivSet,
      ImageView ivWaitSend, LinearLayout llAddress, LinearLayout llDevice, LinearLayout llKf,
      LinearLayout llOffset, LinearLayout llPersonal, NestedScrollView nestScrollView,
      SmartRefreshLayout refreshLayout, ImageView right, RecyclerView rvMsg, TextView tvAllOrder,
      SuperTextView tvCanUpdate, TextView tvCompanyName, SuperTextView tvConfirmNum,
      TextView tvMyOrder, TextView tvMyServer, FywTextView tvName, TextView tvNoMsg,
      SuperTextView tvReceiveNum, FywTextView tvScoreRemain, SuperTextView tvUnreadNum,
      View viewOffset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddress = clAddress;
    this.clMsg = clMsg;
    this.clScore = clScore;
    this.ivAvater = ivAvater;
    this.ivChangeCompany = ivChangeCompany;
    this.ivFinish = ivFinish;
    this.ivMsg = ivMsg;
    this.ivMsg1 = ivMsg1;
    this.ivMsgRight = ivMsgRight;
    this.ivScoreGet = ivScoreGet;
    this.ivSet = ivSet;
    this.ivWaitSend = ivWaitSend;
    this.llAddress = llAddress;
    this.llDevice = llDevice;
    this.llKf = llKf;
    this.llOffset = llOffset;
    this.llPersonal = llPersonal;
    this.nestScrollView = nestScrollView;
    this.refreshLayout = refreshLayout;
    this.right = right;
    this.rvMsg = rvMsg;
    this.tvAllOrder = tvAllOrder;
    this.tvCanUpdate = tvCanUpdate;
    this.tvCompanyName = tvCompanyName;
    this.tvConfirmNum = tvConfirmNum;
    this.tvMyOrder = tvMyOrder;
    this.tvMyServer = tvMyServer;
    this.tvName = tvName;
    this.tvNoMsg = tvNoMsg;
    this.tvReceiveNum = tvReceiveNum;
    this.tvScoreRemain = tvScoreRemain;
    this.tvUnreadNum = tvUnreadNum;
    this.viewOffset = viewOffset;
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this and the deprecated overload inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_self, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached, with no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_self, null, false, component);
  }

  public static FragmentSelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree rather than inflating, and casts the result to this type.
    return (FragmentSelfBinding)ViewDataBinding.bind(component, view, R.layout.fragment_self);
  }
}
