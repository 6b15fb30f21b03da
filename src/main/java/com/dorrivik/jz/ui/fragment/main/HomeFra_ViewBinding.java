/*
 * Connects a HomeFra instance to the views of its inflated layout. The constructor looks up each
 * view by resource id inside the given root and writes it into the matching field of the fragment.
 * unbind writes null back into that same set of fields, in the same order. The constructor must
 * run before the fragment touches those fields. unbind may be called once per binding, after which
 * the fragment holds none of the views.
 */
package com.dorrivik.jz.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.jz.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class HomeFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while it is bound. Null marks the binding as cleared, and unbind checks
   * this to reject a second call.
   */
  private HomeFra target;

  /**
   * Every lookup is required. If an id is missing from source, or the view found is not of the
   * requested class, the ButterKnife helper throws an IllegalStateException whose message carries
   * the quoted field description. So a layout change that drops or retypes one of these views
   * fails here at bind time, not later as a null field.
   */
  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.classics = Utils.findRequiredViewAsType(source, R.id.classics, "field 'classics'", ClassicsHeader.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TwoLevelHeader.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // vitool1, viZhanwei and viNewMessage are looked up as plain View with no class check, so any
    // view class may sit at those ids.
    target.vitool1 = Utils.findRequiredView(source, R.id.vitool1, "field 'vitool1'");
    target.llMap = Utils.findRequiredViewAsType(source, R.id.llMap, "field 'llMap'", LinearLayout.class);
    target.viZhanwei = Utils.findRequiredView(source, R.id.viZhanwei, "field 'viZhanwei'");
    target.llTool = Utils.findRequiredViewAsType(source, R.id.llTool, "field 'llTool'", LinearLayout.class);
    target.tvYidong = Utils.findRequiredViewAsType(source, R.id.tvYidong, "field 'tvYidong'", TextView.class);
    target.llTwoLou = Utils.findRequiredViewAsType(source, R.id.llTwoLou, "field 'llTwoLou'", LinearLayout.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    target.viNewMessage = Utils.findRequiredView(source, R.id.viNewMessage, "field 'viNewMessage'");
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvChengdan = Utils.findRequiredViewAsType(source, R.id.tvChengdan, "field 'tvChengdan'", TextView.class);
    target.tvShouru = Utils.findRequiredViewAsType(source, R.id.tvShouru, "field 'tvShouru'", TextView.class);
    target.tvShichang = Utils.findRequiredViewAsType(source, R.id.tvShichang, "field 'tvShichang'", TextView.class);
    target.tvFeiyong = Utils.findRequiredViewAsType(source, R.id.tvFeiyong, "field 'tvFeiyong'", TextView.class);
    target.riShopIcon = Utils.findRequiredViewAsType(source, R.id.riShopIcon, "field 'riShopIcon'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvShopSite = Utils.findRequiredViewAsType(source, R.id.tvShopSite, "field 'tvShopSite'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llChengdan = Utils.findRequiredViewAsType(source, R.id.llChengdan, "field 'llChengdan'", LinearLayout.class);
    target.llShouru = Utils.findRequiredViewAsType(source, R.id.llShouru, "field 'llShouru'", LinearLayout.class);
    target.llFeiyong = Utils.findRequiredViewAsType(source, R.id.llFeiyong, "field 'llFeiyong'", LinearLayout.class);
    target.llZanwuxiaodian = Utils.findRequiredViewAsType(source, R.id.llZanwuxiaodian, "field 'llZanwuxiaodian'", LinearLayout.class);
    target.llZanwufuwu = Utils.findRequiredViewAsType(source, R.id.llZanwufuwu, "field 'llZanwufuwu'", LinearLayout.class);
    target.llQiandan = Utils.findRequiredViewAsType(source, R.id.llQiandan, "field 'llQiandan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing the views. A second unbind
    // then finds null and throws instead of silently repeating.
    HomeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views of a destroyed layout be collected while the
    // fragment object lives on. Any use of these fields after this point sees null.
    target.mapView = null;
    target.classics = null;
    target.header = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.vitool1 = null;
    target.llMap = null;
    target.viZhanwei = null;
    target.llTool = null;
    target.tvYidong = null;
    target.llTwoLou = null;
    target.rlMessage = null;
    target.viNewMessage = null;
    target.riIcon = null;
    target.tvChengdan = null;
    target.tvShouru = null;
    target.tvShichang = null;
    target.tvFeiyong = null;
    target.riShopIcon = null;
    target.tvShopName = null;
    target.tvShopSite = null;
    target.tvRemark = null;
    target.llChengdan = null;
    target.llShouru = null;
    target.llFeiyong = null;
    target.llZanwuxiaodian = null;
    target.llZanwufuwu = null;
    target.llQiandan = null;
  }
}
