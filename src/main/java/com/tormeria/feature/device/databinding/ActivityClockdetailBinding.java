/*
 * Binds the activity_clockdetail layout, with a LinearLayout root, to ten typed public fields: a
 * button, two wheel views, a switch, containers, a title bar and text views. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks the views up by ID in
 * a fixed order and constructs the binding only after all of them are found. The first missing
 * view stops the search and is reported by resource name in a NullPointerException, and the views
 * after it are not checked.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityClockdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final ConstraintLayout clLabel;

  @NonNull
  public final ConstraintLayout clRepeat;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final WheelView mWheelViewHour;

  @NonNull
  public final WheelView mWheelViewMin;

  @NonNull
  public final Switch mySwitch;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip01;

  /**
   * Stores views that bind has already found under rootView and checks nothing itself, which is
   * why it stays private behind bind's null checks.
   */
  private ActivityClockdetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnDel,
      @NonNull ConstraintLayout clLabel, @NonNull ConstraintLayout clRepeat,
      @NonNull MyTitleBar mTopBar, @NonNull WheelView mWheelViewHour,
      @NonNull WheelView mWheelViewMin, @NonNull Switch mySwitch, @NonNull TextView tvRepeat,
      @NonNull TextView tvTip, @NonNull TextView tvTip01) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.clLabel = clLabel;
    this.clRepeat = clRepeat;
    this.mTopBar = mTopBar;
    this.mWheelViewHour = mWheelViewHour;
    this.mWheelViewMin = mWheelViewMin;
    this.mySwitch = mySwitch;
    this.tvRepeat = tvRepeat;
    this.tvTip = tvTip;
    this.tvTip01 = tvTip01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind searched, typed as the layout's root class rather than plain
    // View.
    return rootView;
  }

  @NonNull
  public static ActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take the parent's layout
    // parameters without being added to it; the addView call below does the attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_clockdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockdetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the view being searched for. For example, if both btnDel and tvTip are absent, the
    // search stops at btnDel, the first check, and only that name is reported.
    missingId: {
      id = R.id.btnDel;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.clLabel;
      ConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      id = R.id.clRepeat;
      ConstraintLayout clRepeat = ViewBindings.findChildViewById(rootView, id);
      if (clRepeat == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.mWheelViewHour;
      WheelView mWheelViewHour = ViewBindings.findChildViewById(rootView, id);
      if (mWheelViewHour == null) {
        break missingId;
      }

      id = R.id.mWheelViewMin;
      WheelView mWheelViewMin = ViewBindings.findChildViewById(rootView, id);
      if (mWheelViewMin == null) {
        break missingId;
      }

      id = R.id.mySwitch;
      Switch mySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mySwitch == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException, and it does so only after all ten lookups succeed.
      return new ActivityClockdetailBinding((LinearLayout) rootView, btnDel, clLabel, clRepeat,
          mTopBar, mWheelViewHour, mWheelViewMin, mySwitch, tvRepeat, tvTip, tvTip01);
    }
    // getResourceName turns the integer ID into a package:id/name string, so a missing mySwitch
    // gives a message ending in id/mySwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
