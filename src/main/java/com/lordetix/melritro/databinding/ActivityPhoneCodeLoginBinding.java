/*
 * Typed view access for the phone code sign-in layout. The ten final fields hold views that the
 * concrete subclass resolves once, so callers read them instead of calling findViewById. Two
 * @Bindable slots carry the page activity and the WeChat login view model, and
 * ActivityPhoneCodeLoginBindingImpl implements their abstract setters. The inflate factories
 * create the view tree, while the bind factories wrap a tree that already exists. Each factory
 * ends in a ViewDataBinding static keyed by R.layout.activity_phone_code_login, and that call
 * builds the concrete binding.
 */
package com.lordetix.melritro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lordetix.melritro.R;
import com.lordetix.melritro.module.login.PhoneCodeLoginActivity;
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel;

/**
 * Typed handle to the activity_phone_code_login layout. Phone number, SMS code, agreement and the WeChat entry of the code sign-in screen.
 */
public abstract class ActivityPhoneCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final View btnWechat;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutOtherLogin;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Written by the subclass's setPage or setVariable and read by getPage, so it stays null until
   * one of those runs.
   */
  @Bindable
  protected PhoneCodeLoginActivity mPage;

  @Bindable
  protected WeChatLoginViewModel mViewModel;

  /**
   * Only stores the views it is handed. The subclass resolves them and passes them in the order of
   * its slots 1 to 10, with 0 as _localFieldCount because it tracks no observable fields.
   */
  protected ActivityPhoneCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnLogin, View btnWechat, EditText etCode, EditText etPhone, ImageView ivAgree, ImageView ivClose, LinearLayout layoutOtherLogin, TextView tvAgreement, TextView tvSendCode, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnWechat = btnWechat;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.layoutOtherLogin = layoutOtherLogin;
    this.tvAgreement = tvAgreement;
    this.tvSendCode = tvSendCode;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Both abstract setters are implemented by the subclass, which stores the reference without
   * scheduling a rebind.
   */
  public abstract void setPage(@Nullable PhoneCodeLoginActivity page);

  @Nullable
  public PhoneCodeLoginActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable WeChatLoginViewModel viewModel);

  @Nullable
  public WeChatLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app registers one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which creates the concrete binding. With
    // attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityPhoneCodeLoginBinding>inflateInternal(inflater, R.layout.activity_phone_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent layout parameters,
    // and the caller has to place binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneCodeLoginBinding>inflateInternal(inflater, R.layout.activity_phone_code_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating it again.
   */
  public static ActivityPhoneCodeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhoneCodeLoginBinding)bind(component, view, R.layout.activity_phone_code_login);
  }
}
