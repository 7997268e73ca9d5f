/*
 * Connects the views of HealthWarningServiceOpenActivity's layout to its fields, and later clears
 * them. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each view by id and casts it to the field's type. ButterKnife's required
 * lookups throw if an id is missing or has the wrong view type, so a layout mismatch fails during
 * construction. unbind nulls the same fields and drops the activity, so it works once and throws
 * on a second call.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class HealthWarningServiceOpenActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; a null value marks the bindings as already
   * cleared.
   */
  private HealthWarningServiceOpenActivity target;

  public HealthWarningServiceOpenActivity_ViewBinding(HealthWarningServiceOpenActivity target) {
    // An activity's full view tree hangs under its window's decor view, so every id in the layout
    // can be found from there.
    this(target, target.getWindow().getDecorView());
  }

  public HealthWarningServiceOpenActivity_ViewBinding(HealthWarningServiceOpenActivity target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when this id is absent from the
    // layout.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvFamilyCount = Utils.findRequiredViewAsType(source, R.id.tv_familyCount, "field 'tvFamilyCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTrialCount = Utils.findRequiredViewAsType(source, R.id.tv_trialCount, "field 'tvTrialCount'", TextView.class);
    target.tvLastTrialCount = Utils.findRequiredViewAsType(source, R.id.tv_lastTrialCount, "field 'tvLastTrialCount'", TextView.class);
    target.ivAnnotation = Utils.findRequiredViewAsType(source, R.id.iv_annotation, "field 'ivAnnotation'", ImageView.class);
    target.tvGuardianCount = Utils.findRequiredViewAsType(source, R.id.tv_guardianCount, "field 'tvGuardianCount'", TextView.class);
    target.tvLastGuardianCount = Utils.findRequiredViewAsType(source, R.id.tv_lastGuardianCount, "field 'tvLastGuardianCount'", TextView.class);
    target.ivAnnotation2 = Utils.findRequiredViewAsType(source, R.id.iv_annotation2, "field 'ivAnnotation2'", ImageView.class);
    target.tvAddGuardianCount = Utils.findRequiredViewAsType(source, R.id.tv_addGuardianCount, "field 'tvAddGuardianCount'", TextView.class);
    target.llTrial = Utils.findRequiredViewAsType(source, R.id.ll_trial, "field 'llTrial'", LinearLayout.class);
    target.llPaid = Utils.findRequiredViewAsType(source, R.id.ll_paid, "field 'llPaid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HealthWarningServiceOpenActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here so the activity stops holding its views.
    target.mTopBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvFamilyCount = null;
    target.tvTotal = null;
    target.tvTrialCount = null;
    target.tvLastTrialCount = null;
    target.ivAnnotation = null;
    target.tvGuardianCount = null;
    target.tvLastGuardianCount = null;
    target.ivAnnotation2 = null;
    target.tvAddGuardianCount = null;
    target.llTrial = null;
    target.llPaid = null;
  }
}
