/*
 * ButterKnife.bind finds this class by its name and calls the constructor with a
 * TixianJiluDetailFra and its inflated view. The constructor writes eight TextViews for bank,
 * amount, times, withdrawal number and states directly into the fragment's fields, so those fields
 * must be reachable within this package. unbind clears its target first and then nulls every
 * field, so the fragment keeps no views after its view is destroyed.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

/**
 * Binds the 8 views of TixianJiluDetailFra by id. Each lookup throws if the view is missing or has another
 * type, and a second unbind throws.
 */
public class TixianJiluDetailFra_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind tests.
   */
  private TixianJiluDetailFra target;

  public TixianJiluDetailFra_ViewBinding(TixianJiluDetailFra target, View source) {
    this.target = target;

    // Each of the eight lookups expects a TextView; a layout where one of these ids is another
    // widget type fails here.
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvYinhang = Utils.findRequiredViewAsType(source, R.id.tvYinhang, "field 'tvYinhang'", TextView.class);
    target.tvChuangjianTime = Utils.findRequiredViewAsType(source, R.id.tvChuangjianTime, "field 'tvChuangjianTime'", TextView.class);
    target.tvTixianBianhao = Utils.findRequiredViewAsType(source, R.id.tvTixianBianhao, "field 'tvTixianBianhao'", TextView.class);
    target.tvTixianState = Utils.findRequiredViewAsType(source, R.id.tvTixianState, "field 'tvTixianState'", TextView.class);
  }

  @Override
  public void unbind() {
    TixianJiluDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, one for one.
    target.tvBank = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvYinhang = null;
    target.tvChuangjianTime = null;
    target.tvTixianBianhao = null;
    target.tvTixianState = null;
  }
}
