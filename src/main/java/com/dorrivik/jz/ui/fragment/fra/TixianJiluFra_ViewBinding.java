/*
 * ButterKnife.bind finds this class by its name and calls the constructor with a TixianJiluFra and
 * its inflated view. The constructor writes the empty-state group, the refresh layout and the list
 * straight into the fragment's fields, so they must be visible within this package. unbind clears
 * its own target and then those six fields, so the fragment holds no views once its view is gone.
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
 * Binds the 6 views of TixianJiluFra by id. Each lookup throws if the view is missing or has another
 * type, and a second unbind throws.
 */
public class TixianJiluFra_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds null and throws.
   */
  private TixianJiluFra target;

  public TixianJiluFra_ViewBinding(TixianJiluFra target, View source) {
    this.target = target;

    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The refresh view must be a SmartRefreshLayout and the list a RecyclerView, or the lookup
    // throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TixianJiluFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound.
    target.fr = null;
    target.tvNoData = null;
    target.ivNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
    target.xRecyclerView = null;
  }
}
