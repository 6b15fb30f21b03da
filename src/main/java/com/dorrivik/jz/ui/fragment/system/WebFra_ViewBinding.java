/*
 * Connects the MyWebView with id webView to WebFra's myWebView field, and unbind sets it back to
 * null. The field name differs from the id, so the lookup uses R.id.webView, and the error text
 * names the field.
 */
package com.dorrivik.jz.ui.fragment.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.dorrivik.jz.view.MyWebView;

public class WebFra_ViewBinding implements Unbinder {
  private WebFra target;

  public WebFra_ViewBinding(WebFra target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
  }

  /**
   * target is cleared before the field, so calling unbind twice throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    WebFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
  }
}
