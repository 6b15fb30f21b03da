/*
 * Wires the five LoginFra view fields to views found under a root view, then clears them again.
 * The constructor looks up each view by id and expected type and stores it in the target. unbind
 * nulls those fields and drops the target, so it is meant to run once, after the constructor.
 */
package com.dorrivik.jz.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class LoginFra_ViewBinding implements Unbinder {
  private LoginFra target;

  public LoginFra_ViewBinding(LoginFra target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFra target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvWechat = null;
  }
}
