/*
 * Declares the view handles for the item_order_list layout, twelve views from a ConstraintLayout
 * to a plain View, plus one bindable OrderListItemBean held in mFyw. setFyw is abstract, so the
 * concrete binding decides how a new bean reaches the views, and getFyw only returns the stored
 * field. The static factories resolve to deprecated overloads that pass R.layout.item_order_list
 * and a component to ViewDataBinding.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.model.bean.OrderListItemBean;
import com.hrm.yyzj.ui.view.FywTextView;
import com.hrm.yyzj.ui.view.MyImageView;

public abstract class ItemOrderListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final MyImageView ivProduct;

  @NonNull
  public final SuperTextView tvFixAddress;

  @NonNull
  public final FywTextView tvProductName;

  @NonNull
  public final FywTextView tvProductNum;

  @NonNull
  public final FywTextView tvProductNumDes;

  @NonNull
  public final FywTextView tvProductStandard;

  @NonNull
  public final SuperTextView tvSeeDetail;

  @NonNull
  public final FywTextView tvStatus;

  @NonNull
  public final FywTextView tvTime;

  @NonNull
  public final FywTextView tvTotal;

  @NonNull
  public final View view;

  /**
   * Public and mutable. Assigning it directly changes what getFyw returns but skips whatever
   * setFyw does.
   */
  @Bindable
  public OrderListItemBean mFyw;

  /**
   * Takes the views in the order the concrete binding casts them from its bindings array. Swapping
   * two arguments of the same type, such as two FywTextView values, would still compile but would
   * attach the fields to the wrong views.
   */
  public ItemOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout item, MyImageView ivProduct, SuperTextView tvFixAddress,
      FywTextView tvProductName, FywTextView tvProductNum, FywTextView tvProductNumDes,
      FywTextView tvProductStandard, SuperTextView tvSeeDetail, FywTextView tvStatus,
      FywTextView tvTime, FywTextView tvTotal, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.ivProduct = ivProduct;
    this.tvFixAddress = tvFixAddress;
    this.tvProductName = tvProductName;
    this.tvProductNum = tvProductNum;
    this.tvProductNumDes = tvProductNumDes;
    this.tvProductStandard = tvProductStandard;
    this.tvSeeDetail = tvSeeDetail;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.view = view;
  }

  /**
   * Declared abstract so that each concrete binding supplies the logic that stores the bean and
   * rebinds.
   */
  public abstract void setFyw(@Nullable OrderListItemBean fyw);

  @Nullable
  public OrderListItemBean getFyw() {
    // Returns the field as last assigned, which is null before any value has been set.
    return mFyw;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component here and forwards it, so every public overload ends in the
    // same internal inflate path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout parameters from a container are not applied to the row's root.
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, null, false, component);
  }

  public static ItemOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built around view.
    return (ItemOrderListBinding)bind(component, view, R.layout.item_order_list);
  }
}
