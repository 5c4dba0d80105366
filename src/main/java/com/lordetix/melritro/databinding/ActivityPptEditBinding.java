/*
 * Typed view access for the activity_ppt_edit layout. Fifteen final fields expose the edit
 * screen's views, including a PptCanvasView, the undo, redo and save icons, and the selection and
 * tool controls, and the concrete binding resolves them once. The page and view model are
 * @Bindable slots whose setters the subclass implements. The inflate and bind factories always use
 * the default binding component, and none of them takes a component argument.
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

/** Typed handle to the activity_ppt_edit layout. */
public abstract class ActivityPptEditBinding extends ViewDataBinding {
  /**
   * Most controls are typed only as View, so callers get click and visibility handling directly
   * but must cast for widget-specific calls.
   */
  @NonNull
  public final android.view.View btnCloseSelection;
  @NonNull
  public final android.view.View btnDuplicate;
  @NonNull
  public final android.view.View btnRegenerate;
  @NonNull
  public final android.view.View btnResize;
  @NonNull
  public final android.view.View btnToolColor;
  @NonNull
  public final android.view.View btnToolFont;
  @NonNull
  public final android.view.View btnToolLayout;
  @NonNull
  public final android.view.View btnToolText;
  @NonNull
  public final android.view.View fabAction;
  @NonNull
  public final android.widget.ImageView ivRedo;
  @NonNull
  public final android.widget.ImageView ivUndo;
  @NonNull
  public final android.widget.ImageView ivSave;
  @NonNull
  public final android.view.View layoutSelectionControls;
  /**
   * Typed as the custom PptCanvasView, so the layout must declare that class at ppt_canvas or the
   * subclass's cast fails at construction.
   */
  @NonNull
  public final com.melritro.module.aippt.PptCanvasView pptCanvas;
  @NonNull
  public final android.widget.TextView tvAction;
  @Bindable
  protected com.melritro.module.aippt.PptEditActivity mPage;
  @Bindable
  protected com.melritro.module.aippt.PptEditViewModel mViewModel;

  /**
   * Parameter order is fixed: the subclass passes bindings slots 1 to 15 in exactly this sequence,
   * so reordering one side without the other misassigns views.
   */
  public ActivityPptEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btnCloseSelection,
      android.view.View btnDuplicate,
      android.view.View btnRegenerate,
      android.view.View btnResize,
      android.view.View btnToolColor,
      android.view.View btnToolFont,
      android.view.View btnToolLayout,
      android.view.View btnToolText,
      android.view.View fabAction,
      android.widget.ImageView ivRedo,
      android.widget.ImageView ivUndo,
      android.widget.ImageView ivSave,
      android.view.View layoutSelectionControls,
      com.melritro.module.aippt.PptCanvasView pptCanvas,
      android.widget.TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseSelection = btnCloseSelection;
    this.btnDuplicate = btnDuplicate;
    this.btnRegenerate = btnRegenerate;
    this.btnResize = btnResize;
    this.btnToolColor = btnToolColor;
    this.btnToolFont = btnToolFont;
    this.btnToolLayout = btnToolLayout;
    this.btnToolText = btnToolText;
    this.fabAction = fabAction;
    this.ivRedo = ivRedo;
    this.ivUndo = ivUndo;
    this.ivSave = ivSave;
    this.layoutSelectionControls = layoutSelectionControls;
    this.pptCanvas = pptCanvas;
    this.tvAction = tvAction;
  }

  /**
   * Implemented by the subclass, which only stores the activity reference.
   */
  public abstract void setPage(@Nullable com.melritro.module.aippt.PptEditActivity page);

  @Nullable
  public com.melritro.module.aippt.PptEditActivity getPage() {
    // Null until setPage or setVariable with the page id has run.
    return mPage;
  }

  public abstract void setViewModel(@Nullable com.melritro.module.aippt.PptEditViewModel viewModel);

  @Nullable
  public com.melritro.module.aippt.PptEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPptEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ActivityPptEditBinding>inflateInternal(inflater, R.layout.activity_ppt_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPptEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root, so the view is detached and has default layout parameters until the
    // caller places binding.getRoot().
    return inflate(inflater, null, false);
  }

  public static ActivityPptEditBinding bind(@NonNull View view) {
    // Reuses an already inflated activity_ppt_edit tree instead of inflating again.
    return (ActivityPptEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ppt_edit);
  }
}
