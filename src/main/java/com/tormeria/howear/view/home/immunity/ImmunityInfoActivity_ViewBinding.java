/*
 * Connects ImmunityInfoActivity's @BindView fields to their views. The constructor looks up each
 * id under a root view and stores it in the matching field, and unbind clears every field and
 * drops the reference to the activity.
 */
package com.tormeria.howear.view.home.immunity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ImmunityInfoActivity_ViewBinding implements Unbinder {
  private ImmunityInfoActivity target;

  public ImmunityInfoActivity_ViewBinding(ImmunityInfoActivity target) {
    // With only the activity given, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ImmunityInfoActivity_ViewBinding(ImmunityInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has the wrong type, so a layout without any of these ids cannot bind.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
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
  }

  @Override
  public void unbind() {
    ImmunityInfoActivity target = this.target;
    // A second unbind throws. Clearing target before nulling the fields means this object no
    // longer holds the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv4 = null;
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
  }
}
