/*
 * Declares the typed view handles for the fragment_shop_classify_list layout and the static ways
 * to get a binding for it, either by inflating the layout fresh or by attaching to a view that is
 * already inflated. Each inflate and bind overload without a component argument fetches the
 * default component from DataBindingUtil and passes it to the matching deprecated overload, which
 * does the work through ViewDataBinding. The layout declares no variables, so callers only read
 * the three view fields.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hrm.yyzj.R;

public abstract class FragmentShopClassifyListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout ske;

  /**
   * Called by the concrete subclass after it has located the views. The fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  public FragmentShopClassifyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout refreshLayout, RecyclerView rv, LinearLayout ske) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.ske = ske;
  }

  @NonNull
  public static FragmentShopClassifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentShopClassifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentShopClassifyListBinding>inflateInternal(inflater, R.layout.fragment_shop_classify_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopClassifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentShopClassifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentShopClassifyListBinding>inflateInternal(inflater, R.layout.fragment_shop_classify_list, null, false, component);
  }

  public static FragmentShopClassifyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentShopClassifyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding machinery which binding class to build around view.
    return (FragmentShopClassifyListBinding)bind(component, view, R.layout.fragment_shop_classify_list);
  }
}
