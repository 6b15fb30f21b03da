/*
 * Binds the seven annotated views of TiXianFra by id from the inflated layout into its fields, and
 * clears them again on unbind. The constructor fails if any id is missing or points to a view of
 * the wrong type.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

/**
 * Provides unbinding from instances of {@link TiXianFra}
 */
@UiThread
public class TiXianFra_ViewBinding implements Unbinder {
  @Nullable
  private TiXianFra target;

  /**
   * Must run on the UI thread after the layout is inflated, as ButterKnife.bind does in
   * onCreateView.
   */
  @UiThread
  public TiXianFra_ViewBinding(TiXianFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or not of the given class, and the
    // message names the field.
    target.llWay = Utils.findRequiredViewAsType(source, R.id.llWay, "field 'llWay'", LinearLayout.class);
    target.imYinhang = Utils.findRequiredViewAsType(source, R.id.imYinhang, "field 'imYinhang'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvKetixian = Utils.findRequiredViewAsType(source, R.id.tvKetixian, "field 'tvKetixian'", TextView.class);
    target.tvTixian = Utils.findRequiredViewAsType(source, R.id.tvTixian, "field 'tvTixian'", TextView.class);
    target.tvShouxufei = Utils.findRequiredViewAsType(source, R.id.tvShouxufei, "field 'tvShouxufei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianFra target = this.target;
    // Nulling target before the fields turns a second unbind into an exception instead of a
    // repeated clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWay = null;
    target.imYinhang = null;
    target.tvWeixin = null;
    target.etMoney = null;
    target.tvKetixian = null;
    target.tvTixian = null;
    target.tvShouxufei = null;
  }
}
