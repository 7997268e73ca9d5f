/*
 * Connects the StepInfoActivity fields to the views of its layout and clears them again. The
 * constructor looks up each id in the source view and assigns the matching field. Butter Knife's
 * findRequiredViewAsType fails at once if a view is absent or of the wrong class, so a layout
 * mismatch shows up when the page opens. unbind sets every field back to null, and it may run only
 * once per instance.
 */
package com.tormeria.howear.view.home.step;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class StepInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; clearing this reference is also how a second unbind call is
   * detected.
   */
  private StepInfoActivity target;

  /**
   * Searches the whole window by using the decor view, so the activity's content must already be
   * set before this runs.
   */
  public StepInfoActivity_ViewBinding(StepInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StepInfoActivity_ViewBinding(StepInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails; each id must
    // exist in activity_stepinfo with the class given here.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", MyTopBar.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.llHonor = Utils.findRequiredViewAsType(source, R.id.ll_honor, "field 'llHonor'", LinearLayout.class);
    target.tvMaxStep = Utils.findRequiredViewAsType(source, R.id.tv_maxStep, "field 'tvMaxStep'", TextView.class);
    target.tvStepTime = Utils.findRequiredViewAsType(source, R.id.tv_stepTime, "field 'tvStepTime'", TextView.class);
    target.tvMaxKm = Utils.findRequiredViewAsType(source, R.id.tv_maxKm, "field 'tvMaxKm'", TextView.class);
    target.tvKmTime = Utils.findRequiredViewAsType(source, R.id.tv_kmTime, "field 'tvKmTime'", TextView.class);
    target.tvMaxKcal = Utils.findRequiredViewAsType(source, R.id.tv_maxKcal, "field 'tvMaxKcal'", TextView.class);
    target.tvKcalTime = Utils.findRequiredViewAsType(source, R.id.tv_kcalTime, "field 'tvKcalTime'", TextView.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_totalStep, "field 'tvTotalStep'", TextView.class);
    target.tvTotalKm = Utils.findRequiredViewAsType(source, R.id.tv_totalKm, "field 'tvTotalKm'", TextView.class);
    target.tvTotalKcal = Utils.findRequiredViewAsType(source, R.id.tv_totalKcal, "field 'tvTotalKcal'", TextView.class);
  }

  @Override
  public void unbind() {
    StepInfoActivity target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so this instance no longer keeps the
    // activity alive.
    this.target = null;

    target.mTopBar = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.llHonor = null;
    target.tvMaxStep = null;
    target.tvStepTime = null;
    target.tvMaxKm = null;
    target.tvKmTime = null;
    target.tvMaxKcal = null;
    target.tvKcalTime = null;
    target.tvTotalStep = null;
    target.tvTotalKm = null;
    target.tvTotalKcal = null;
  }
}
