/*
 * Typed handle to the activity_lead layout. It exposes its two id-bearing views, the next button
 * and the ViewPager, and holds a bindable LeadActivity page and a LeadViewModel. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.activity_lead. The concrete subclass built there supplies the view references to the
 * constructor and implements the two setters.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hjq.shape.view.ShapeButton;
import com.lordetix.melritro.R;
import com.lordetix.melritro.module.splash.LeadActivity;
import com.lordetix.melritro.module.splash.LeadViewModel;

public abstract class ActivityLeadBinding extends ViewDataBinding {

  @NonNull
  public final ShapeButton btNext;

  @NonNull
  public final ViewPager vpLead;

  /**
   * Both variables stay null until the concrete binding's setters run; getPage and getViewModel
   * return them unchanged.
   */
  @Bindable
  protected LeadActivity mPage;

  @Bindable
  protected LeadViewModel mViewModel;

  /**
   * The fields are final, so each view reference is fixed for the life of the binding, and the
   * subclass has to pass the views in this parameter order.
   */
  public ActivityLeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btNext, ViewPager vpLead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.vpLead = vpLead;
  }

  public abstract void setPage(@Nullable LeadActivity page);

  @Nullable
  public LeadActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable LeadViewModel viewModel);

  @Nullable
  public LeadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The three-argument and one-argument inflate overloads supply DataBindingUtil's default
   * component. The one-argument form inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeadBinding>inflateInternal(inflater, R.layout.activity_lead, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes component straight to inflateInternal with a null root and
   * attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLeadBinding>inflateInternal(inflater, R.layout.activity_lead, null, false, component);
  }

  /**
   * The view has to be the root of an activity_lead layout, because the result is cast to this
   * type.
   */
  public static ActivityLeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLeadBinding)bind(component, view, R.layout.activity_lead);
  }
}
