/*
 * Fills YijianFra's eight view fields from a root view by id and expected type, and nulls them
 * again in unbind. The constructor keeps the target so unbind can reach it. unbind clears that
 * reference before touching the fields, so a second call finds it null and throws
 * IllegalStateException instead of acting twice.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class YijianFra_ViewBinding implements Unbinder {
  private YijianFra target;

  public YijianFra_ViewBinding(YijianFra target, View source) {
    this.target = target;

    // Each lookup requires a view with this id inside source and of the stated class; when either
    // check fails, the error names the quoted field.
    target.classics = Utils.findRequiredViewAsType(source, R.id.classics, "field 'classics'", ClassicsHeader.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imAdd = Utils.findRequiredViewAsType(source, R.id.imAdd, "field 'imAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    YijianFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means this binding no longer holds the fragment after unbinding.
    this.target = null;

    target.classics = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.xRecyclerView = null;
    target.fr = null;
    target.refreshLayout = null;
    target.imAdd = null;
  }
}
