/*
 * Gives typed access to eighteen views of one layout and holds two bindable variables, a
 * VipFragment page and a VipUserViewModel. The static inflate and bind methods all pass one shared
 * layout id to ViewDataBinding and return the concrete subclass for that layout, which implements
 * the abstract setters. The view fields are final and set once in the constructor, so they cannot
 * be swapped for other views later.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melritro.module.vip.VipFragment;
import com.melritro.module.vip.VipUserViewModel;

public abstract class FragmentVipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVipBenefitTable;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final RecyclerView rvVip;

  /**
   * The eight tvCd* fields are separate TextViews in pairs (D1 with D2, H1 with H2, M1 with M2, S1
   * with S2); nothing here groups them, so callers must set each one.
   */
  @NonNull
  public final TextView tvCdD1;

  @NonNull
  public final TextView tvCdD2;

  @NonNull
  public final TextView tvCdH1;

  @NonNull
  public final TextView tvCdH2;

  @NonNull
  public final TextView tvCdM1;

  @NonNull
  public final TextView tvCdM2;

  @NonNull
  public final TextView tvCdS1;

  @NonNull
  public final TextView tvCdS2;

  @NonNull
  public final TextView tvCouponCondition;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvRecheckVip;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvVipDiscountTitle;

  /**
   * Both variables start null; the getters return these protected fields, so they reflect only
   * what the subclass setter stored.
   */
  @Bindable
  protected VipFragment mPage;

  @Bindable
  protected VipUserViewModel mViewModel;

  /**
   * Eighteen view arguments in field order, passed already cast by the subclass; swapping two of
   * the same type, such as tvCdH1 and tvCdH2, would compile but wire the wrong views.
   */
  public FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout couponBar, ImageView ivBack, ImageView ivVipBenefitTable, TextView protocol,
      RecyclerView rvVip, TextView tvCdD1, TextView tvCdD2, TextView tvCdH1, TextView tvCdH2,
      TextView tvCdM1, TextView tvCdM2, TextView tvCdS1, TextView tvCdS2, TextView tvCouponCondition,
      TextView tvCouponPrice, TextView tvRecheckVip, TextView tvTipsContent,
      TextView tvVipDiscountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponBar = couponBar;
    this.ivBack = ivBack;
    this.ivVipBenefitTable = ivVipBenefitTable;
    this.protocol = protocol;
    this.rvVip = rvVip;
    this.tvCdD1 = tvCdD1;
    this.tvCdD2 = tvCdD2;
    this.tvCdH1 = tvCdH1;
    this.tvCdH2 = tvCdH2;
    this.tvCdM1 = tvCdM1;
    this.tvCdM2 = tvCdM2;
    this.tvCdS1 = tvCdS1;
    this.tvCdS2 = tvCdS2;
    this.tvCouponCondition = tvCouponCondition;
    this.tvCouponPrice = tvCouponPrice;
    this.tvRecheckVip = tvRecheckVip;
    this.tvTipsContent = tvTipsContent;
    this.tvVipDiscountTitle = tvVipDiscountTitle;
  }

  /**
   * Abstract; the subclass decides whether a new page triggers a rebind.
   */
  public abstract void setPage(@Nullable VipFragment page);

  @Nullable
  public VipFragment getPage() {
    return mPage;
  }

  /**
   * Abstract like setPage; getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable VipUserViewModel viewModel);

  @Nullable
  public VipUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate with a parent ends here with the shared layout id.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, 2131558571, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: root null and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, 2131558571, null, false, component);
  }

  public static FragmentVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated root view of this layout, using the same id as inflate.
    return (FragmentVipBinding)bind(component, view, 2131558571);
  }
}
