/*
 * Binds the six @BindView fields of BanbenFra to views in the inflated layout, and clears them
 * again. ButterKnife.bind in the fragment's onCreateView runs the constructor, and the kept
 * Unbinder's unbind is called from onDestroyView.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class BanbenFra_ViewBinding implements Unbinder {
  private BanbenFra target;

  public BanbenFra_ViewBinding(BanbenFra target, View source) {
    this.target = target;

    target.tvVersonCode = Utils.findRequiredViewAsType(source, R.id.tvVersonCode, "field 'tvVersonCode'", TextView.class);
    target.tvVersonCode1 = Utils.findRequiredViewAsType(source, R.id.tvVersonCode1, "field 'tvVersonCode1'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.tvVersonCodeService = Utils.findRequiredViewAsType(source, R.id.tvVersonCodeService, "field 'tvVersonCodeService'", TextView.class);
    // viView is looked up as a plain View, so no type check is applied to it.
    target.viView = Utils.findRequiredView(source, R.id.viView, "field 'viView'");
    target.llGengxin = Utils.findRequiredViewAsType(source, R.id.llGengxin, "field 'llGengxin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BanbenFra target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersonCode = null;
    target.tvVersonCode1 = null;
    target.tvView = null;
    target.tvVersonCodeService = null;
    target.viView = null;
    target.llGengxin = null;
  }
}
