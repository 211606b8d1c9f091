/*
 * Declares the typed view fields of the festival home layout and the ways to obtain a binding for
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_festival_home. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The two bind methods attach to an already inflated view
 * of that layout instead. The constructor only stores the eight views it receives; filling them
 * from the view tree is left to a subclass.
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

import com.ck.baseresoure.view.shape.SuperTextView;
import com.drake.statelayout.StateLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ActivityFestivalHomeBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout statusLayout;

  /**
   * This field is the binding of the included title bar layout, not a plain view, so its own
   * fields reach the title bar's views.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SuperTextView tvBless;

  @NonNull
  public final SuperTextView tvHistory;

  @NonNull
  public final FywTextView tvName;

  @NonNull
  public final SuperTextView tvScore;

  public ActivityFestivalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivHeader, RecyclerView rv, StateLayout statusLayout, TitleBarBinding titleBar,
      SuperTextView tvBless, SuperTextView tvHistory, FywTextView tvName, SuperTextView tvScore) {
    // _localFieldCount tells the base class how many observable slots to reserve; the implementing
    // class passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.rv = rv;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.tvBless = tvBless;
    this.tvHistory = tvHistory;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @NonNull
  public static ActivityFestivalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFestivalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent: the two-argument overload passes null and attachToRoot false, so
    // the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFestivalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_festival_home, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFestivalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_festival_home, root, attachToRoot, component);
  }

  public static ActivityFestivalHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFestivalHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout, using the given component, and casts the
    // result to this type.
    return (ActivityFestivalHomeBinding) ViewDataBinding.bind(component, view, R.layout.activity_festival_home);
  }
}
