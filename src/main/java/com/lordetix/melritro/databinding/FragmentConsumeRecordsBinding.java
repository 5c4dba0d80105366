/*
 * Declares the typed binding for the fragment_consume_records layout: an empty-state LinearLayout,
 * a RecyclerView and two bindable variables, a page and a view model. Every static inflate and
 * bind overload funnels into ViewDataBinding.inflateInternal or bind with that layout id. When the
 * caller gives no component, they supply DataBindingUtil's default one. The concrete subclass
 * implements the setters.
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

import com.app.melritro.module.mine.records.ConsumeRecordsPage;
import com.app.melritro.module.mine.records.RecordsViewModel;

/**
 * This class holds all of the {@link androidx.databinding.Bindable} variables for the layout,
 * as well<br>
 * as a <code>public static FragmentConsumeRecordsBinding inflate(...)</code> method to inflate the layout.
 */
public abstract class FragmentConsumeRecordsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The subclass reads this only when a click arrives; it stays null until setPage is called.
   */
  @Bindable
  protected ConsumeRecordsPage mPage;

  @Bindable
  protected RecordsViewModel mViewModel;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvRecords;

  /**
   * The subclass has already cast the views to these types; this constructor only stores them.
   */
  public FragmentConsumeRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty, RecyclerView rvRecords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.rvRecords = rvRecords;
  }

  public abstract void setViewModel(@Nullable RecordsViewModel viewModel);

  @Nullable
  public RecordsViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ConsumeRecordsPage getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentConsumeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConsumeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters for the root; with true
    // the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConsumeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConsumeRecordsBinding>inflateInternal(inflater, com.lordetix.melritro.R.layout.fragment_consume_records, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConsumeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentConsumeRecordsBinding>inflateInternal(inflater, com.lordetix.melritro.R.layout.fragment_consume_records, null, false, component);
  }

  @NonNull
  public static FragmentConsumeRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConsumeRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds with the fragment_consume_records layout id, so the view must have been inflated from
    // that layout.
    return (FragmentConsumeRecordsBinding)bind(component, view, com.lordetix.melritro.R.layout.fragment_consume_records);
  }

  /**
   * The subclass's implementation also sets a dirty bit, notifies property 15 and requests a
   * rebind.
   */
  public abstract void setPage(@Nullable ConsumeRecordsPage page);
}
