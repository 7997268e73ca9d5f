/*
 * Wraps the activity_hand_time layout so callers reach its container, switch, title bar and three
 * text views through typed final fields rather than repeated id lookups. Either inflate method
 * builds the view tree and passes its root to bind, which resolves all six children before handing
 * them to the private constructor. When any child is absent, bind throws instead of returning a
 * partly filled object, so every field of a returned instance is set.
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

public final class ActivityHandTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIntervalWashTime;

  @NonNull
  public final Switch mSwitchtv1;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvIntervalWashTime;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityHandTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIntervalWashTime, @NonNull Switch mSwitchtv1,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvIntervalWashTime) {
    this.rootView = rootView;
    this.llIntervalWashTime = llIntervalWashTime;
    this.mSwitchtv1 = mSwitchtv1;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvIntervalWashTime = tvIntervalWashTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to derive layout params from, so the root's
    // own layout size attributes are not applied and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root receives layout params suited to that
    // container; attachToRoot stays false, and attaching happens just below through addView when
    // asked for.
    View root = inflater.inflate(R.layout.activity_hand_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandTimeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_intervalWashTime;
      LinearLayout llIntervalWashTime = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalWashTime == null) {
        break missingId;
      }

      id = R.id.mSwitchtv1;
      Switch mSwitchtv1 = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchtv1 == null) {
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

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_intervalWashTime;
      TextView tvIntervalWashTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalWashTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityHandTimeBinding((LinearLayout) rootView, llIntervalWashTime, mSwitchtv1,
          mTopBar, tv1, tv2, tvIntervalWashTime);
    }
    // Reached only through a break, so id names the first child not found; if mTopBar were
    // missing, the message would end with a resource name of the form package:id/mTopBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
