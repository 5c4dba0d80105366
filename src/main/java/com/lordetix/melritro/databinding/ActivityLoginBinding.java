/*
 * Holds typed, final references to the eight id-bearing views of activity_login. Among them are
 * the code-login button, agree and close icons, a rounded QMUI logo image and four text views. It
 * also carries two bindable variables, the LoginActivity page and the view model. All inflate and
 * bind overloads route to ViewDataBinding with R.layout.activity_login. A concrete subclass then
 * constructs the instance, supplies the views in constructor order and implements setPage and
 * setViewModel, whose values the getters here read back.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lordetix.melritro.R;
import com.lordetix.melritro.module.login.LoginActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Typed handle to the activity_login layout. Its view model is typed as WeChatLoginViewModel from
 * com.welsalia.common, not a class in this app's login package.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  /**
   * Typed as a ShapeLinearLayout, so it is a layout container rather than a Button subclass.
   */
  @NonNull
  public final ShapeLinearLayout btnCodeLogin;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final QMUIRadiusImageView ivLogo;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Stays null until the concrete binding's setPage runs.
   */
  @Bindable
  protected LoginActivity mPage;

  @Bindable
  protected WeChatLoginViewModel mViewModel;

  /**
   * Each view argument goes into the field of the same name, and the caller has to pass them in
   * this order. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout btnCodeLogin, ImageView ivAgree, ImageView ivClose,
      QMUIRadiusImageView ivLogo, TextView tvAgreement, TextView tvAppName, TextView tvRegister,
      TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCodeLogin = btnCodeLogin;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvAgreement = tvAgreement;
    this.tvAppName = tvAppName;
    this.tvRegister = tvRegister;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setPage(@Nullable LoginActivity page);

  @Nullable
  public LoginActivity getPage() {
    return mPage;
  }

  /**
   * Only a WeChatLoginViewModel or one of its subclasses can be bound here.
   */
  public abstract void setViewModel(@Nullable WeChatLoginViewModel viewModel);

  @Nullable
  public WeChatLoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component. When attachToRoot is true the layout is added to
   * root; otherwise root only provides layout parameters.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes component straight to inflateInternal with a null root and
   * attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view has to be the root of an inflated activity_login layout, because the result is cast
   * to ActivityLoginBinding.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
