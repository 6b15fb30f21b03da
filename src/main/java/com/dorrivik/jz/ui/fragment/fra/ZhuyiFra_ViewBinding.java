/*
 * Binds ZhuyiFra's etZhuyi edit field and tvBaocun text view from a root view by id and type, and
 * nulls both in unbind, which throws IllegalStateException if it runs a second time.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class ZhuyiFra_ViewBinding implements Unbinder {
  private ZhuyiFra target;

  public ZhuyiFra_ViewBinding(ZhuyiFra target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent from source or the view is
    // of another class.
    target.etZhuyi = Utils.findRequiredViewAsType(source, R.id.etZhuyi, "field 'etZhuyi'", EditText.class);
    target.tvBaocun = Utils.findRequiredViewAsType(source, R.id.tvBaocun, "field 'tvBaocun'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhuyiFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etZhuyi = null;
    target.tvBaocun = null;
  }
}
