/*
 * Concrete binding for fragment_ai_chat: it locates the layout's views by id, passes them to the
 * superclass constructor, and tracks whether a binding pass is pending through one dirty-flag
 * word. The page and viewModel variables are only stored. executeBindings writes nothing to any
 * view and only clears the flags, so setting either variable leaves the screen unchanged.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.aichat.ChatFragment;
import com.melritro.module.aichat.AiChatViewModel;

public class FragmentAiChatBindingImpl extends FragmentAiChatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; the slot numbers must match the indexes
    // cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_input, 1);
    sViewsWithIds.put(R.id.input_bar, 2);
    sViewsWithIds.put(R.id.iv_add_file, 3);
    sViewsWithIds.put(R.id.iv_history, 4);
    sViewsWithIds.put(R.id.iv_send, 5);
    sViewsWithIds.put(R.id.iv_switch_assistant, 6);
    sViewsWithIds.put(R.id.layout_empty_state, 7);
    sViewsWithIds.put(R.id.layout_selected_file, 8);
    sViewsWithIds.put(R.id.rv_messages, 9);
    sViewsWithIds.put(R.id.rv_suggestions, 10);
    sViewsWithIds.put(R.id.top_bar, 11);
    sViewsWithIds.put(R.id.tv_deep_think, 12);
    sViewsWithIds.put(R.id.tv_model_selector, 13);
    sViewsWithIds.put(R.id.tv_selected_file, 14);
    sViewsWithIds.put(R.id.tv_web_search, 15);
    sViewsWithIds.put(R.id.tv_welcome, 16);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentAiChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 17 slots: slot 0 holds the FrameLayout kept as mboundView0,
    // and slots 1 to 16 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentAiChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means this binding observes no fields, matching onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets a nonzero dirty word and requests a rebind, so hasPendingBindings is true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Dispatches by variable id: 15 goes to setPage and 19 to setViewModel; any other id returns
   * false. A value of the wrong type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (15 == variableId) {
      setPage((ChatFragment) variable);
    }
    else if (19 == variableId) {
      setViewModel((AiChatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPage(@Nullable ChatFragment Page) {
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable AiChatViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts as all ones, but invalidateAll in the constructor body runs after this initializer and
   * replaces it with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
