/*
 * Assigns the four clickable rows of a FuwuzhongxinFra from its inflated layout and clears them on
 * unbind. Each lookup throws IllegalStateException if its id is missing or the view is not a
 * LinearLayout. unbind throws if it is called a second time.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class FuwuzhongxinFra_ViewBinding implements Unbinder {
  private FuwuzhongxinFra target;

  public FuwuzhongxinFra_ViewBinding(FuwuzhongxinFra target, View source) {
    this.target = target;

    target.llKefu = Utils.findRequiredViewAsType(source, R.id.llKefu, "field 'llKefu'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
    target.llChangjian = Utils.findRequiredViewAsType(source, R.id.llChangjian, "field 'llChangjian'", LinearLayout.class);
    target.llQita = Utils.findRequiredViewAsType(source, R.id.llQita, "field 'llQita'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FuwuzhongxinFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any repeated call.
    this.target = null;

    target.llKefu = null;
    target.llCall = null;
    target.llChangjian = null;
    target.llQita = null;
  }
}
