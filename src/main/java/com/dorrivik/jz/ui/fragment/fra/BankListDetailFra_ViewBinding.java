/*
 * Binds the four edit fields and the save view of BankListDetailFra to an inflated view through
 * ButterKnife's Unbinder contract: the constructor looks up each required view by id and type and
 * stores it on the target, and unbind sets those fields back to null.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class BankListDetailFra_ViewBinding implements Unbinder {
  private BankListDetailFra target;

  public BankListDetailFra_ViewBinding(BankListDetailFra target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etKaihu = Utils.findRequiredViewAsType(source, R.id.etKaihu, "field 'etKaihu'", EditText.class);
    target.etBankCode = Utils.findRequiredViewAsType(source, R.id.etBankCode, "field 'etBankCode'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    BankListDetailFra target = this.target;
    // A second unbind call finds target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etBankName = null;
    target.etKaihu = null;
    target.etBankCode = null;
    target.tvSave = null;
  }
}
