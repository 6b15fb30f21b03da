/*
 * ButterKnife.bind finds this class by its name and calls the constructor with a WalletFra and its
 * inflated view. The constructor writes four amount TextViews, the SlidingTabLayout and the
 * ViewPager straight into the fragment's fields, which must be visible within this package. unbind
 * clears its target and then those six fields.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the 6 views of WalletFra by id. Each lookup throws if the view is missing or has another
 * type, and a second unbind throws.
 */
public class WalletFra_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private WalletFra target;

  public WalletFra_ViewBinding(WalletFra target, View source) {
    this.target = target;

    target.tvKetixian = Utils.findRequiredViewAsType(source, R.id.tvKetixian, "field 'tvKetixian'", TextView.class);
    target.tvTixian = Utils.findRequiredViewAsType(source, R.id.tvTixian, "field 'tvTixian'", TextView.class);
    target.tvWeidaozhang = Utils.findRequiredViewAsType(source, R.id.tvWeidaozhang, "field 'tvWeidaozhang'", TextView.class);
    target.tvleijitixian = Utils.findRequiredViewAsType(source, R.id.tvleijitixian, "field 'tvleijitixian'", TextView.class);
    // The tab strip must be a SlidingTabLayout and the pager a ViewPager, or the lookup throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WalletFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields bound in the constructor are nulled here.
    target.tvKetixian = null;
    target.tvTixian = null;
    target.tvWeidaozhang = null;
    target.tvleijitixian = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
