/*
 * Declares the typed binding for the fragment_mine layout: 23 views plus bindable page and
 * view-model references. The views include a QMUIRadiusImageView, a RecyclerView, a plain View and
 * several text, image, linear and frame containers. The concrete subclass maps the layout and
 * supplies the setters. Callers obtain an instance through the static inflate or bind overloads,
 * which pass the fragment_mine layout id and default to DataBindingUtil's component.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.melritro.module.mine.MineFragment;
import com.lordetix.melritro.module.mine.MineViewModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * This class holds all of the {@link androidx.databinding.Bindable} variables for the layout,
 * as well<br>
 * as a <code>public static FragmentMineBinding inflate(...)</code> method to inflate the layout.
 */
public abstract class FragmentMineBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Set through the abstract setPage; stays null until the subclass stores one.
   */
  @Bindable
  protected MineFragment mPage;

  @Bindable
  protected MineViewModel mViewModel;

  @NonNull
  public final TextView btnGoCreate;

  @NonNull
  public final TextView btnOpenVip;

  /**
   * indicatorWorks is typed as plain View, so any view class fits its slot.
   */
  @NonNull
  public final View indicatorWorks;

  @NonNull
  public final ImageView ivHamburger;

  /**
   * ivHead uses QMUI's QMUIRadiusImageView rather than a plain ImageView, so the view passed for
   * it must be that type.
   */
  @NonNull
  public final QMUIRadiusImageView ivHead;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final LinearLayout layoutCredits;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final FrameLayout layoutVipCard;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final FrameLayout tabWorks;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTabWorks;

  @NonNull
  public final TextView tvVipExpire;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Declared after tvVipTitle, yet the constructor takes it between layoutEmpty and
   * layoutExpiredText; parameter order matters, declaration order does not.
   */
  @NonNull
  public final FrameLayout layoutEmptyState;

  @NonNull
  public final TextView layoutExpiredText;

  @NonNull
  public final LinearLayout layoutExpiredVip;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvVipInfo2;

  /**
   * The 23 views come in alphabetical order of field name. The subclass must pass its slots in
   * exactly this order, or the casts will fail.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGoCreate, TextView btnOpenVip, View indicatorWorks, ImageView ivHamburger, QMUIRadiusImageView ivHead, ImageView ivHeadset, LinearLayout layoutCredits, LinearLayout layoutEmpty, FrameLayout layoutEmptyState, TextView layoutExpiredText, LinearLayout layoutExpiredVip, LinearLayout layoutTabs, LinearLayout layoutUserInfo, FrameLayout layoutVipCard, RecyclerView rvWorks, FrameLayout tabWorks, TextView tvCredits, TextView tvOpenVip, TextView tvRecharge, TextView tvTabWorks, TextView tvVipExpire, TextView tvVipInfo2, TextView tvVipTitle) {
    // Views are stored as passed; the subclass is relied on to supply non-null views matching the
    // NonNull annotations.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoCreate = btnGoCreate;
    this.btnOpenVip = btnOpenVip;
    this.indicatorWorks = indicatorWorks;
    this.ivHamburger = ivHamburger;
    this.ivHead = ivHead;
    this.ivHeadset = ivHeadset;
    this.layoutCredits = layoutCredits;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutExpiredText = layoutExpiredText;
    this.layoutExpiredVip = layoutExpiredVip;
    this.layoutTabs = layoutTabs;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutVipCard = layoutVipCard;
    this.rvWorks = rvWorks;
    this.tabWorks = tabWorks;
    this.tvCredits = tvCredits;
    this.tvOpenVip = tvOpenVip;
    this.tvRecharge = tvRecharge;
    this.tvTabWorks = tvTabWorks;
    this.tvVipExpire = tvVipExpire;
    this.tvVipInfo2 = tvVipInfo2;
    this.tvVipTitle = tvVipTitle;
  }

  /**
   * Abstract, so the subclass decides whether setting the model marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public MineFragment getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with a null parent and attachToRoot false, so the root
    // comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the root to the parent; false uses the parent only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_mine and returns the binding created for it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, com.lordetix.melritro.R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root, since no parent is given.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, com.lordetix.melritro.R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_mine layout id, so the view must have been inflated from that layout.
    return (FragmentMineBinding)bind(component, view, com.lordetix.melritro.R.layout.fragment_mine);
  }

  /**
   * Counterpart of getPage; the subclass implements it.
   */
  public abstract void setPage(@Nullable MineFragment page);
}
