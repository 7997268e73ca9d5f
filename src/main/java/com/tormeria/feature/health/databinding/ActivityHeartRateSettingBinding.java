/*
 * Binds the activity_heart_rate_setting layout, a LinearLayoutCompat root holding a MyTitleBar,
 * two Switch widgets, three ConstraintLayout sections, an inner LinearLayoutCompat and six text
 * views. Callers create it through inflate, which inflates the XML and hands the root to bind, or
 * by calling bind on a root they already have. bind resolves the thirteen child views one at a
 * time in a fixed order and constructs the instance only after every lookup succeeds, so all
 * public fields are non-null. The first view not found stops the process and raises a
 * NullPointerException naming its resource.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHeartRateSettingBinding implements ViewBinding {
  /**
   * Private root of type LinearLayoutCompat, exposed through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cl02;

  @NonNull
  public final ConstraintLayout clHeartHigh;

  @NonNull
  public final ConstraintLayout clHeartLow;

  /**
   * Both this and switchCon are the framework android.widget.Switch, so code working with them
   * must use that type.
   */
  @NonNull
  public final Switch hrWarnSwitch;

  @NonNull
  public final LinearLayoutCompat llHeart;

  @NonNull
  public final Switch switchCon;

  /**
   * The title bar here uses the ID titleBar, not mTopBar as in the other bindings, so the field
   * name differs between screens.
   */
  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvHeartState01;

  @NonNull
  public final TextView tvHeartState02;

  @NonNull
  public final TextView tvHighHint;

  @NonNull
  public final TextView tvLowHint;

  @NonNull
  public final TextView tvTip01;

  @NonNull
  public final TextView tvTip02;

  /**
   * Private, with thirteen child views plus the root; only bind supplies the arguments, and only
   * after all lookups succeed.
   */
  private ActivityHeartRateSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cl02, @NonNull ConstraintLayout clHeartHigh,
      @NonNull ConstraintLayout clHeartLow, @NonNull Switch hrWarnSwitch,
      @NonNull LinearLayoutCompat llHeart, @NonNull Switch switchCon, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvHeartState01, @NonNull TextView tvHeartState02,
      @NonNull TextView tvHighHint, @NonNull TextView tvLowHint, @NonNull TextView tvTip01,
      @NonNull TextView tvTip02) {
    this.rootView = rootView;
    this.cl02 = cl02;
    this.clHeartHigh = clHeartHigh;
    this.clHeartLow = clHeartLow;
    this.hrWarnSwitch = hrWarnSwitch;
    this.llHeart = llHeart;
    this.switchCon = switchCon;
    this.titleBar = titleBar;
    this.tvHeartState01 = tvHeartState01;
    this.tvHeartState02 = tvHeartState02;
    this.tvHighHint = tvHighHint;
    this.tvLowHint = tvLowHint;
    this.tvTip01 = tvTip01;
    this.tvTip02 = tvTip02;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives this layout's own root. The parent, when
    // given, is used only for building layout params and for the addView below.
    View root = inflater.inflate(R.layout.activity_heart_rate_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the thirteen lookups. For example, if only tv_low_hint is
    // absent, the first ten lookups succeed and id is R.id.tv_low_hint at the break. tvTip01 and
    // tvTip02 are then never searched.
    missingId: {
      id = R.id.cl02;
      ConstraintLayout cl02 = ViewBindings.findChildViewById(rootView, id);
      if (cl02 == null) {
        break missingId;
      }

      id = R.id.clHeartHigh;
      ConstraintLayout clHeartHigh = ViewBindings.findChildViewById(rootView, id);
      if (clHeartHigh == null) {
        break missingId;
      }

      id = R.id.clHeartLow;
      ConstraintLayout clHeartLow = ViewBindings.findChildViewById(rootView, id);
      if (clHeartLow == null) {
        break missingId;
      }

      // The IDs hr_warn_switch, tv_high_hint and tv_low_hint are snake case and map to camel-case
      // fields; the other IDs here match their field names exactly.
      id = R.id.hr_warn_switch;
      Switch hrWarnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hrWarnSwitch == null) {
        break missingId;
      }

      id = R.id.llHeart;
      LinearLayoutCompat llHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.switchCon;
      Switch switchCon = ViewBindings.findChildViewById(rootView, id);
      if (switchCon == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHeartState01;
      TextView tvHeartState01 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartState01 == null) {
        break missingId;
      }

      id = R.id.tvHeartState02;
      TextView tvHeartState02 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartState02 == null) {
        break missingId;
      }

      id = R.id.tv_high_hint;
      TextView tvHighHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHighHint == null) {
        break missingId;
      }

      id = R.id.tv_low_hint;
      TextView tvLowHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLowHint == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.tvTip02;
      TextView tvTip02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip02 == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; any other root type throws ClassCastException before
      // the binding exists.
      return new ActivityHeartRateSettingBinding((LinearLayoutCompat) rootView, cl02, clHeartHigh,
          clHeartLow, hrWarnSwitch, llHeart, switchCon, titleBar, tvHeartState01, tvHeartState02,
          tvHighHint, tvLowHint, tvTip01, tvTip02);
    }
    // Turns the numeric ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
