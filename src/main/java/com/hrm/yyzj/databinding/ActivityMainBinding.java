/*
 * Exposes the main screen layout's views as final fields: a NoScrollViewPager, a bottom
 * ConstraintLayout, and three groups of ConstraintLayout, ImageView and TextView fields named for
 * home, shop and self. Static inflate and bind factories serve R.layout.activity_main. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or the base bind.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.NoScrollViewPager;
import com.hrm.yyzj.R;

/**
 * Declares no variable fields, only view references.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivHomeNor;

  @NonNull
  public final ImageView ivSelfNor;

  @NonNull
  public final ImageView ivShopNor;

  @NonNull
  public final ConstraintLayout llHome;

  @NonNull
  public final ConstraintLayout llSelf;

  @NonNull
  public final ConstraintLayout llShop;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Fields are assigned in parameter order with no checks, so a subclass must pass each view in
   * its matching position.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ImageView ivHomeNor, ImageView ivSelfNor, ImageView ivShopNor,
      ConstraintLayout llHome, ConstraintLayout llSelf, ConstraintLayout llShop, TextView tvHome,
      TextView tvSelf, TextView tvShop, NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.ivHomeNor = ivHomeNor;
    this.ivSelfNor = ivSelfNor;
    this.ivShopNor = ivShopNor;
    this.llHome = llHome;
    this.llSelf = llSelf;
    this.llShop = llShop;
    this.tvHome = tvHome;
    this.tvSelf = tvSelf;
    this.tvShop = tvShop;
    this.viewpager = viewpager;
  }

  /**
   * The inflated tree is added to root only when attachToRoot is true; otherwise root just
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Casts whatever the base bind returns for view and R.layout.activity_main, so view should be
   * that layout's root.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
