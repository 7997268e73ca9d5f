/*
 * Wraps the activity_hr_early_warning layout, exposing its five row containers, three switches,
 * title bar and thirteen text views as typed final fields. Callers obtain an instance through
 * inflate, which builds the tree and forwards its root, or through bind on a tree they already
 * hold. Bind checks the twenty-two children one after another and builds the object only when
 * every lookup succeeded; otherwise it throws, naming the first id it could not find. Nothing here
 * reads or changes view state, so switch positions and text are left to the caller.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityHrEarlyWarningBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, unlike the children, which are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIntervalHrtv7;

  @NonNull
  public final LinearLayout llIntervalHrtv8;

  @NonNull
  public final LinearLayout llTv2;

  @NonNull
  public final LinearLayout llTv4;

  @NonNull
  public final LinearLayout llTv5;

  @NonNull
  public final Switch mSwitch1;

  @NonNull
  public final Switch mSwitch3;

  @NonNull
  public final Switch mSwitchtv6;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv2IntervalHr;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvIntervalHrtv4;

  @NonNull
  public final TextView tvIntervalHrtv5;

  @NonNull
  public final TextView tvIntervalHrtv7;

  @NonNull
  public final TextView tvIntervalHrtv8;

  /**
   * Takes twenty-three views by position; thirteen are TextView, so swapping two of them compiles
   * and wires one field to the other's view. Keep the parameter order in step with the call in
   * bind.
   */
  private ActivityHrEarlyWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIntervalHrtv7, @NonNull LinearLayout llIntervalHrtv8,
      @NonNull LinearLayout llTv2, @NonNull LinearLayout llTv4, @NonNull LinearLayout llTv5,
      @NonNull Switch mSwitch1, @NonNull Switch mSwitch3, @NonNull Switch mSwitchtv6,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv2IntervalHr, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvIntervalHrtv4, @NonNull TextView tvIntervalHrtv5,
      @NonNull TextView tvIntervalHrtv7, @NonNull TextView tvIntervalHrtv8) {
    this.rootView = rootView;
    this.llIntervalHrtv7 = llIntervalHrtv7;
    this.llIntervalHrtv8 = llIntervalHrtv8;
    this.llTv2 = llTv2;
    this.llTv4 = llTv4;
    this.llTv5 = llTv5;
    this.mSwitch1 = mSwitch1;
    this.mSwitch3 = mSwitch3;
    this.mSwitchtv6 = mSwitchtv6;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv2IntervalHr = tv2IntervalHr;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvIntervalHrtv4 = tvIntervalHrtv4;
    this.tvIntervalHrtv5 = tvIntervalHrtv5;
    this.tvIntervalHrtv7 = tvIntervalHrtv7;
    this.tvIntervalHrtv8 = tvIntervalHrtv8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityHrEarlyWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without a container to derive layout params from, so the
    // root's layout size attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrEarlyWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated view itself rather than the
    // parent, which is what bind needs; the parent only supplies layout params, and the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_hr_early_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrEarlyWarningBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each block sets id before its lookup and breaks out on null, so execution leaves this
    // labeled block either by the return at its end or by a break that skips straight to the
    // throw.
    missingId: {
      id = R.id.ll_intervalHrtv7;
      LinearLayout llIntervalHrtv7 = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalHrtv7 == null) {
        break missingId;
      }

      id = R.id.ll_intervalHrtv8;
      LinearLayout llIntervalHrtv8 = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalHrtv8 == null) {
        break missingId;
      }

      id = R.id.ll_tv2;
      LinearLayout llTv2 = ViewBindings.findChildViewById(rootView, id);
      if (llTv2 == null) {
        break missingId;
      }

      id = R.id.ll_tv4;
      LinearLayout llTv4 = ViewBindings.findChildViewById(rootView, id);
      if (llTv4 == null) {
        break missingId;
      }

      id = R.id.ll_tv5;
      LinearLayout llTv5 = ViewBindings.findChildViewById(rootView, id);
      if (llTv5 == null) {
        break missingId;
      }

      id = R.id.mSwitch1;
      Switch mSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch1 == null) {
        break missingId;
      }

      id = R.id.mSwitch3;
      Switch mSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch3 == null) {
        break missingId;
      }

      id = R.id.mSwitchtv6;
      Switch mSwitchtv6 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv6 == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Lookups search only the subtree under rootView, so a view with the same id elsewhere in
      // the window is not picked up.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv2_intervalHr;
      TextView tv2IntervalHr = ViewBindings.findChildViewById(rootView, id);
      if (tv2IntervalHr == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_intervalHrtv4;
      TextView tvIntervalHrtv4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv4 == null) {
        break missingId;
      }

      id = R.id.tv_intervalHrtv5;
      TextView tvIntervalHrtv5 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv5 == null) {
        break missingId;
      }

      id = R.id.tv_intervalHrtv7;
      TextView tvIntervalHrtv7 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv7 == null) {
        break missingId;
      }

      id = R.id.tv_intervalHrtv8;
      TextView tvIntervalHrtv8 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalHrtv8 == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found a view, so every argument is non-null; the
      // cast needs the root to be a LinearLayout or ClassCastException follows.
      return new ActivityHrEarlyWarningBinding((LinearLayout) rootView, llIntervalHrtv7,
          llIntervalHrtv8, llTv2, llTv4, llTv5, mSwitch1, mSwitch3, mSwitchtv6, mTopBar, tv1, tv2,
          tv2IntervalHr, tv3, tv4, tv5, tv6, tv7, tv8, tvIntervalHrtv4, tvIntervalHrtv5,
          tvIntervalHrtv7, tvIntervalHrtv8);
    }
    // Example: if tv5 and tv8 are both absent, the tv5 lookup comes first and breaks, so the
    // message names only tv5, in the form package:id/tv5; getResourceName itself throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
