/*
 * Holds typed references to the views of the activity_add_edit_address layout. These are three
 * EditText inputs, six FywTextView labels, a SuperTextView confirm button, a SwitchView, a
 * Barrier, four plain View fields and the included title bar binding. The constructor stores each
 * reference once in a final field. The static inflate and bind overloads without a component
 * argument forward DataBindingUtil's default component to their @Deprecated twins, which pass
 * R.layout.activity_add_edit_address to ViewDataBinding.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.Barrier;
import com.ck.baseresoure.view.SwitchView;
import com.ck.baseresoure.view.shape.SuperTextView;
import com.hrm.yyzj.ui.view.FywTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hrm.yyzj.R;

public abstract class ActivityAddEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final FywTextView address;

  /**
   * Barrier is a ConstraintLayout helper that positions other views by the edges of the views it
   * references; the binding only exposes it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SuperTextView btnConfirm;

  @NonNull
  public final FywTextView contact;

  @NonNull
  public final FywTextView defaults;

  @NonNull
  public final FywTextView detail;

  /**
   * Despite its prefix, etAddress is typed as FywTextView, while etAddressDetail, etContact and
   * etName are EditText fields; read it through the FywTextView API.
   */
  @NonNull
  public final FywTextView etAddress;

  @NonNull
  public final EditText etAddressDetail;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FywTextView people;

  @NonNull
  public final SwitchView switchView;

  /**
   * The title bar is an included layout with its own binding, so its views are reached through
   * this field, not directly.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Arguments are stored positionally, so callers must pass the views in this exact order;
   * swapping two of the same type, such as two EditText values, still compiles but mislabels the
   * fields.
   */
  public ActivityAddEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FywTextView address, Barrier barrier, SuperTextView btnConfirm, FywTextView contact, FywTextView defaults, FywTextView detail, FywTextView etAddress, EditText etAddressDetail, EditText etContact, EditText etName, FywTextView people, SwitchView switchView, TitleBarBinding titleBar, View view, View view2, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.barrier = barrier;
    this.btnConfirm = btnConfirm;
    this.contact = contact;
    this.defaults = defaults;
    this.detail = detail;
    this.etAddress = etAddress;
    this.etAddressDetail = etAddressDetail;
    this.etContact = etContact;
    this.etName = etName;
    this.people = people;
    this.switchView = switchView;
    this.titleBar = titleBar;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false only skips attaching; passing a parent lets its layout
    // parameters apply to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_edit_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_edit_address, null, false, component);
  }

  public static ActivityAddEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_add_edit_address inflation.
    return (ActivityAddEditAddressBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_edit_address);
  }
}
