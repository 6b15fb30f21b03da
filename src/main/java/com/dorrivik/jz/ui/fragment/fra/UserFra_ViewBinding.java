/*
 * Binds each view field of UserFra to the view with the matching id in source, and unbind clears
 * them again. findRequiredViewAsType fails at bind time if a view is missing or has another type,
 * and its message names the field. The target reference is the only state, and it is what lets
 * unbinding happen just once.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserFra_ViewBinding implements Unbinder {
  private UserFra target;

  /**
   * Reached through ButterKnife.bind in UserFra.onCreateView, which keeps the returned binder as
   * unbinder.
   */
  public UserFra_ViewBinding(UserFra target, View source) {
    this.target = target;

    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.llIcon = Utils.findRequiredViewAsType(source, R.id.llIcon, "field 'llIcon'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tvBankCode, "field 'tvBankCode'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
    target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.llWithdraw, "field 'llWithdraw'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserFra target = this.target;
    // A second call throws, because the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the fragment stops holding its old views after onDestroyView.
    target.riIcon = null;
    target.llIcon = null;
    target.llPassword = null;
    target.llPhone = null;
    target.tvWechat = null;
    target.llWechat = null;
    target.tvBankCode = null;
    target.llBank = null;
    target.tvWithdraw = null;
    target.llWithdraw = null;
    target.tvName = null;
    target.llName = null;
  }
}
