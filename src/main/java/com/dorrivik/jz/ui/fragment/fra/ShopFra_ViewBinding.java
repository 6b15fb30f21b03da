/*
 * Binds and releases the ten views of ShopFra for ButterKnife. The constructor looks up each view
 * by ID in the inflated root and stores it, cast to its declared type, in the fragment's field.
 * unbind forgets the fragment and sets the same ten fields back to null.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopFra_ViewBinding implements Unbinder {
  private ShopFra target;

  public ShopFra_ViewBinding(ShopFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.llShopMessage = Utils.findRequiredViewAsType(source, R.id.llShopMessage, "field 'llShopMessage'", LinearLayout.class);
    target.ckShangban = Utils.findRequiredViewAsType(source, R.id.ckShangban, "field 'ckShangban'", ImageView.class);
    target.ckXiaban = Utils.findRequiredViewAsType(source, R.id.ckXiaban, "field 'ckXiaban'", ImageView.class);
    target.llShangmen = Utils.findRequiredViewAsType(source, R.id.llShangmen, "field 'llShangmen'", LinearLayout.class);
    target.llZhuyi = Utils.findRequiredViewAsType(source, R.id.llZhuyi, "field 'llZhuyi'", LinearLayout.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvStoreId = Utils.findRequiredViewAsType(source, R.id.tvStoreId, "field 'tvStoreId'", TextView.class);
    target.tvYidong = Utils.findRequiredViewAsType(source, R.id.tvYidong, "field 'tvYidong'", TextView.class);
    target.tvFeiyong = Utils.findRequiredViewAsType(source, R.id.tvFeiyong, "field 'tvFeiyong'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopFra target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShopMessage = null;
    target.ckShangban = null;
    target.ckXiaban = null;
    target.llShangmen = null;
    target.llZhuyi = null;
    target.riIcon = null;
    target.tvStoreId = null;
    target.tvYidong = null;
    target.tvFeiyong = null;
    target.llShop = null;
  }
}
