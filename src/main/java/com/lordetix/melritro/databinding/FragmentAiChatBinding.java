/*
 * Gives typed access to the views of the fragment_ai_chat layout and holds two bindable variables,
 * a ChatFragment page and an AiChatViewModel. The constructor hands in the views once and keeps
 * them in final fields. The variable setters are abstract, so a concrete subclass decides what
 * storing a variable does, while the getters here only read the protected fields. Instances come
 * from the static inflate and bind methods, which resolve the layout through ViewDataBinding with
 * the default binding component.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.melritro.module.aichat.ChatFragment;

public abstract class FragmentAiChatBinding extends ViewDataBinding {

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivSend;

  /**
   * Declared as a TextView, so callers get TextView methods here, not ImageView ones.
   */
  @NonNull
  public final TextView ivSwitchAssistant;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final LinearLayout layoutSelectedFile;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvDeepThink;

  @NonNull
  public final TextView tvModelSelector;

  @NonNull
  public final TextView tvSelectedFile;

  @NonNull
  public final TextView tvWebSearch;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Written only by the subclass's setPage; getPage returns whatever was last stored, or null
   * before any set.
   */
  @Bindable
  protected ChatFragment mPage;

  @Bindable
  protected AiChatViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name. The subclass supplies them in this
   * parameter order from its mapped view array, so reordering the parameters here breaks that
   * mapping.
   */
  protected FragmentAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, LinearLayout inputBar, ImageView ivAddFile, ImageView ivHistory, ImageView ivSend, TextView ivSwitchAssistant, LinearLayout layoutEmptyState, LinearLayout layoutSelectedFile, RecyclerView rvMessages, RecyclerView rvSuggestions, RelativeLayout topBar, TextView tvDeepThink, TextView tvModelSelector, TextView tvSelectedFile, TextView tvWebSearch, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.inputBar = inputBar;
    this.ivAddFile = ivAddFile;
    this.ivHistory = ivHistory;
    this.ivSend = ivSend;
    this.ivSwitchAssistant = ivSwitchAssistant;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutSelectedFile = layoutSelectedFile;
    this.rvMessages = rvMessages;
    this.rvSuggestions = rvSuggestions;
    this.topBar = topBar;
    this.tvDeepThink = tvDeepThink;
    this.tvModelSelector = tvModelSelector;
    this.tvSelectedFile = tvSelectedFile;
    this.tvWebSearch = tvWebSearch;
    this.tvWelcome = tvWelcome;
  }

  public abstract void setPage(@Nullable ChatFragment page);

  @Nullable
  public ChatFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AiChatViewModel viewModel);

  @Nullable
  public AiChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters, following LayoutInflater rules.
    return ViewDataBinding.<FragmentAiChatBinding>inflateInternal(inflater, R.layout.fragment_ai_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentAiChatBinding>inflateInternal(inflater, R.layout.fragment_ai_chat, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from fragment_ai_chat; the cast assumes the view came from that
   * layout.
   */
  public static FragmentAiChatBinding bind(@NonNull View view) {
    return (FragmentAiChatBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ai_chat);
  }
}
