/*
 * Connects the four views MessageListFra uses to its fields by id: the status-bar spacer, the
 * list, the refresh layout and the empty view. unbind clears them again. A lookup throws if its id
 * is absent. A second unbind throws IllegalStateException because target is nulled on the first
 * call.
 */
package com.dorrivik.jz.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListFra_ViewBinding implements Unbinder {
  private MessageListFra target;

  public MessageListFra_ViewBinding(MessageListFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.recyclerView = null;
    target.smart = null;
    target.llNoData = null;
  }
}
