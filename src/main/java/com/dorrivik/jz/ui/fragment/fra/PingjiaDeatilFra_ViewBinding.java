/*
 * Finds four views by id in the given source view and stores them in the matching fields of a
 * PingjiaDeatilFra, then clears those fields on unbind. Each lookup is required and checked by
 * type, so a missing id or a view of another type fails in the constructor.
 */
package com.dorrivik.jz.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jz.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PingjiaDeatilFra_ViewBinding implements Unbinder {
  private PingjiaDeatilFra target;

  public PingjiaDeatilFra_ViewBinding(PingjiaDeatilFra target, View source) {
    this.target = target;

    target.mrScore = Utils.findRequiredViewAsType(source, R.id.mr_score, "field 'mrScore'", MaterialRatingBar.class);
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tvPinglun, "field 'tvPinglun'", TextView.class);
    target.imNiming = Utils.findRequiredViewAsType(source, R.id.imNiming, "field 'imNiming'", ImageView.class);
  }

  @Override
  public void unbind() {
    PingjiaDeatilFra target = this.target;
    // unbind works only once. The target reference is dropped before the fields are nulled, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrScore = null;
    target.ryImage = null;
    target.tvPinglun = null;
    target.imNiming = null;
  }
}
