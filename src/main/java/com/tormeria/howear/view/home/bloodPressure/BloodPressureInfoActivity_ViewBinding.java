/*
 * Connects BloodPressureInfoActivity's package-visible view fields to the views in its layout.
 * Each view is looked up by id under a root view and cast to the field's type. Butter Knife's
 * findRequiredViewAsType fails with an exception naming the field if a view is missing or has the
 * wrong type. unbind nulls every field again and can succeed only once.
 */
package com.tormeria.howear.view.home.bloodPressure;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class BloodPressureInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards, and that null is how a repeated
   * unbind is detected.
   */
  private BloodPressureInfoActivity target;

  @UiThread
  public BloodPressureInfoActivity_ViewBinding(BloodPressureInfoActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureInfoActivity_ViewBinding(BloodPressureInfoActivity target, View source) {
    this.target = target;

    // Each lookup runs in turn, so the first missing or mistyped id stops the binding before any
    // later field is set.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureInfoActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so none of them can be used
    // after unbind.
    target.mTopBar = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.tv19 = null;
  }
}
