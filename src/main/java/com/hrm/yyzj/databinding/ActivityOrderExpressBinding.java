/*
 * Exposes the views of the activity_order_express layout as typed final fields, so code using this
 * class needs no id lookups. The static bind and inflate overloads pass the layout id to
 * ViewDataBinding and cast the result to this type. The overloads without a component argument
 * route through DataBindingUtil's default component. A concrete subclass supplies each view to the
 * constructor in parameter order, and titleBar is the binding of an included layout, not a view.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ActivityOrderExpressBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clExpress;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final RecyclerView rvExpress;

    @NonNull
    public final FywTextView time2;

    @NonNull
    public final FywTextView time3;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView tvCopyExpress;

    @NonNull
    public final FywTextView tvExpressName;

    @NonNull
    public final FywTextView tvExpressNum;

    /**
     * view2 and viewOffset are typed only as View, so no widget-specific methods are available on
     * them.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View viewOffset;

    /**
     * localFieldCount is the number of observable slots ViewDataBinding reserves; the subclass
     * passes 1, for titleBar. Parameters are positional, so the subclass's super call must follow
     * this exact order.
     */
    public ActivityOrderExpressBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clExpress, LinearLayout llTop,
            RecyclerView rvExpress, FywTextView time2, FywTextView time3, TitleBarBinding titleBar, TextView tvCopyExpress,
            FywTextView tvExpressName, FywTextView tvExpressNum, View view2, View viewOffset) {
        super(bindingComponent, root, localFieldCount);
        this.clExpress = clExpress;
        this.llTop = llTop;
        this.rvExpress = rvExpress;
        this.time2 = time2;
        this.time3 = time3;
        this.titleBar = titleBar;
        this.tvCopyExpress = tvCopyExpress;
        this.tvExpressName = tvExpressName;
        this.tvExpressNum = tvExpressNum;
        this.view2 = view2;
        this.viewOffset = viewOffset;
    }

    /**
     * The view must be the root of an inflated activity_order_express layout.
     */
    public static ActivityOrderExpressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderExpressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderExpressBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityOrderExpressBinding) ViewDataBinding.bind(component, view, R.layout.activity_order_express);
    }

    @Deprecated
    @NonNull
    public static ActivityOrderExpressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent,
            @Nullable Object component) {
        return (ActivityOrderExpressBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_order_express, viewGroup, attachToParent, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root has no parent layout params until
     * it is added somewhere.
     */
    @NonNull
    public static ActivityOrderExpressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every overload in this class ends in one of these deprecated ones, which pass the layout id
     * straight to ViewDataBinding.
     */
    @Deprecated
    @NonNull
    public static ActivityOrderExpressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivityOrderExpressBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_order_express, null, false, component);
    }
}
