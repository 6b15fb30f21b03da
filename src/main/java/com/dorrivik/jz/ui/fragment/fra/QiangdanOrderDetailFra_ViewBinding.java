/*
 * Connects QiangdanOrderDetailFra's view fields to the views of an inflated layout, and releases
 * them again, through ButterKnife's helper calls. The constructor looks up each view by resource
 * id under the given source view and stores it straight into the target's fields, so those fields
 * must be reachable from this package. unbind() reverses this once: it drops its own reference
 * first and then nulls each field, so a second call fails at once.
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

public class QiangdanOrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null means the bindings have already been
   * cleared.
   */
  private QiangdanOrderDetailFra target;

  /**
   * Every lookup is required: if an id is missing under source, or a typed view is of another
   * class, ButterKnife's Utils throws rather than leaving a null field, and the quoted text names
   * the field in that error.
   */
  public QiangdanOrderDetailFra_ViewBinding(QiangdanOrderDetailFra target, View source) {
    this.target = target;

    // vitool is taken as a plain View with no cast, so a view of any type under that id is
    // accepted.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tvNameAndPhone, "field 'tvNameAndPhone'", TextView.class);
    target.llDaohang = Utils.findRequiredViewAsType(source, R.id.llDaohang, "field 'llDaohang'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.llCall, "field 'llCall'", LinearLayout.class);
    target.imState = Utils.findRequiredViewAsType(source, R.id.imState, "field 'imState'", ImageView.class);
    target.tvStete = Utils.findRequiredViewAsType(source, R.id.tvStete, "field 'tvStete'", TextView.class);
    // riIcon must be the RoundedImageView library class, not a plain platform ImageView, or the
    // typed lookup fails.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvErji = Utils.findRequiredViewAsType(source, R.id.tvErji, "field 'tvErji'", TextView.class);
    target.tvShangmenshijian = Utils.findRequiredViewAsType(source, R.id.tvShangmenshijian, "field 'tvShangmenshijian'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvJiageshuoming = Utils.findRequiredViewAsType(source, R.id.tvJiageshuoming, "field 'tvJiageshuoming'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tvMiaoshu, "field 'tvMiaoshu'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvChuangjianTime = Utils.findRequiredViewAsType(source, R.id.tvChuangjianTime, "field 'tvChuangjianTime'", TextView.class);
    target.tvQiangdan = Utils.findRequiredViewAsType(source, R.id.tvQiangdan, "field 'tvQiangdan'", TextView.class);
  }

  @Override
  public void unbind() {
    QiangdanOrderDetailFra target = this.target;
    // A second unbind call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view tree; this
    // list mirrors the constructor's lookups one for one.
    target.vitool = null;
    target.imFinish = null;
    target.tvSite = null;
    target.tvNameAndPhone = null;
    target.llDaohang = null;
    target.llCall = null;
    target.imState = null;
    target.tvStete = null;
    target.riIcon = null;
    target.tvTitle = null;
    target.tvErji = null;
    target.tvShangmenshijian = null;
    target.tvPrice = null;
    target.tvJiageshuoming = null;
    target.tvMiaoshu = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvChuangjianTime = null;
    target.tvQiangdan = null;
  }
}
