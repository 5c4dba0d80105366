/*
 * Holds typed, non-null fields for seven views of activity_main and two bindable variables, the
 * main page and its view model, whose setters the implementing class supplies. Static inflate
 * overloads fill in DataBindingUtil's default component and inflate the layout through
 * inflateInternal. bind wraps a view tree already inflated from activity_main.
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
 * Typed handle to the activity_main layout: the tab bar and pager, the AI tab button and the chat-history drawer.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final com.flyco.tablayout.CommonTabLayout ctlTab;
  /**
   * In the implementing class this is the root view itself, filled from slot 0.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  @NonNull
  public final android.widget.ImageView ivAiTab;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHistory;
  @NonNull
  public final android.widget.TextView tvHistoryEmpty;
  @NonNull
  public final android.widget.TextView tvNewChat;
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpMain;
  /**
   * Null until setPage runs; getPage returns the last stored value.
   */
  @Bindable
  protected com.lordetix.melritro.module.main.MainActivity mPage;
  @Bindable
  protected com.lordetix.melritro.module.main.MainViewModel mViewModel;
  /**
   * Views arrive in the order of the fields above; the implementing class passes the matching slot
   * for each.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.flyco.tablayout.CommonTabLayout ctlTab,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      android.widget.ImageView ivAiTab,
      androidx.recyclerview.widget.RecyclerView rvHistory,
      android.widget.TextView tvHistoryEmpty,
      android.widget.TextView tvNewChat,
      androidx.viewpager2.widget.ViewPager2 vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlTab = ctlTab;
    this.drawerLayout = drawerLayout;
    this.ivAiTab = ivAiTab;
    this.rvHistory = rvHistory;
    this.tvHistoryEmpty = tvHistoryEmpty;
    this.tvNewChat = tvNewChat;
    this.vpMain = vpMain;
  }
  /**
   * Abstract so the implementing class decides what storing the page does to pending bindings.
   */
  public abstract void setPage(@Nullable com.lordetix.melritro.module.main.MainActivity page);

  @Nullable
  public com.lordetix.melritro.module.main.MainActivity getPage() {
    return mPage;
  }
  public abstract void setViewModel(@Nullable com.lordetix.melritro.module.main.MainViewModel viewModel);

  @Nullable
  public com.lordetix.melritro.module.main.MainViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; root supplies layout params and
    // attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the layout root's layout_ attributes are not turned into
    // layout params.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding made or found for view is the activity_main one; the
    // cast narrows the base type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
