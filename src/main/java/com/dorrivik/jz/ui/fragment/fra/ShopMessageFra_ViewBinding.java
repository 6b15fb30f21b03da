/*
 * Binds nine views of ShopMessageFra by ID when ButterKnife.bind is called on it, and sets the
 * same nine fields to null on unbind. Each lookup is required, so a layout lacking any of these
 * IDs fails at bind time rather than later.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopMessageFra_ViewBinding implements Unbinder {
  private ShopMessageFra target;

  public ShopMessageFra_ViewBinding(ShopMessageFra target, View source) {
    this.target = target;

    // The Class argument decides the cast: riIcon is read as a RoundedImageView and the et fields
    // as EditText.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.llIcon, "field 'llIcon'", LinearLayout.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.etKefu = Utils.findRequiredViewAsType(source, R.id.etKefu, "field 'etKefu'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etJieshao = Utils.findRequiredViewAsType(source, R.id.etJieshao, "field 'etJieshao'", EditText.class);
    target.tvBaocun = Utils.findRequiredViewAsType(source, R.id.tvBaocun, "field 'tvBaocun'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the member first keeps the fields reachable for
    // clearing, while any later unbind call hits the IllegalStateException.
    ShopMessageFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riIcon = null;
    target.llIcon = null;
    target.etShopName = null;
    target.tvSite = null;
    target.llSite = null;
    target.etKefu = null;
    target.etPhone = null;
    target.etJieshao = null;
    target.tvBaocun = null;
  }
}
