/*
 * Finds each view that SetPasswordActivity marks with @BindView under a root view, casts it to its
 * declared type and stores it in the matching field; unbind nulls those fields again.
 * ButterKnife.bind(this) in SetPasswordActivity.initData reaches this class.
 */
package com.tormeria.howear.view.user.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'etPassword1'", EditText.class);
    target.ivShowHidePw1 = Utils.findRequiredViewAsType(source, R.id.iv_showHidePw1, "field 'ivShowHidePw1'", ImageView.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.ivShowHidePw2 = Utils.findRequiredViewAsType(source, R.id.iv_showHidePw2, "field 'ivShowHidePw2'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.cbOk = Utils.findRequiredViewAsType(source, R.id.cbOk, "field 'cbOk'", Switch.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears target; nulling the fields lets the
    // activity's views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.mTopBar = null;
    target.tvTitle = null;
    target.etPassword1 = null;
    target.ivShowHidePw1 = null;
    target.etPassword2 = null;
    target.ivShowHidePw2 = null;
    target.btnNext = null;
    target.tvTip = null;
    target.cbOk = null;
  }
}
