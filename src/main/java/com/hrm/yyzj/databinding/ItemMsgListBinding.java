/*
 * Declares the view handles for the item_msg_list layout plus one bindable variable of type
 * MsgItemEntity. The views are a FrameLayout, a SwipeMenuLayout, a ConstraintLayout content area,
 * four FywTextView fields and a plain View. The subclass implements setFyw to store the entity and
 * schedule a rebind that copies its title, time and read state into these views, and getFyw
 * returns whatever was last stored. The static inflate and bind overloads hand the default
 * component to deprecated overloads, which build the binding for R.layout.item_msg_list.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;
import com.hrm.yyzj.model.bean.MsgItemEntity;
import com.hrm.yyzj.ui.view.FywTextView;
import com.hrm.yyzj.ui.view.SwipeMenuLayout;

public abstract class ItemMsgListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final SwipeMenuLayout swipe;

  @NonNull
  public final FywTextView time;

  @NonNull
  public final FywTextView title;

  @NonNull
  public final FywTextView tvChangeRead;

  @NonNull
  public final FywTextView tvRead;

  @NonNull
  public final View view;

  /**
   * Holds the entity shown by the row. setFyw in the subclass updates it together with a rebind
   * request, while a direct write to this field does not request one.
   */
  @Bindable
  public MsgItemEntity mFyw;

  public ItemMsgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, FrameLayout item, SwipeMenuLayout swipe, FywTextView time,
      FywTextView title, FywTextView tvChangeRead, FywTextView tvRead, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.item = item;
    this.swipe = swipe;
    this.time = time;
    this.title = title;
    this.tvChangeRead = tvChangeRead;
    this.tvRead = tvRead;
    this.view = view;
  }

  /**
   * Null is allowed; the subclass then shows the row as unread with no title.
   */
  public abstract void setFyw(@Nullable MsgItemEntity fyw);

  @Nullable
  public MsgItemEntity getFyw() {
    return mFyw;
  }

  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, so a list adapter can inflate
    // rows without adding them yet.
    return ViewDataBinding.<ItemMsgListBinding>inflateInternal(inflater, R.layout.item_msg_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgListBinding>inflateInternal(inflater, R.layout.item_msg_list, null, false, component);
  }

  public static ItemMsgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemMsgListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built around view.
    return (ItemMsgListBinding)bind(component, view, R.layout.item_msg_list);
  }
}
