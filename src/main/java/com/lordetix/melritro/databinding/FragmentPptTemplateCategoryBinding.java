/*
 * Stores the refresh layout and template RecyclerView given to the constructor and holds one
 * bindable variable, vm, which getVm reads back. setVm is abstract, so the subclass decides what
 * storing it does. The single-argument inflate calls the three-argument one with no parent.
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
import com.lordetix.melritro.R;

/** Typed handle to the fragment_ppt_template_category layout. */
public abstract class FragmentPptTemplateCategoryBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTemplates;
  /**
   * Starts null; only setVm in the subclass writes it.
   */
  @Bindable
  protected com.melritro.module.aippt.PptTemplateViewModel mVm;

  /**
   * The two views are stored as passed, with no null check.
   */
  public FragmentPptTemplateCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvTemplates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvTemplates = rvTemplates;
  }

  public abstract void setVm(@Nullable com.melritro.module.aippt.PptTemplateViewModel vm);

  @Nullable
  public com.melritro.module.aippt.PptTemplateViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPptTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the hierarchy is
    // added to root.
    return ViewDataBinding.<FragmentPptTemplateCategoryBinding>inflateInternal(inflater, R.layout.fragment_ppt_template_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPptTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPptTemplateCategoryBinding bind(@NonNull View view) {
    // Casts the result, so the view must come from fragment_ppt_template_category.
    return (FragmentPptTemplateCategoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ppt_template_category);
  }
}
