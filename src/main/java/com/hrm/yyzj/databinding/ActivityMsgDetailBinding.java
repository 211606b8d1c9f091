/*
 * Holds typed references to the views of the activity_msg_detail layout, so callers reach them as
 * final fields instead of looking them up by id. Callers get an instance from the static bind or
 * inflate methods. These pass the layout resource to ViewDataBinding and cast the result back to
 * this type. The overloads without a component argument forward DataBindingUtil's default
 * component to the deprecated overloads that take one. A concrete subclass fills every field
 * through the constructor, and titleBar is itself the binding of an included layout, so its views
 * are reached through that object.
 */
package com.hrm.yyzj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.baseresoure.view.shape.SuperTextView;
import com.drake.statelayout.StateLayout;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.view.FywTextView;

public abstract class ActivityMsgDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout llDown;

    @NonNull
    public final ConstraintLayout recharge;

    @NonNull
    public final RecyclerView rvPic;

    @NonNull
    public final ConstraintLayout shop;

    @NonNull
    public final StateLayout state;

    /**
     * This is the binding of the included title bar layout rather than a view, so the title bar's
     * own views are reached through this object.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView tvAttach;

    @NonNull
    public final TextView tvDown;

    @NonNull
    public final FywTextView tvExtra;

    @NonNull
    public final FywTextView tvExtraRecharge;

    /**
     * Unlike the FywTextView fields, this is a SuperTextView from the com.ck.baseresoure library.
     */
    @NonNull
    public final SuperTextView tvFestival;

    @NonNull
    public final FywTextView tvScoreAccount;

    @NonNull
    public final FywTextView tvScoreChange;

    @NonNull
    public final FywTextView tvScoreNameRecharge;

    @NonNull
    public final FywTextView tvScoreNameValueRecharge;

    @NonNull
    public final FywTextView tvScoreOrderRecharge;

    @NonNull
    public final FywTextView tvScoreOrderValueRecharge;

    @NonNull
    public final FywTextView tvScoreOther;

    @NonNull
    public final FywTextView tvScoreOtherValue;

    @NonNull
    public final FywTextView tvScoreRecharge;

    @NonNull
    public final FywTextView tvScoreRechargeAccountValue;

    @NonNull
    public final FywTextView tvScoreRemain;

    @NonNull
    public final FywTextView tvScoreRemainValue;

    @NonNull
    public final FywTextView tvScoreTime;

    @NonNull
    public final FywTextView tvScoreTimeValue;

    @NonNull
    public final FywTextView tvScoreType;

    @NonNull
    public final FywTextView tvScoreTypeValue;

    @NonNull
    public final FywTextView tvScoreValueRecharge;

    @NonNull
    public final FywTextView tvTimeRecharge;

    @NonNull
    public final FywTextView tvTimeShop;

    @NonNull
    public final FywTextView tvTitleRecharge;

    @NonNull
    public final FywTextView tvTitleShop;

    /**
     * view1 to view3 are typed only as View, so callers get no widget-specific methods on them.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots to reserve for change
     * listeners; the subclass passes 1, for titleBar. Arguments are positional, so any change to
     * this parameter order must be matched in the subclass's super call, or views land in the
     * wrong fields.
     */
    public ActivityMsgDetailBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout llDown,
            ConstraintLayout recharge, RecyclerView rvPic, ConstraintLayout shop, StateLayout state,
                  TitleBarBinding titleBar, TextView tvAttach, TextView tvDown, FywTextView tvExtra, FywTextView tvExtraRecharge, SuperTextView tvFestival, FywTextView tvScoreAccount, FywTextView tvScoreChange,
                  FywTextView tvScoreNameRecharge, FywTextView tvScoreNameValueRecharge, FywTextView tvScoreOrderRecharge, FywTextView tvScoreOrderValueRecharge, FywTextView tvScoreOther,
                  FywTextView tvScoreOtherValue, FywTextView tvScoreRecharge, FywTextView tvScoreRechargeAccountValue, FywTextView tvScoreRemain,
                  FywTextView tvScoreRemainValue, FywTextView tvScoreTime, FywTextView tvScoreTimeValue, FywTextView tvScoreType, FywTextView tvScoreTypeValue, FywTextView tvScoreValueRecharge, FywTextView tvTimeRecharge,
                  FywTextView tvTimeShop, FywTextView tvTitleRecharge, FywTextView tvTitleShop,
                  View view1, View view2, View view3) {
        super(bindingComponent, root, localFieldCount);
        this.llDown = llDown;
        this.recharge = recharge;
        this.rvPic = rvPic;
        this.shop = shop;
        this.state = state;
        this.titleBar = titleBar;
        this.tvAttach = tvAttach;
        this.tvDown = tvDown;
        this.tvExtra = tvExtra;
        this.tvExtraRecharge = tvExtraRecharge;
        this.tvFestival = tvFestival;
        this.tvScoreAccount = tvScoreAccount;
        this.tvScoreChange = tvScoreChange;
        this.tvScoreNameRecharge = tvScoreNameRecharge;
        this.tvScoreNameValueRecharge = tvScoreNameValueRecharge;
        this.tvScoreOrderRecharge = tvScoreOrderRecharge;
        this.tvScoreOrderValueRecharge = tvScoreOrderValueRecharge;
        this.tvScoreOther = tvScoreOther;
        this.tvScoreOtherValue = tvScoreOtherValue;
        this.tvScoreRecharge = tvScoreRecharge;
        this.tvScoreRechargeAccountValue = tvScoreRechargeAccountValue;
        this.tvScoreRemain = tvScoreRemain;
        this.tvScoreRemainValue = tvScoreRemainValue;
        this.tvScoreTime = tvScoreTime;
        this.tvScoreTimeValue = tvScoreTimeValue;
        this.tvScoreType = tvScoreType;
        this.tvScoreTypeValue = tvScoreTypeValue;
        this.tvScoreValueRecharge = tvScoreValueRecharge;
        this.tvTimeRecharge = tvTimeRecharge;
        this.tvTimeShop = tvTimeShop;
        this.tvTitleRecharge = tvTitleRecharge;
        this.tvTitleShop = tvTitleShop;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * Uses DataBindingUtil's default component. The view must be the root of an inflated
     * activity_msg_detail layout, since ViewDataBinding.bind resolves the binding by that layout
     * id.
     */
    public static ActivityMsgDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the inflated root is added to viewGroup; a non-null viewGroup also
     * supplies layout params to the root even when it is not attached.
     */
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Though marked deprecated, this is where both bind overloads end, and the result is cast to
     * this type.
     */
    @Deprecated
    public static ActivityMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMsgDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_msg_detail);
    }

    @Deprecated
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent,
            @Nullable Object component) {
        return (ActivityMsgDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_msg_detail, viewGroup, attachToParent, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root carries no parent layout params
     * until it is added somewhere, for example when set as an activity's content view.
     */
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivityMsgDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_msg_detail, null, false, component);
    }
}
