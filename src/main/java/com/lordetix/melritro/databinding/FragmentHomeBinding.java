/*
 * Declares the typed binding for the fragment_home layout: ten views reached by id (image views, a
 * FrameLayout, a RecyclerView and two TextViews) plus bindable page and view-model references.
 * Inflate and bind overloads delegate to ViewDataBinding with the fragment_home layout id. When
 * the caller gives no component, they fill in DataBindingUtil's default one.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.melritro.module.home.HomeFragment;
import com.lordetix.melritro.module.home.HomeViewModel;

/**
 * This class holds all of the {@link androidx.databinding.Bindable} variables for the layout,
 * as well<br>
 * as a <code>public static FragmentHomeBinding inflate(...)</code> method to inflate the layout.
 */
public abstract class FragmentHomeBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The subclass stores this without triggering a rebind.
   */
  @Bindable
  protected HomeFragment mPage;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * All ten view fields are final and non-null, set once from the constructor.
   */
  @NonNull
  public final ImageView ivCardAiImage;

  @NonNull
  public final ImageView ivCardAiLipsync;

  @NonNull
  public final ImageView ivCardAiPpt;

  @NonNull
  public final ImageView ivCardAiVideo;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final RecyclerView rvHotTemplates;

  @NonNull
  public final TextView tvMoreTemplates;

  @NonNull
  public final TextView tvMoreTools;

  /**
   * Parameters run alphabetically by field name, and the subclass's casts must follow the same
   * order.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCardAiImage, ImageView ivCardAiLipsync, ImageView ivCardAiPpt,
      ImageView ivCardAiVideo, ImageView ivFeedback, ImageView ivInfo, FrameLayout layoutSearch,
      RecyclerView rvHotTemplates, TextView tvMoreTemplates, TextView tvMoreTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardAiImage = ivCardAiImage;
    this.ivCardAiLipsync = ivCardAiLipsync;
    this.ivCardAiPpt = ivCardAiPpt;
    this.ivCardAiVideo = ivCardAiVideo;
    this.ivFeedback = ivFeedback;
    this.ivInfo = ivInfo;
    this.layoutSearch = layoutSearch;
    this.rvHotTemplates = rvHotTemplates;
    this.tvMoreTemplates = tvMoreTemplates;
    this.tvMoreTools = tvMoreTools;
  }

  /**
   * The subclass's implementation only stores the value.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public HomeFragment getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters for the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home and returns the binding generated for it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.lordetix.melritro.R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.lordetix.melritro.R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    // Binds to a view already inflated from fragment_home, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds with the fragment_home layout id, so the view must have been inflated from that
    // layout.
    return (FragmentHomeBinding)bind(component, view, com.lordetix.melritro.R.layout.fragment_home);
  }

  public abstract void setPage(@Nullable HomeFragment page);
}
