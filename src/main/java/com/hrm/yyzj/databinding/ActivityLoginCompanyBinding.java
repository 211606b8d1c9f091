/*
 * Declares the typed views of the company login layout and how to inflate or bind it. Every
 * inflate path ends in ViewDataBinding.inflateInternal with R.layout.activity_login_company. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). bind wraps a view
 * already inflated from that layout. The constructor stores the five views it is given and does no
 * lookup of its own.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ActivityLoginCompanyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rv;

  /**
   * This field is the nested binding for the included title bar, reached through its own fields.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final FywTextView tvAsk;

  @NonNull
  public final SuperTextView tvEnter;

  public ActivityLoginCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, RecyclerView rv, TitleBarBinding titleBar, FywTextView tvAsk,
      SuperTextView tvEnter) {
    // The count reserves slots in the base class for observed objects; the implementing class
    // passes 1, for the title bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvAsk = tvAsk;
    this.tvEnter = tvEnter;
  }

  @NonNull
  public static ActivityLoginCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and attachToRoot false, so the returned root is not yet in any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_company, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_company, root, attachToRoot, component);
  }

  public static ActivityLoginCompanyBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_login_company.
    return (ActivityLoginCompanyBinding) ViewDataBinding.bind(component, view, R.layout.activity_login_company);
  }
}
