/*
 * Connects the eighteen views of ShopRuzhuFra to its fields when ButterKnife binds that fragment,
 * and disconnects them on unbind. The constructor runs every lookup in order against the inflated
 * root. unbind clears the fragment reference and then each field, so a second call fails with
 * IllegalStateException. The fields it writes must be at least package-private in ShopRuzhuFra for
 * these assignments to compile.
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

public class ShopRuzhuFra_ViewBinding implements Unbinder {
  private ShopRuzhuFra target;

  public ShopRuzhuFra_ViewBinding(ShopRuzhuFra target, View source) {
    this.target = target;

    // tag is typed as a TagFlowLayout from the flowlayout library, the only view here that is not
    // a platform class.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.ckXieyi = Utils.findRequiredViewAsType(source, R.id.ckXieyi, "field 'ckXieyi'", CheckBox.class);
    target.tvYonghuxieyi = Utils.findRequiredViewAsType(source, R.id.tvYonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    target.tvAddJingyan = Utils.findRequiredViewAsType(source, R.id.tvAddJingyan, "field 'tvAddJingyan'", TextView.class);
    target.tvJujueRemark = Utils.findRequiredViewAsType(source, R.id.tvJujueRemark, "field 'tvJujueRemark'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.imQiye = Utils.findRequiredViewAsType(source, R.id.imQiye, "field 'imQiye'", ImageView.class);
    target.imZheng = Utils.findRequiredViewAsType(source, R.id.imZheng, "field 'imZheng'", ImageView.class);
    target.imFan = Utils.findRequiredViewAsType(source, R.id.imFan, "field 'imFan'", ImageView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.llGetCode = Utils.findRequiredViewAsType(source, R.id.llGetCode, "field 'llGetCode'", LinearLayout.class);
    // viGetCode uses findRequiredView, which checks only that the ID exists and leaves the result
    // as a plain View with no cast.
    target.viGetCode = Utils.findRequiredView(source, R.id.viGetCode, "field 'viGetCode'");
  }

  @Override
  public void unbind() {
    ShopRuzhuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing makes this method single-use per binding.
    this.target = null;

    // Every field assigned in the constructor is set back to null here in the same order, so a
    // field added above needs a matching line here.
    target.tag = null;
    target.ckXieyi = null;
    target.tvYonghuxieyi = null;
    target.tvAddJingyan = null;
    target.tvJujueRemark = null;
    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvSite = null;
    target.llSite = null;
    target.imQiye = null;
    target.imZheng = null;
    target.imFan = null;
    target.tvTijiao = null;
    target.llRemark = null;
    target.llGetCode = null;
    target.viGetCode = null;
  }
}
