/*
 * Binds the four views of an add-device list row into the fields of AddDeviceAdapter.MainHolder,
 * and clears them again. The constructor looks each view up by id in the row and assigns it to the
 * holder. unbind nulls every field and its own target, so only the first call succeeds and a
 * second call throws.
 */
package com.tormeria.howear.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class AddDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  private AddDeviceAdapter.MainHolder target;

  public AddDeviceAdapter$MainHolder_ViewBinding(AddDeviceAdapter.MainHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDeviceAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvTip = null;
  }
}
