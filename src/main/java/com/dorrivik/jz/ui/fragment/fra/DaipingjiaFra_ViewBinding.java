/*
 * Fills six package-visible fields of DaipingjiaFra from the inflated view: a list, its
 * empty-state views and the refresh wrapper. On unbind it nulls them again, so the fragment keeps
 * no view references.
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

/**
 * Binds the 6 views of DaipingjiaFra by id. Each lookup throws if the view is missing or has another
 * type, and a second unbind throws.
 */
public class DaipingjiaFra_ViewBinding implements Unbinder {
  private DaipingjiaFra target;

  public DaipingjiaFra_ViewBinding(DaipingjiaFra target, View source) {
    // Held so unbind can reach the same fragment; it is the only state here.
    this.target = target;

    // The quoted field name only serves the error raised when a view is absent or has another
    // type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DaipingjiaFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are, which makes this method usable exactly once.
    this.target = null;

    // After this, any code in DaipingjiaFra that reads these fields gets null.
    target.xRecyclerView = null;
    target.llNoData = null;
    target.fr = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.refreshLayout = null;
  }
}
