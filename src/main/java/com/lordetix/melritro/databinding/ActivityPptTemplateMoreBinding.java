/*
 * Gives typed access to the nineteen views of the activity_ppt_template_more layout that carry
 * ids, and holds two bindable references: a page and a view model. A concrete subclass finds the
 * views, passes them to the constructor in a fixed order and implements the two setters. The
 * static inflate and bind methods create a binding, or attach one to an existing view, through the
 * data binding library using this layout id and the default component.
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

/** Typed handle to the activity_ppt_template_more layout. */
public abstract class ActivityPptTemplateMoreBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once, in the constructor, from what the subclass passes.
   * It keeps the same view for the life of the binding.
   */
  @NonNull
  public final android.widget.TextView btnGeneratePpt;
  @NonNull
  public final android.widget.EditText etSearch;
  @NonNull
  public final android.widget.ImageView ivClose;
  /**
   * These three fields are typed as plain View, so callers get only View methods without a cast.
   * The subclass's cast to View accepts whatever view type the layout uses for the id.
   */
  @NonNull
  public final android.view.View layoutBottomBar;
  @NonNull
  public final android.view.View layoutNavBrowse;
  @NonNull
  public final android.view.View layoutNavSelect;
  @NonNull
  public final android.widget.LinearLayout layoutColorDropdown;
  @NonNull
  public final android.widget.LinearLayout layoutSortDropdown;
  @NonNull
  public final android.widget.LinearLayout layoutStyleDropdown;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecentTemplates;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull
  public final android.widget.TextView tvFilterColor;
  @NonNull
  public final android.widget.TextView tvFilterStyle;
  @NonNull
  public final android.widget.TextView tvFilterSort;
  @NonNull
  public final android.widget.TextView tvNavRecent;
  @NonNull
  public final android.widget.TextView tvNavTemplateCenter;
  @NonNull
  public final android.widget.TextView tvSearchBtn;
  @NonNull
  public final android.view.View viewFilterOverlay;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;
  /**
   * Only the subclass's setPage writes this field, and getPage returns it as is, so it may be
   * null.
   */
  @Bindable
  protected com.melritro.module.aippt.PptTemplateMoreActivity mPage;
  @Bindable
  protected com.melritro.module.aippt.PptFilterViewModel mViewModel;

  /**
   * The view parameters must arrive in the same order as the slots the subclass reads from its
   * bindings array. Many neighbours share a type, such as the six TextViews, so a swapped pair
   * would still compile and attach the wrong view.
   */
  public ActivityPptTemplateMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnGeneratePpt,
      android.widget.EditText etSearch,
      android.widget.ImageView ivClose,
      android.view.View layoutBottomBar,
      android.view.View layoutNavBrowse,
      android.view.View layoutNavSelect,
      android.widget.LinearLayout layoutColorDropdown,
      android.widget.LinearLayout layoutSortDropdown,
      android.widget.LinearLayout layoutStyleDropdown,
      androidx.recyclerview.widget.RecyclerView rvRecentTemplates,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.TextView tvFilterColor,
      android.widget.TextView tvFilterStyle,
      android.widget.TextView tvFilterSort,
      android.widget.TextView tvNavRecent,
      android.widget.TextView tvNavTemplateCenter,
      android.widget.TextView tvSearchBtn,
      android.view.View viewFilterOverlay,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGeneratePpt = btnGeneratePpt;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutNavBrowse = layoutNavBrowse;
    this.layoutNavSelect = layoutNavSelect;
    this.layoutColorDropdown = layoutColorDropdown;
    this.layoutSortDropdown = layoutSortDropdown;
    this.layoutStyleDropdown = layoutStyleDropdown;
    this.rvRecentTemplates = rvRecentTemplates;
    this.tabLayout = tabLayout;
    this.tvFilterColor = tvFilterColor;
    this.tvFilterStyle = tvFilterStyle;
    this.tvFilterSort = tvFilterSort;
    this.tvNavRecent = tvNavRecent;
    this.tvNavTemplateCenter = tvNavTemplateCenter;
    this.tvSearchBtn = tvSearchBtn;
    this.viewFilterOverlay = viewFilterOverlay;
    this.viewPager = viewPager;
  }

  /**
   * The subclass implements this. The getter below reads back the field it writes, null included.
   */
  public abstract void setPage(@Nullable com.melritro.module.aippt.PptTemplateMoreActivity page);

  @Nullable
  public com.melritro.module.aippt.PptTemplateMoreActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.melritro.module.aippt.PptFilterViewModel viewModel);

  @Nullable
  public com.melritro.module.aippt.PptFilterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout and returns its binding, using the default component. When attachToRoot is
   * false, root only supplies layout params and the returned root view is not added to it.
   */
  @NonNull
  public static ActivityPptTemplateMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPptTemplateMoreBinding>inflateInternal(inflater, R.layout.activity_ppt_template_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPptTemplateMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root view comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Works on a view tree that is already inflated, looking it up under this layout id. The library
   * returns the base type, so the result is cast.
   */
  public static ActivityPptTemplateMoreBinding bind(@NonNull View view) {
    return (ActivityPptTemplateMoreBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ppt_template_more);
  }
}
