/*
 * Declares the binding type for the title bar layout. It exposes six views: the back and finish
 * frames, a right-hand image and text, the title text, and the RelativeLayout that the
 * implementation supplies from the root slot. The constructor stores them as final fields. The
 * static inflate and bind factories are tied to R.layout.title_bar, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout finish;

  @NonNull
  public final ImageView ivRight;

  /**
   * The implementation passes bindings[0], the root view, here, so rlBar is also the binding's
   * root.
   */
  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final FywTextView tvRight;

  @NonNull
  public final FywTextView tvTitle;

  /**
   * Views arrive in alphabetical parameter order, which differs from the slot order the
   * implementation uses. For example, tvTitle is slot 2 but is the last parameter.
   */
  public TitleBarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FrameLayout back, FrameLayout finish, ImageView ivRight,
      RelativeLayout rlBar, FywTextView tvRight, FywTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.finish = finish;
    this.ivRight = ivRight;
    this.rlBar = rlBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Each three- and four-argument inflate ends here with the title_bar layout id, and
    // attachToParent decides whether the root is added to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar, parent, attachToParent, component);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar, null, false, component);
  }

  public static TitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of title_bar.
    return (TitleBarBinding)ViewDataBinding.bind(component, view, R.layout.title_bar);
  }
}
