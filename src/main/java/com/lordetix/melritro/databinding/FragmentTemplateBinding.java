/*
 * Holds two bindable variables, a TemplateFragment page and a TemplateViewModel, behind abstract
 * setters the subclass implements; the getters only return the stored fields. Each short inflate
 * or bind form supplies DataBindingUtil's default component and calls the deprecated overload that
 * takes one explicitly. That overload resolves R.layout.fragment_template through ViewDataBinding.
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
/**
 * Typed handle to the fragment_template layout: search bar, category tabs, retry button and category pages.
 */
public abstract class FragmentTemplateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnRetry;
  @NonNull
  public final android.widget.FrameLayout layoutSearch;
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator tabLayout;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpContent;
  @Bindable
  protected com.lordetix.melritro.module.template.TemplateFragment mPage;
  @Bindable
  protected com.lordetix.melritro.module.template.TemplateViewModel mViewModel;
  /**
   * Views are stored in parameter order, so the subclass must pass them in this order from its
   * mapped slots.
   */
  public FragmentTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnRetry,
      android.widget.FrameLayout layoutSearch,
      net.lucode.hackware.magicindicator.MagicIndicator tabLayout,
      androidx.viewpager2.widget.ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.layoutSearch = layoutSearch;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }
  /**
   * Abstract, so whether setting the page triggers any rebind depends on the subclass.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.template.TemplateFragment page);

  /**
   * Returns the last stored page, or null before any set.
   */
  @Nullable
  public com.lordetix.melritro.module.template.TemplateFragment getPage() {
    return mPage;
  }
  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.template.TemplateViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.template.TemplateViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated hierarchy to root; false leaves it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as given, replacing the default.
    return ViewDataBinding.<FragmentTemplateBinding>inflateInternal(inflater, R.layout.fragment_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view to a container.
    return ViewDataBinding.<FragmentTemplateBinding>inflateInternal(inflater, R.layout.fragment_template, null, false, component);
  }

  public static FragmentTemplateBinding bind(@NonNull View view) {
    // Uses the default component through the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_template.
    return (FragmentTemplateBinding)bind(component, view, R.layout.fragment_template);
  }
}
