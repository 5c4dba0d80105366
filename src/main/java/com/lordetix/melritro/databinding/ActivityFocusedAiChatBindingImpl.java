/*
 * Concrete binding for activity_focused_ai_chat. The static id table tells mapBindings which view
 * goes into which slot of a 13-element array. The private constructor hands those slots to the
 * superclass view fields, tags the root and invalidates. Variables arrive through setVariable or
 * the typed setters, which only store them. executeBindings clears the dirty flags without writing
 * to any view. mDirtyFlags, read and written under the instance lock, is the only state that
 * invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.lordetix.melritro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordetix.melritro.R;
import com.melritro.module.aichat.AiChatViewModel;
import com.melritro.module.aichat.FocusedAiChatActivity;

public class ActivityFocusedAiChatBindingImpl extends ActivityFocusedAiChatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the indexes
    // start at 1 and mapBindings is asked for 13 slots: the root plus 12 ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inputBar, 1);
    sViewsWithIds.put(R.id.rvMessages, 2);
    sViewsWithIds.put(R.id.layoutSelectors, 3);
    sViewsWithIds.put(R.id.tvModelSelector, 4);
    sViewsWithIds.put(R.id.tvDeepThink, 5);
    sViewsWithIds.put(R.id.tvWebSearch, 6);
    sViewsWithIds.put(R.id.inputLayout, 7);
    sViewsWithIds.put(R.id.layoutTextInput, 8);
    sViewsWithIds.put(R.id.etInput, 9);
    sViewsWithIds.put(R.id.ivSend, 10);
    sViewsWithIds.put(R.id.topBar, 11);
    sViewsWithIds.put(R.id.ivBack, 12);
  }
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityFocusedAiChatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills the array from sViewsWithIds. No layouts are included, so
    // sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityFocusedAiChatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is the slot mapBindings filled for that id, passed in the superclass parameter
    // order. For example, etInput comes from bindings[9] because R.id.etInput maps to 9. If the id
    // table changes without these indexes changing, a field gets the wrong view or the cast
    // throws.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag on the root FrameLayout, then setRootTag marks root as belonging to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report work; 0x4 is the value this binding
        // uses for a full invalidate.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as every write to mDirtyFlags, so the read sees the latest flags.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so there is never a
    // change to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (15 == variableId) {
      setPage((FocusedAiChatActivity) variable);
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
  public void setPage(@Nullable FocusedAiChatActivity Page) {
    // Stores the page without setting a dirty flag or requesting a rebind.
    this.mPage = Page;
  }

  @Override
  public void setViewModel(@Nullable AiChatViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flags; no view is written.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before the
   * constructor returns.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
