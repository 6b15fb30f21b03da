/*
 * Binds the six @BindView fields of AddYijianFra to views in the inflated layout, and clears them
 * again. The constructor runs through ButterKnife.bind in the fragment's onCreateView, and unbind
 * runs through the Unbinder kept there, called in onDestroyView.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class AddYijianFra_ViewBinding implements Unbinder {
  private AddYijianFra target;

  public AddYijianFra_ViewBinding(AddYijianFra target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has a different type.
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tvFankui, "field 'tvFankui'", TextView.class);
    target.llFankui = Utils.findRequiredViewAsType(source, R.id.llFankui, "field 'llFankui'", LinearLayout.class);
    target.etFankui = Utils.findRequiredViewAsType(source, R.id.etFankui, "field 'etFankui'", EditText.class);
    target.etYouxiang = Utils.findRequiredViewAsType(source, R.id.etYouxiang, "field 'etYouxiang'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
  }

  @Override
  public void unbind() {
    AddYijianFra target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryImage = null;
    target.tvFankui = null;
    target.llFankui = null;
    target.etFankui = null;
    target.etYouxiang = null;
    target.tvTijiao = null;
  }
}
