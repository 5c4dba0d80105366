/*
 * Gives typed, final references to the twelve view fields of the activity_focused_ai_chat layout,
 * and holds two bindable variables: the FocusedAiChatActivity page and the AiChatViewModel. Every
 * public static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_focused_ai_chat. A concrete subclass such as
 * ActivityFocusedAiChatBindingImpl then builds the instance and fills the view fields through this
 * constructor. Setting the two variables is left to that subclass, and the getters here only read
 * back the protected fields it writes.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordetix.melritro.R;
import com.melritro.module.aichat.AiChatViewModel;
import com.melritro.module.aichat.FocusedAiChatActivity;

public abstract class ActivityFocusedAiChatBinding extends ViewDataBinding {

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final FrameLayout inputLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout layoutSelectors;

  @NonNull
  public final FrameLayout layoutTextInput;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvDeepThink;

  @NonNull
  public final TextView tvModelSelector;

  @NonNull
  public final TextView tvWebSearch;

  /**
   * Stays null until setPage is called on the concrete binding; getPage returns it unchanged.
   */
  @Bindable
  protected FocusedAiChatActivity mPage;

  @Bindable
  protected AiChatViewModel mViewModel;

  /**
   * Assigns each view reference once, so the fields are fixed for the life of the binding.
   * ActivityFocusedAiChatBindingImpl passes 0 for _localFieldCount, so no observable fields are
   * tracked.
   */
  public ActivityFocusedAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, LinearLayout inputBar, FrameLayout inputLayout, ImageView ivBack,
      ImageView ivSend, LinearLayout layoutSelectors, FrameLayout layoutTextInput,
      RecyclerView rvMessages, RelativeLayout topBar, TextView tvDeepThink, TextView tvModelSelector,
      TextView tvWebSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.inputBar = inputBar;
    this.inputLayout = inputLayout;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.layoutSelectors = layoutSelectors;
    this.layoutTextInput = layoutTextInput;
    this.rvMessages = rvMessages;
    this.topBar = topBar;
    this.tvDeepThink = tvDeepThink;
    this.tvModelSelector = tvModelSelector;
    this.tvWebSearch = tvWebSearch;
  }

  /**
   * Implemented by the concrete binding; ActivityFocusedAiChatBindingImpl stores the reference in
   * mPage and does nothing else.
   */
  public abstract void setPage(@Nullable FocusedAiChatActivity page);

  @Nullable
  public FocusedAiChatActivity getPage() {
    return mPage;
  }

  /**
   * Implemented by the concrete binding; ActivityFocusedAiChatBindingImpl only assigns mViewModel,
   * so a later change of view model does not by itself trigger a rebind.
   */
  public abstract void setViewModel(@Nullable AiChatViewModel viewModel);

  @Nullable
  public AiChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root. When it is false, a non-null
   * root only supplies layout parameters. The DataBindingComponent comes from
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityFocusedAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes component straight to inflateInternal together with the layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityFocusedAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFocusedAiChatBinding>inflateInternal(inflater, R.layout.activity_focused_ai_chat, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the root view has no layout parameters
   * until it is added to a parent.
   */
  @NonNull
  public static ActivityFocusedAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFocusedAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFocusedAiChatBinding>inflateInternal(inflater, R.layout.activity_focused_ai_chat, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view has to be the root of an
   * activity_focused_ai_chat layout, because the result is cast to this type.
   */
  public static ActivityFocusedAiChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFocusedAiChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFocusedAiChatBinding)bind(component, view, R.layout.activity_focused_ai_chat);
  }
}
