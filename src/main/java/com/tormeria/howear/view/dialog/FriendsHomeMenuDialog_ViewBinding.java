/*
 * Wires ten views of FriendsHomeMenuDialog's layout into that dialog's fields and nulls them again
 * on unbind. The one-argument constructor searches the dialog window's decor view, so it finds the
 * views only after the dialog's content view has been set; the two-argument form accepts any root
 * view. This class attaches no click listeners and keeps no view references of its own, so unbind
 * only has to clear the dialog's fields.
 */
package com.tormeria.howear.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class FriendsHomeMenuDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private FriendsHomeMenuDialog target;

  public FriendsHomeMenuDialog_ViewBinding(FriendsHomeMenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsHomeMenuDialog_ViewBinding(FriendsHomeMenuDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent under source or the view
    // has another class, so a layout change surfaces at bind time rather than as a null field
    // later.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.llMemberManagement = Utils.findRequiredViewAsType(source, R.id.llMemberManagement, "field 'llMemberManagement'", LinearLayout.class);
    target.llAddNewMember = Utils.findRequiredViewAsType(source, R.id.llAddNewMember, "field 'llAddNewMember'", LinearLayout.class);
    target.llMyCard = Utils.findRequiredViewAsType(source, R.id.ll_myCard, "field 'llMyCard'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.ivIconManager = Utils.findRequiredViewAsType(source, R.id.ivIconManager, "field 'ivIconManager'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendsHomeMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.rlMain = null;
    target.llMemberManagement = null;
    target.llAddNewMember = null;
    target.llMyCard = null;
    target.llAbout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ivIconManager = null;
  }
}
