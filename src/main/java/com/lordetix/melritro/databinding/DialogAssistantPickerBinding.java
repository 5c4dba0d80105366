/*
 * Gives typed access to the dialog_assistant_picker views: a divider, a search field, a close
 * icon, two RecyclerViews and a category label. The binding declares no variables. The three
 * static factories call inflateInternal or bind directly with R.layout.dialog_assistant_picker and
 * the default component. None of them takes a component argument.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lordetix.melritro.R;

public abstract class DialogAssistantPickerBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so the subclass cast succeeds whatever widget the layout uses for the
   * divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAssistants;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView tvCurrentCategory;

  /**
   * Protected, so instances come only from the factories below or from a subclass.
   */
  protected DialogAssistantPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EditText etSearch, ImageView ivClose, RecyclerView rvAssistants, RecyclerView rvCategories, TextView tvCurrentCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.rvAssistants = rvAssistants;
    this.rvCategories = rvCategories;
    this.tvCurrentCategory = tvCurrentCategory;
  }

  /**
   * Inflates with the default component; the tree joins root only when root is non-null and
   * attachToRoot is true.
   */
  @NonNull
  public static DialogAssistantPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogAssistantPickerBinding>inflateInternal(inflater, R.layout.dialog_assistant_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAssistantPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogAssistantPickerBinding>inflateInternal(inflater, R.layout.dialog_assistant_picker, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from dialog_assistant_picker.
   */
  public static DialogAssistantPickerBinding bind(@NonNull View view) {
    return (DialogAssistantPickerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_assistant_picker);
  }
}
