/*
 * Declares the binding type for the message-detail picture layout. It holds the bound image URL in
 * mImageUrl, leaves setFyw to the implementation, and offers static inflate and bind factories
 * tied to R.layout.layout_msg_detail_pic. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one explicitly.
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

import com.hrm.yyzj.R;

public abstract class LayoutMsgDetailPicBinding extends ViewDataBinding {
  /**
   * Holds the value written by setFyw and returned by getFyw. The implementation announces changes
   * to it with notifyPropertyChanged(1).
   */
  @Bindable
  public String mImageUrl;

  public LayoutMsgDetailPicBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFyw(@Nullable String imageUrl);

  @Nullable
  public String getFyw() {
    return mImageUrl;
  }

  @NonNull
  public static LayoutMsgDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMsgDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // All three- and four-argument inflate calls end here, where attachToParent decides whether
    // the root is added to parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_msg_detail_pic, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutMsgDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMsgDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the inflated root gets no layout params
    // from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_msg_detail_pic, null, false, component);
  }

  public static LayoutMsgDetailPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMsgDetailPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of layout_msg_detail_pic.
    return (LayoutMsgDetailPicBinding)ViewDataBinding.bind(component, view, R.layout.layout_msg_detail_pic);
  }
}
