/*
 * Binds the top bar and four text views of a ValidInfoActivity from its window, and unbind sets
 * them back to null. Any required id missing from the layout makes the constructor throw. A second
 * unbind throws IllegalStateException because the first one cleared target.
 */
package com.tormeria.howear.view.home.valid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class ValidInfoActivity_ViewBinding implements Unbinder {
  private ValidInfoActivity target;

  public ValidInfoActivity_ViewBinding(ValidInfoActivity target) {
    // Looks views up from the decor view, so the activity's layout must already be set when this
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  public ValidInfoActivity_ViewBinding(ValidInfoActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    ValidInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
  }
}
