/*
 * Binds the set-several-day layout: a LinearLayoutCompat root with mTopBar, the text view tvNext
 * and the WheelPicker wheelView as required children. Inflating through either overload ends in
 * bind. Bind returns a binding only when all three ids resolve beneath the root and otherwise
 * throws a NullPointerException naming the first one that is absent. Field names and lookup order
 * match ActivityMenstrualSetCycleBinding, while the layout resource differs.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityMenstrualSetSeveralDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final WheelPicker wheelView;

  private ActivityMenstrualSetSeveralDayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull AppCompatTextView tvNext,
      @NonNull WheelPicker wheelView) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tvNext = tvNext;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenstrualSetSeveralDayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenstrualSetSeveralDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; parent
    // only shapes that root's layout params.
    View root = inflater.inflate(R.layout.activity_menstrual_set_several_day, parent, false);
    if (attachToParent) {
      // Parent must be non-null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenstrualSetSeveralDayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // mTopBar is checked first, so if it is absent the message names mTopBar even when the other
      // two views are missing as well.
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelPicker wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView must be a LinearLayoutCompat, or
      // the cast throws ClassCastException.
      return new ActivityMenstrualSetSeveralDayBinding((LinearLayoutCompat) rootView, mTopBar,
          tvNext, wheelView);
    }
    // Reached only through a break, with id holding the resource id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
