/*
 * Gives the credits rule screen typed, non-null access to four views of activity_credits_rule,
 * along with the static ways to obtain it. The overloads without a component pass
 * DataBindingUtil's default one, and each path ends in inflateInternal or bind with this layout's
 * id. It declares no page or view model variable, unlike the other screens' handles.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lordetix.melritro.R;

/**
 * Typed handle to the activity_credits_rule layout. Title, back button, usage text and the consume-rule tables container.
 */
public abstract class ActivityCreditsRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llConsumeRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsageRule;

  /**
   * Protected, so instances come from the implementing class, which passes the views it found in
   * this parameter order.
   */
  protected ActivityCreditsRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, LinearLayout llConsumeRule, TextView tvTitle, TextView tvUsageRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llConsumeRule = llConsumeRule;
    this.tvTitle = tvTitle;
    this.tvUsageRule = tvUsageRule;
  }

  @NonNull
  public static ActivityCreditsRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters even when attachToRoot is false; the view is only added to
    // it when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditsRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditsRuleBinding>inflateInternal(inflater, R.layout.activity_credits_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditsRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditsRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the layout root's layout_ attributes are not turned into
    // layout params.
    return ViewDataBinding.<ActivityCreditsRuleBinding>inflateInternal(inflater, R.layout.activity_credits_rule, null, false, component);
  }

  public static ActivityCreditsRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditsRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binding made or found for view is the activity_credits_rule one;
    // the cast narrows the base type.
    return (ActivityCreditsRuleBinding)bind(component, view, R.layout.activity_credits_rule);
  }
}
