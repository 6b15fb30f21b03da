/*
 * Assigns NameFra's two view fields from the inflated layout and nulls them again on unbind;
 * NameFra keeps this instance as its unbinder between onCreateView and onDestroyView.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class NameFra_ViewBinding implements Unbinder {
  private NameFra target;

  public NameFra_ViewBinding(NameFra target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    NameFra target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvSave = null;
  }
}
