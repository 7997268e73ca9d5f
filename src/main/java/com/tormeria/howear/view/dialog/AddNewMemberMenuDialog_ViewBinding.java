/*
 * Finds each annotated view of AddNewMemberMenuDialog in the dialog's view tree, assigns it to the
 * matching field, and clears those fields again on unbind. ButterKnife.bind(this) in the dialog
 * reaches this binder, so setContentView must run before binding or the lookups fail.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class AddNewMemberMenuDialog_ViewBinding implements Unbinder {
  private AddNewMemberMenuDialog target;

  public AddNewMemberMenuDialog_ViewBinding(AddNewMemberMenuDialog target) {
    // The window's decor view is the search root, because it contains the content installed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewMemberMenuDialog_ViewBinding(AddNewMemberMenuDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong view type, and the
    // message names the field.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.llMemberManagement = Utils.findRequiredViewAsType(source, R.id.llMemberManagement, "field 'llMemberManagement'", LinearLayout.class);
    target.llMyCard = Utils.findRequiredViewAsType(source, R.id.llMyCard, "field 'llMyCard'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  public void unbind() {
    AddNewMemberMenuDialog target = this.target;
    // A second unbind throws instead of doing nothing, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.llMemberManagement = null;
    target.llMyCard = null;
    target.tv1 = null;
    target.tv3 = null;
  }
}
