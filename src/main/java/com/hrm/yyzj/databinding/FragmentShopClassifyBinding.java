/*
 * Typed handle for the fragment_shop_classify layout. It holds an AutoSwipeRefreshLayout, two
 * RecyclerViews and titleBar, a nested TitleBarBinding for an included layout, plus static inflate
 * and bind factories. Inflation goes through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, both keyed by R.layout.fragment_shop_classify. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.baseresoure.view.AutoSwipeRefreshLayout;
import com.hrm.yyzj.R;

public abstract class FragmentShopClassifyBinding extends ViewDataBinding {
  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvClassify;

  /**
   * A nested binding, not a view: its views are reached through its own fields.
   * FragmentShopClassifyBindingImpl forwards invalidation, execution and the lifecycle owner to
   * it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * The subclass passes _localFieldCount 1 because it observes titleBar.
   */
  public FragmentShopClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoSwipeRefreshLayout refreshLayout, RecyclerView rv, RecyclerView rvClassify,
      TitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.rvClassify = rvClassify;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentShopClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_classify, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_classify, null, false, component);
  }

  public static FragmentShopClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree and casts the result to this type.
    return (FragmentShopClassifyBinding)ViewDataBinding.bind(component, view, R.layout.fragment_shop_classify);
  }
}
