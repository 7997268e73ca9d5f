/*
 * Binds item_sport_pace, a FrameLayout root holding two text views and a ConstraintLayout
 * container, so callers reach them without findViewById. The inflate overloads hand the new root
 * to bind. It either returns a binding with all three children set or throws naming the first
 * absent one.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class ItemSportPaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvPace;

  @NonNull
  public final ConstraintLayout viewPaceProcess;

  private ItemSportPaceBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvPace, @NonNull ConstraintLayout viewPaceProcess) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvPace = tvPace;
    this.viewPaceProcess = viewPaceProcess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportPaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent. The
    // parent only supplies layout params, and attaching, when asked, happens through addView.
    View root = inflater.inflate(R.layout.item_sport_pace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportPaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order sets which id is reported: tv_number is checked before tv_pace and view_pace_process,
    // so if the first two are missing, tv_number is named.
    missingId: {
      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      AppCompatTextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.view_pace_process;
      ConstraintLayout viewPaceProcess = ViewBindings.findChildViewById(rootView, id);
      if (viewPaceProcess == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; another root type fails here with
      // ClassCastException.
      return new ItemSportPaceBinding((FrameLayout) rootView, tvNumber, tvPace, viewPaceProcess);
    }
    // Turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
