/*
 * Binds the views of the product detail layout to typed public fields, so callers can use them
 * without findViewById. Instances come only from the static factories. The inflate overloads build
 * the tree from R.layout.activity_product_detail, and bind wraps a tree that is already inflated.
 * Each path goes through ViewDataBinding, which creates the concrete subclass, and that subclass
 * calls the constructor here with every view already found.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.edittext.NumberEditText;
import com.ck.baseresoure.view.rollviewpager.RollPagerView;
import com.ck.baseresoure.view.shape.SuperTextView;
import com.drake.statelayout.StateLayout;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;
import com.hrm.yyzj.ui.view.X5FywWebView;

/**
 * Abstract because the concrete subclass knows which slot of the mapped view array holds each
 * view; this class only stores the resulting references.
 */
public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backTop;

  @NonNull
  public final SuperTextView btnCommit;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clReal;

  @NonNull
  public final FywTextView express;

  @NonNull
  public final FywTextView expresscard;

  @NonNull
  public final FywTextView guige;

  @NonNull
  public final ConstraintLayout llProduct;

  @NonNull
  public final LinearLayout llSke;

  @NonNull
  public final X5FywWebView mWebView;

  @NonNull
  public final FywTextView numcard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FywTextView server;

  @NonNull
  public final StateLayout statusLayout;

  @NonNull
  public final FrameLayout tvAdd;

  @NonNull
  public final FrameLayout tvCut;

  @NonNull
  public final FywTextView tvExpress;

  @NonNull
  public final FywTextView tvGuige;

  @NonNull
  public final NumberEditText tvNum;

  @NonNull
  public final FywTextView tvProductName;

  @NonNull
  public final FywTextView tvScore;

  @NonNull
  public final FywTextView tvServer;

  @NonNull
  public final FywTextView tvServerCard;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final RollPagerView vpRoll;

  /**
   * Called only by the subclass, with views it has already cast from the mapped array.
   * _localFieldCount is passed on to ViewDataBinding, which sizes its change listeners from it.
   * Each view argument is stored once into a final field, so the field set is fixed for the life
   * of the binding.
   */
  public ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backTop, SuperTextView btnCommit, ConstraintLayout cl, ConstraintLayout clCard,
      ConstraintLayout clReal, FywTextView express, FywTextView expresscard, FywTextView guige,
      ConstraintLayout llProduct, LinearLayout llSke, X5FywWebView mWebView, FywTextView numcard,
      NestedScrollView scrollView, FywTextView server, StateLayout statusLayout,
      FrameLayout tvAdd, FrameLayout tvCut, FywTextView tvExpress,
      FywTextView tvGuige, NumberEditText tvNum, FywTextView tvProductName, FywTextView tvScore,
      FywTextView tvServer, FywTextView tvServerCard, View view, View view2, View view3,
      RollPagerView vpRoll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTop = backTop;
    this.btnCommit = btnCommit;
    this.cl = cl;
    this.clCard = clCard;
    this.clReal = clReal;
    this.express = express;
    this.expresscard = expresscard;
    this.guige = guige;
    this.llProduct = llProduct;
    this.llSke = llSke;
    this.mWebView = mWebView;
    this.numcard = numcard;
    this.scrollView = scrollView;
    this.server = server;
    this.statusLayout = statusLayout;
    this.tvAdd = tvAdd;
    this.tvCut = tvCut;
    this.tvExpress = tvExpress;
    this.tvGuige = tvGuige;
    this.tvNum = tvNum;
    this.tvProductName = tvProductName;
    this.tvScore = tvScore;
    this.tvServer = tvServer;
    this.tvServerCard = tvServerCard;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.vpRoll = vpRoll;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the new tree is added to root;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through ViewDataBinding.inflateInternal and casts the result, which is the binding
   * created for this layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityProductDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by delegating with the default component; this ends in a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout params of the layout's root element are not resolved against
    // any parent.
    return (ActivityProductDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  /**
   * Wraps an existing tree using the default component; the view passed in must be the root of an
   * inflated activity_product_detail layout.
   */
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (ActivityProductDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_product_detail);
  }
}
