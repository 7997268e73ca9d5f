/*
 * Binds the four required views of the family-contact screen into the activity's fields and nulls
 * them again in unbind. No click listeners are attached, because the activity sets its own.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class FamilyContactInformationActivity_ViewBinding implements Unbinder {
  private FamilyContactInformationActivity target;

  public FamilyContactInformationActivity_ViewBinding(FamilyContactInformationActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyContactInformationActivity_ViewBinding(FamilyContactInformationActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.edContact = Utils.findRequiredViewAsType(source, R.id.ed_contact, "field 'edContact'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyContactInformationActivity target = this.target;
    // Clearing the target first means a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tv1 = null;
    target.edContact = null;
    target.tvOk = null;
  }
}
