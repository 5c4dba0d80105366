/*
 * Holds the More screen's four row TextViews as non-null fields, plus two bindable variables: the
 * page and a view model. The implementing class supplies their setters, and their getters return
 * the stored value. Static inflate overloads fill in DataBindingUtil's default component and
 * inflate activity_more through inflateInternal; bind wraps a tree already inflated from it.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lordetix.melritro.R;
import com.lordetix.melritro.module.mine.MineViewModel2;
import com.lordetix.melritro.module.mine.MoreActivity;

/**
 * Typed handle to the activity_more layout. Rows of the More screen.
 */
public abstract class ActivityMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemAbout;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemRecharge;

  @NonNull
  public final TextView itemRecords;

  /**
   * Both variables stay null until their setters run, and the getters return them as stored.
   */
  @Bindable
  protected MoreActivity mPage;

  @Bindable
  protected MineViewModel2 mViewModel;

  /**
   * Protected, so instances come from the implementing class, which passes the rows in the order
   * about, privacy, recharge, records.
   */
  protected ActivityMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemAbout, TextView itemPrivacy, TextView itemRecharge, TextView itemRecords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAbout = itemAbout;
    this.itemPrivacy = itemPrivacy;
    this.itemRecharge = itemRecharge;
    this.itemRecords = itemRecords;
  }

  public abstract void setPage(@Nullable MoreActivity page);

  @Nullable
  public MoreActivity getPage() {
    return mPage;
  }

  /**
   * Abstract so the implementing class decides what storing the view model does to pending
   * bindings.
   */
  public abstract void setViewModel(@Nullable MineViewModel2 viewModel);

  @Nullable
  public MineViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreBinding>inflateInternal(inflater, R.layout.activity_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityMoreBinding>inflateInternal(inflater, R.layout.activity_more, null, false, component);
  }

  public static ActivityMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreBinding)bind(component, view, R.layout.activity_more);
  }
}
