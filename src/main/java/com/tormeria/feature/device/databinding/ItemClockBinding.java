/*
 * Holds typed references to the switch and two text views of the item_clock layout under a
 * ConstraintLayout root. Inflation runs through bind, which looks up mSwitch, tvTime and tvTip in
 * that order and throws a NullPointerException naming the first one absent. A holder therefore
 * exists only when all three were found.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/** The layout item_clock.xml */
public final class ItemClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** ID: mSwitch */
  @NonNull
  public final Switch mSwitch;

  /** ID: tvTime */
  @NonNull
  public final TextView tvTime;

  /** ID: tvTip */
  @NonNull
  public final TextView tvTip;

  private ItemClockBinding(@NonNull ConstraintLayout rootView, @NonNull Switch mSwitch,
      @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mSwitch = mSwitch;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to the view just searched, which the code after the
    // block turns into a readable name.
    missingId: {
      id = R.id.mSwitch;
      Switch mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found, so a wrong
      // root type surfaces as ClassCastException rather than as the missing-view error.
      return new ItemClockBinding((ConstraintLayout) rootView, mSwitch, tvTime, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
