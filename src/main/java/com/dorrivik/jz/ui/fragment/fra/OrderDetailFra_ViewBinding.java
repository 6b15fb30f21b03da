/*
 * Binds thirty-four views of an OrderDetailFra from its inflated layout to the fragment's fields
 * and sets each one back to null on unbind. The constructor runs the lookups one after another, so
 * the layout must contain every id with a compatible class before the constructor is called.
 * unbind may run only once. After it returns, every one of these view fields on the fragment is
 * null.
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

public class OrderDetailFra_ViewBinding implements Unbinder {
  private OrderDetailFra target;

  /**
   * target is stored before any lookup runs. If a lookup throws, the constructor never returns a
   * binding, so there is nothing for a caller to unbind.
   */
  public OrderDetailFra_ViewBinding(OrderDetailFra target, View source) {
    this.target = target;

    // vitool uses findRequiredView, which returns an untyped View, so any view class is accepted
    // for this id. It still throws IllegalStateException when the id is missing.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    // From here on, each lookup also checks the class. It throws IllegalStateException if the
    // found view is not the requested type, with the quoted field name in the message.
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tvNameAndPhone, "field 'tvNameAndPhone'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llDaohang = Utils.findRequiredViewAsType(source, R.id.llDaohang, "field 'llDaohang'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
    target.imState = Utils.findRequiredViewAsType(source, R.id.imState, "field 'imState'", ImageView.class);
    target.tvStete = Utils.findRequiredViewAsType(source, R.id.tvStete, "field 'tvStete'", TextView.class);
    target.tvHopeTime = Utils.findRequiredViewAsType(source, R.id.tvHopeTime, "field 'tvHopeTime'", TextView.class);
    // riIcon must be a RoundedImageView from the roundedimageview library; a plain ImageView in
    // the layout would fail the type check.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvChuangjianTime = Utils.findRequiredViewAsType(source, R.id.tvChuangjianTime, "field 'tvChuangjianTime'", TextView.class);
    target.tvZhiFuTime = Utils.findRequiredViewAsType(source, R.id.tvZhiFuTime, "field 'tvZhiFuTime'", TextView.class);
    target.llZhifuTime = Utils.findRequiredViewAsType(source, R.id.llZhifuTime, "field 'llZhifuTime'", LinearLayout.class);
    target.tvJiedanTime = Utils.findRequiredViewAsType(source, R.id.tvJiedanTime, "field 'tvJiedanTime'", TextView.class);
    target.llJiedanTime = Utils.findRequiredViewAsType(source, R.id.llJiedanTime, "field 'llJiedanTime'", LinearLayout.class);
    target.tvWanchengTime = Utils.findRequiredViewAsType(source, R.id.tvWanchengTime, "field 'tvWanchengTime'", TextView.class);
    target.llWanchengTime = Utils.findRequiredViewAsType(source, R.id.llWanchengTime, "field 'llWanchengTime'", LinearLayout.class);
    target.tvBigQuXiao = Utils.findRequiredViewAsType(source, R.id.tvBigQuXiao, "field 'tvBigQuXiao'", TextView.class);
    target.tvQuxiao = Utils.findRequiredViewAsType(source, R.id.tvQuxiao, "field 'tvQuxiao'", TextView.class);
    target.tvFeiyong = Utils.findRequiredViewAsType(source, R.id.tvFeiyong, "field 'tvFeiyong'", TextView.class);
    target.tvYidaoda = Utils.findRequiredViewAsType(source, R.id.tvYidaoda, "field 'tvYidaoda'", TextView.class);
    target.tvQuxiaofang = Utils.findRequiredViewAsType(source, R.id.tvQuxiaofang, "field 'tvQuxiaofang'", TextView.class);
    target.tvQuxiaoTime = Utils.findRequiredViewAsType(source, R.id.tvQuxiaoTime, "field 'tvQuxiaoTime'", TextView.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.llOrderMessage, "field 'llOrderMessage'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    // The last two ids use underscore names, ll_qrcode and iv_qrcode, while their fields are camel
    // case. Renaming either side must keep the R.id and the field in step.
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into the IllegalStateException above.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so none of these
    // fields keeps a view reference once unbind returns. A field added to the constructor needs a
    // matching line in this list.
    target.vitool = null;
    target.imFinish = null;
    target.llUserInfo = null;
    target.tvNameAndPhone = null;
    target.tvSite = null;
    target.tvRemark = null;
    target.llDaohang = null;
    target.llCall = null;
    target.imState = null;
    target.tvStete = null;
    target.tvHopeTime = null;
    target.riIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAllPrice = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvChuangjianTime = null;
    target.tvZhiFuTime = null;
    target.llZhifuTime = null;
    target.tvJiedanTime = null;
    target.llJiedanTime = null;
    target.tvWanchengTime = null;
    target.llWanchengTime = null;
    target.tvBigQuXiao = null;
    target.tvQuxiao = null;
    target.tvFeiyong = null;
    target.tvYidaoda = null;
    target.tvQuxiaofang = null;
    target.tvQuxiaoTime = null;
    target.llOrderMessage = null;
    target.llButton = null;
    target.llQrcode = null;
    target.ivQrcode = null;
  }
}
