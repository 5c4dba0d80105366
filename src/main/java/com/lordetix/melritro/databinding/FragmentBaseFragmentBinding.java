/*
 * Supplies the static entry points for fragment_base_fragment and stores its two views from the
 * constructor. Each short inflate or bind form fills in DataBindingUtil's default component and
 * calls the deprecated overload that takes an explicit component. That overload then calls
 * ViewDataBinding with R.layout.fragment_base_fragment.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;

/**
 * Typed handle to the fragment_base_fragment layout: the root LinearLayout and its fl_base
 * container. The layout declares no variables.
 */
public abstract class FragmentBaseFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final LinearLayout llFragmentRoot;

  /**
   * Stores the two views as given; no null check is made.
   */
  public FragmentBaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBase, LinearLayout llFragmentRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBase = flBase;
    this.llFragmentRoot = llFragmentRoot;
  }

  @NonNull
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component object through unchanged, so a caller-supplied component replaces the
    // default one.
    return ViewDataBinding.<FragmentBaseFragmentBinding>inflateInternal(inflater, R.layout.fragment_base_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false, so the returned root is not added to any container.
    return ViewDataBinding.<FragmentBaseFragmentBinding>inflateInternal(inflater, R.layout.fragment_base_fragment, null, false, component);
  }

  public static FragmentBaseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_base_fragment.
    return (FragmentBaseFragmentBinding)bind(component, view, R.layout.fragment_base_fragment);
  }
}
