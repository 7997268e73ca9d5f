/*
 * Holds typed references to the views of the activity_sleepinfo layout, whose root is a plain
 * LinearLayout. The inflate overloads inflate the layout and defer to bind, which finds the nine
 * required children by id, in the order of the constructor's parameters, and builds the binding.
 * The first view that cannot be found ends bind with a NullPointerException naming its id, so
 * callers can rely on every public field being non-null.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivitySleepinfoBinding implements ViewBinding {
  /**
   * Stored from the view passed to bind and cast to LinearLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatTextView hour;

  @NonNull
  public final AppCompatTextView hourUnit;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView minute;

  @NonNull
  public final AppCompatTextView minuteUnit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView status;

  /**
   * Reached only from bind after every view was found, so each reference is non-null and fixed for
   * the life of the binding.
   */
  private ActivitySleepinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull AppCompatTextView hour, @NonNull AppCompatTextView hourUnit,
      @NonNull LinearLayoutCompat infoLayout, @NonNull MyTitleBar mTopBar,
      @NonNull AppCompatTextView minute, @NonNull AppCompatTextView minuteUnit,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView status) {
    this.rootView = rootView;
    this.desc = desc;
    this.hour = hour;
    this.hourUnit = hourUnit;
    this.infoLayout = infoLayout;
    this.mTopBar = mTopBar;
    this.minute = minute;
    this.minuteUnit = minuteUnit;
    this.recyclerView = recyclerView;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, while the parent, if
    // given, still supplies its layout params; the explicit addView handles attaching.
    View root = inflater.inflate(R.layout.activity_sleepinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Snake_case ids map to camelCase fields, as R.id.hour_unit maps to hourUnit. If desc and hour
    // exist but hour_unit does not, id holds R.id.hour_unit at the break, and the message names
    // it.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.hour;
      AppCompatTextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hour_unit;
      AppCompatTextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.minute;
      AppCompatTextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.minute_unit;
      AppCompatTextView minuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout or a subclass of it, or it throws
      // ClassCastException.
      return new ActivitySleepinfoBinding((LinearLayout) rootView, desc, hour, hourUnit, infoLayout,
          mTopBar, minute, minuteUnit, recyclerView, status);
    }
    // The id is resolved to a readable resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
