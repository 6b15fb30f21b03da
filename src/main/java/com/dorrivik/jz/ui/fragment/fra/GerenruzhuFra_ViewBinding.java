/*
 * Fills seventeen view fields of a GerenruzhuFra from its inflated layout and resets all of them
 * to null on unbind. The views include EditText inputs, TextViews, LinearLayout containers, two
 * ImageViews, a TagFlowLayout, a CheckBox and one untyped View. Once unbind has run, the binding
 * can't be used again.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GerenruzhuFra_ViewBinding implements Unbinder {
  private GerenruzhuFra target;

  /**
   * The source view must hold every id below with the matching class, or findRequiredViewAsType
   * throws IllegalStateException naming the field from its quoted string. If a lookup fails
   * partway, the fields assigned before it stay assigned on the fragment.
   */
  public GerenruzhuFra_ViewBinding(GerenruzhuFra target, View source) {
    this.target = target;

    target.tvJujueRemark = Utils.findRequiredViewAsType(source, R.id.tvJujueRemark, "field 'tvJujueRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.imZheng = Utils.findRequiredViewAsType(source, R.id.imZheng, "field 'imZheng'", ImageView.class);
    target.imFan = Utils.findRequiredViewAsType(source, R.id.imFan, "field 'imFan'", ImageView.class);
    // tag must be a TagFlowLayout from the flowlayout library; a plain ViewGroup in the layout
    // would fail the type check.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tvAddJingyan = Utils.findRequiredViewAsType(source, R.id.tvAddJingyan, "field 'tvAddJingyan'", TextView.class);
    target.ckXieyi = Utils.findRequiredViewAsType(source, R.id.ckXieyi, "field 'ckXieyi'", CheckBox.class);
    target.tvYonghuxieyi = Utils.findRequiredViewAsType(source, R.id.tvYonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.llGetCode = Utils.findRequiredViewAsType(source, R.id.llGetCode, "field 'llGetCode'", LinearLayout.class);
    // findRequiredView returns a plain View without a cast, so any view class is accepted for
    // viGetCode. It still throws if the id is absent.
    target.viGetCode = Utils.findRequiredView(source, R.id.viGetCode, "field 'viGetCode'");
  }

  @Override
  public void unbind() {
    GerenruzhuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field resets means a second unbind fails the check above instead
    // of repeating the work.
    this.target = null;

    target.tvJujueRemark = null;
    target.llRemark = null;
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvSite = null;
    target.llSite = null;
    target.imZheng = null;
    target.imFan = null;
    target.tag = null;
    target.tvAddJingyan = null;
    target.ckXieyi = null;
    target.tvYonghuxieyi = null;
    target.tvTijiao = null;
    target.llGetCode = null;
    target.viGetCode = null;
  }
}
