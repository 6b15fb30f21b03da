/*
 * Binds PingjiaFra's tab layout and pager from the inflated layout and nulls them on unbind; each
 * lookup throws when the id is absent or the view has another type.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.flyco.tablayout.SlidingTabLayout;

public class PingjiaFra_ViewBinding implements Unbinder {
  private PingjiaFra target;

  public PingjiaFra_ViewBinding(PingjiaFra target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PingjiaFra target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
