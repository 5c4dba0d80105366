/*
 * Gives typed access to three views of one layout (an empty-state LinearLayout, a
 * SmartRefreshLayout and a RecyclerView) and holds two bindable variables, a TemplateCategoryPage
 * and a TemplateCategoryViewModel. Callers get an instance only through the static inflate or bind
 * methods, which all pass one shared layout id to ViewDataBinding and return the concrete subclass
 * for that layout. The setters are abstract, so that subclass decides whether a new value triggers
 * a rebind.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.melritro.module.template.TemplateCategoryPage;
import com.lordetix.melritro.module.template.TemplateCategoryViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTemplateCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTemplates;

  @Bindable
  protected TemplateCategoryPage mPage;

  @Bindable
  protected TemplateCategoryViewModel mVm;

  /**
   * The subclass passes each view already cast from its mapped slots; _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve for that subclass.
   */
  public FragmentTemplateCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty, SmartRefreshLayout refreshLayout, RecyclerView rvTemplates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.refreshLayout = refreshLayout;
    this.rvTemplates = rvTemplates;
  }

  /**
   * Abstract setter; getPage below only returns the protected field, so it shows whatever the
   * subclass last stored, or null before any set.
   */
  public abstract void setPage(@Nullable TemplateCategoryPage page);

  @Nullable
  public TemplateCategoryPage getPage() {
    return mPage;
  }

  /**
   * Same pattern as setPage: the subclass implements storing and any rebind, and getVm just reads
   * mVm.
   */
  public abstract void setVm(@Nullable TemplateCategoryViewModel vm);

  @Nullable
  public TemplateCategoryViewModel getVm() {
    return mVm;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent() and delegates, so the deprecated overload below
   * does the real inflation.
   */
  @NonNull
  public static FragmentTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateCategoryBinding>inflateInternal(inflater, 2131558569, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so root is null and attachToRoot false; the caller must add the returned
    // root view to a hierarchy itself.
    return ViewDataBinding.<FragmentTemplateCategoryBinding>inflateInternal(inflater, 2131558569, null, false, component);
  }

  public static FragmentTemplateCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so an already inflated root view of that layout gets
    // this binding type.
    return (FragmentTemplateCategoryBinding)bind(component, view, 2131558569);
  }
}
