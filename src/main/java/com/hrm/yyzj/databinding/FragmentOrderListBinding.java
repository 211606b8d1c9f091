/*
 * Typed handle for the fragment_order_list layout. It holds two public final view references (a
 * PageRefreshLayout and a RecyclerView), one bindable String kept in mFilter, and static inflate
 * and bind factories. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by R.layout.fragment_order_list. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hrm.yyzj.R;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @Bindable
  public String mFilter;

  /**
   * The subclass calls this with views it has already looked up. _localFieldCount is the number of
   * observable fields it tracks; FragmentOrderListBindingImpl passes 0.
   */
  public FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageRefreshLayout refreshLayout, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  /**
   * Abstract, so the subclass decides what storing the value does beyond the assignment. Callers
   * reach it directly or through setVariable.
   */
  public abstract void setFyw(@Nullable String filter);

  @Nullable
  public String getFyw() {
    return mFilter;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give the inflated view no parent layout params and leave it detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list, null, false, component);
  }

  public static FragmentOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated tree instead of inflating one; the result is cast to this type.
    return (FragmentOrderListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_order_list);
  }
}
