/*
 * Binds the activity_phy_on_off layout, whose root is a LinearLayout holding a MyTitleBar and four
 * numbered sets of views. Each set is a platform Switch mSwitchN together with text views tvN and
 * tvN_hint. inflate builds the tree and calls bind, which checks thirteen ids in a fixed order and
 * throws at the first one it cannot find. Otherwise the private constructor stores all thirteen
 * views as public final fields, and getRoot returns the root.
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

public final class ActivityPhyOnOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses android.widget.Switch, the platform class, so the available API is the platform one
   * rather than an AppCompat one.
   */
  @NonNull
  public final Switch mSwitch1;

  @NonNull
  public final Switch mSwitch2;

  @NonNull
  public final Switch mSwitch3;

  @NonNull
  public final Switch mSwitch4;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * tvN and tvNHint are matched to mSwitchN only by the digit in their names; nothing in this
   * class links them.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv1Hint;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv2Hint;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv3Hint;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv4Hint;

  /**
   * Arguments follow the same order as the lookups in bind, with mTopBar between the switches and
   * the text views.
   */
  private ActivityPhyOnOffBinding(@NonNull LinearLayout rootView, @NonNull Switch mSwitch1,
      @NonNull Switch mSwitch2, @NonNull Switch mSwitch3, @NonNull Switch mSwitch4,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv1Hint,
      @NonNull TextView tv2, @NonNull TextView tv2Hint, @NonNull TextView tv3,
      @NonNull TextView tv3Hint, @NonNull TextView tv4, @NonNull TextView tv4Hint) {
    this.rootView = rootView;
    this.mSwitch1 = mSwitch1;
    this.mSwitch2 = mSwitch2;
    this.mSwitch3 = mSwitch3;
    this.mSwitch4 = mSwitch4;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv1Hint = tv1Hint;
    this.tv2 = tv2;
    this.tv2Hint = tv2Hint;
    this.tv3 = tv3;
    this.tv3Hint = tv3Hint;
    this.tv4 = tv4;
    this.tv4Hint = tv4Hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhyOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhyOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; the optional addView below then
    // attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phy_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhyOnOffBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // All four switches are checked first, then mTopBar, then the text views from tv1 to
      // tv4_hint; for example, a missing tv3_hint is reported only if the eleven ids before it
      // were all found.
      id = R.id.mSwitch1;
      Switch mSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch1 == null) {
        break missingId;
      }

      id = R.id.mSwitch2;
      Switch mSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch2 == null) {
        break missingId;
      }

      id = R.id.mSwitch3;
      Switch mSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch3 == null) {
        break missingId;
      }

      id = R.id.mSwitch4;
      Switch mSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch4 == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The snake_case id tv1_hint becomes the field tv1Hint, so a missing-view message shows the
      // id form and not the field name.
      id = R.id.tv1_hint;
      TextView tv1Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv1Hint == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv2_hint;
      TextView tv2Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv2Hint == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv3_hint;
      TextView tv3Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv3Hint == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv4_hint;
      TextView tv4Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv4Hint == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, or the cast throws ClassCastException after all
      // thirteen lookups have passed.
      return new ActivityPhyOnOffBinding((LinearLayout) rootView, mSwitch1, mSwitch2, mSwitch3,
          mSwitch4, mTopBar, tv1, tv1Hint, tv2, tv2Hint, tv3, tv3Hint, tv4, tv4Hint);
    }
    // Resolves the id left over from the failed lookup to its "package:id/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
