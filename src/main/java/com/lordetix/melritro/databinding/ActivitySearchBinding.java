/*
 * Holds the five views of activity_search that carry ids as public final fields, along with
 * nullable page and view model references. The subclass resolves the views and implements the
 * setters. The static inflate and bind overloads supply the default component when none is given
 * and hand off to inflateInternal or bind with this layout id.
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
 * Typed handle to the activity_search layout: the keyword field, cancel, results grid, empty hint and progress.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTemplates;
  @NonNull
  public final android.widget.TextView tvCancel;
  @NonNull
  public final android.widget.TextView tvEmpty;
  /**
   * Only the subclass's setPage writes this field, so it stays null until that is called.
   */
  @Bindable
  protected com.lordetix.melritro.module.search.SearchActivity mPage;
  @Bindable
  protected com.lordetix.melritro.module.search.SearchViewModel mViewModel;
  /**
   * The views must arrive in the subclass's slot order, from etSearch at slot 1 through tvEmpty at
   * slot 5. tvCancel and tvEmpty share a type, so swapping them would compile.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearch,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView rvTemplates,
      android.widget.TextView tvCancel,
      android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.rvTemplates = rvTemplates;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }
  /**
   * The subclass's implementation is the only writer of mPage, and getPage reads it back
   * unchanged, null included.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.search.SearchActivity page);

  @Nullable
  public com.lordetix.melritro.module.search.SearchActivity getPage() {
    return mPage;
  }
  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.search.SearchViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.search.SearchViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the view is not added to
    // it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root view is detached.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
