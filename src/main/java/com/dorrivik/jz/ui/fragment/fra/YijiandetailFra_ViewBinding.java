/*
 * Sets YijiandetailFra's seven view fields from its root view, checking each view's id and type,
 * and clears them in unbind. unbind drops the target reference first, so a second call throws
 * IllegalStateException rather than nulling the fields again.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

public class YijiandetailFra_ViewBinding implements Unbinder {
  private YijiandetailFra target;

  public YijiandetailFra_ViewBinding(YijiandetailFra target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing from source or the view found is of
    // another class.
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tvLeixing, "field 'tvLeixing'", TextView.class);
    target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tvFankui, "field 'tvFankui'", TextView.class);
    target.tvyouxiang = Utils.findRequiredViewAsType(source, R.id.tvyouxiang, "field 'tvyouxiang'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tvHuifu, "field 'tvHuifu'", TextView.class);
    target.llHuifu = Utils.findRequiredViewAsType(source, R.id.llHuifu, "field 'llHuifu'", LinearLayout.class);
    target.tvShanchu = Utils.findRequiredViewAsType(source, R.id.tvShanchu, "field 'tvShanchu'", TextView.class);
  }

  @Override
  public void unbind() {
    YijiandetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryImage = null;
    target.tvLeixing = null;
    target.tvFankui = null;
    target.tvyouxiang = null;
    target.tvHuifu = null;
    target.llHuifu = null;
    target.tvShanchu = null;
  }
}
