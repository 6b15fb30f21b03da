/*
 * Connects the views of the HomeMineFra layout to that fragment's fields, and later clears them.
 * The constructor finds each view by id under the given root view and stores it in the matching
 * field. unbind then sets the same fields to null. It can succeed only once for each binding
 * object.
 */
package com.dorrivik.jz.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeMineFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private HomeMineFra target;

  /**
   * Every lookup is required: the Utils.findRequired* calls throw if the id is missing under
   * source. The AsType variants also cast the view to the given class. The quoted string names the
   * field in that error message.
   */
  public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
    this.target = target;

    // vitool is looked up without a type argument, so it is stored as a plain View with no cast.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.llWallet, "field 'llWallet'", LinearLayout.class);
    target.imShopRuzhu = Utils.findRequiredViewAsType(source, R.id.imShopRuzhu, "field 'imShopRuzhu'", ImageView.class);
    target.imGerenRuzhu = Utils.findRequiredViewAsType(source, R.id.imGerenRuzhu, "field 'imGerenRuzhu'", ImageView.class);
    target.llFuwu = Utils.findRequiredViewAsType(source, R.id.llFuwu, "field 'llFuwu'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.llPingjia = Utils.findRequiredViewAsType(source, R.id.llPingjia, "field 'llPingjia'", LinearLayout.class);
    target.llFuwuZhongxin = Utils.findRequiredViewAsType(source, R.id.llFuwuZhongxin, "field 'llFuwuZhongxin'", LinearLayout.class);
    target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'llSet'", LinearLayout.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGonghao = Utils.findRequiredViewAsType(source, R.id.tvGonghao, "field 'tvGonghao'", TextView.class);
    target.tvKetixian = Utils.findRequiredViewAsType(source, R.id.tvKetixian, "field 'tvKetixian'", TextView.class);
    target.tvWeidaozhang = Utils.findRequiredViewAsType(source, R.id.tvWeidaozhang, "field 'tvWeidaozhang'", TextView.class);
    target.tvleijitixian = Utils.findRequiredViewAsType(source, R.id.tvleijitixian, "field 'tvleijitixian'", TextView.class);
  }

  /**
   * Reading target and then nulling it before touching the fields makes a second call throw
   * IllegalStateException instead of clearing the fields again.
   */
  @Override
  public void unbind() {
    HomeMineFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped, so the fragment keeps no views after it is unbound.
    target.vitool = null;
    target.llUser = null;
    target.llWallet = null;
    target.imShopRuzhu = null;
    target.imGerenRuzhu = null;
    target.llFuwu = null;
    target.llShop = null;
    target.llPingjia = null;
    target.llFuwuZhongxin = null;
    target.imSet = null;
    target.llSet = null;
    target.riIcon = null;
    target.tvName = null;
    target.tvGonghao = null;
    target.tvKetixian = null;
    target.tvWeidaozhang = null;
    target.tvleijitixian = null;
  }
}
