/*
 * Fills SetFra's nine bound fields from the settings layout and clears them again under
 * ButterKnife's Unbinder contract. The constructor resolves each id under source with a type
 * check, and unbind() drops the target before nulling the fields, so it can run only once.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class SetFra_ViewBinding implements Unbinder {
  private SetFra target;

  /**
   * Each lookup throws if its id is absent under source or its view is not of the stated class, so
   * a layout missing any row fails at bind time rather than later in initView.
   */
  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    target.llBanben = Utils.findRequiredViewAsType(source, R.id.llBanben, "field 'llBanben'", LinearLayout.class);
    target.llYijian = Utils.findRequiredViewAsType(source, R.id.llYijian, "field 'llYijian'", LinearLayout.class);
    target.llGuanyuwomen = Utils.findRequiredViewAsType(source, R.id.llGuanyuwomen, "field 'llGuanyuwomen'", LinearLayout.class);
    target.llHaoping = Utils.findRequiredViewAsType(source, R.id.llHaoping, "field 'llHaoping'", LinearLayout.class);
    target.llQingchuhuancun = Utils.findRequiredViewAsType(source, R.id.llQingchuhuancun, "field 'llQingchuhuancun'", LinearLayout.class);
    target.tvZhuxiao = Utils.findRequiredViewAsType(source, R.id.tvZhuxiao, "field 'tvZhuxiao'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.llYonghu = Utils.findRequiredViewAsType(source, R.id.llYonghu, "field 'llYonghu'", LinearLayout.class);
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.llYinsi, "field 'llYinsi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetFra target = this.target;
    // SetFra.onDestroyView calls unbind; any repeat call after that lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the destroyed view tree, so the
    // fragment must not touch these views after onDestroyView.
    target.llBanben = null;
    target.llYijian = null;
    target.llGuanyuwomen = null;
    target.llHaoping = null;
    target.llQingchuhuancun = null;
    target.tvZhuxiao = null;
    target.tvLogout = null;
    target.llYonghu = null;
    target.llYinsi = null;
  }
}
