/*
 * Gives typed access to the three fields of the activity_order_list layout: a
 * CustomInterceptViewPager, a CustomInterceptMagicIndicator and the binding of the included title
 * bar. bind and inflate hand the layout id to ViewDataBinding and cast the result. The overloads
 * without a component argument use DataBindingUtil's default component. A subclass passes the
 * views to the constructor in parameter order.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ck.baseresoure.view.CustomInterceptMagicIndicator;
import com.ck.baseresoure.view.rollviewpager.CustomInterceptViewPager;
import com.hrm.yyzj.R;

public abstract class ActivityOrderListBinding extends ViewDataBinding {
    @NonNull
    public final CustomInterceptViewPager mViewPager;

    @NonNull
    public final CustomInterceptMagicIndicator magic;

    @NonNull
    public final TitleBarBinding titleBar;

    /**
     * localFieldCount is the number of observable slots reserved in ViewDataBinding, and the
     * parameter order must match the subclass's super call.
     */
    public ActivityOrderListBinding(Object bindingComponent, View root, int localFieldCount, CustomInterceptViewPager mViewPager,
            CustomInterceptMagicIndicator magic, TitleBarBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.mViewPager = mViewPager;
        this.magic = magic;
        this.titleBar = titleBar;
    }

    /**
     * The view must be the root of an inflated activity_order_list layout.
     */
    public static ActivityOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOrderListBinding) ViewDataBinding.bind(component, view, R.layout.activity_order_list);
    }

    @Deprecated
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent,
            @Nullable Object component) {
        return (ActivityOrderListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_order_list, viewGroup, attachToParent, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root has no parent layout params until
     * it is added somewhere.
     */
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivityOrderListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_order_list, null, false, component);
    }
}
