/*
 * Declares the binding type for the shop home header layout. It exposes the layout's Banner as
 * vpRoll and provides static inflate and bind factories tied to R.layout.layout_shop_home_header.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one explicitly. There are no binding variables.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;
import com.youth.banner.Banner;

public abstract class LayoutShopHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Banner vpRoll;

  public LayoutShopHomeHeaderBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, Banner vpRoll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpRoll = vpRoll;
  }

  @NonNull
  public static LayoutShopHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShopHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_shop_home_header, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutShopHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShopHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no parent layout params are applied to the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_shop_home_header, null, false, component);
  }

  public static LayoutShopHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShopHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of layout_shop_home_header.
    return (LayoutShopHomeHeaderBinding)ViewDataBinding.bind(component, view, R.layout.layout_shop_home_header);
  }
}
