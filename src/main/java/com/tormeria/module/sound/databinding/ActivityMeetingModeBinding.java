/*
 * Gives typed access to the activity_meeting_mode layout, a LinearLayoutCompat root holding a
 * RecyclerView and a MyTitleBar. The inflate overloads inflate without attaching, optionally add
 * the root to a parent, and then call bind. bind returns a binding only when both ids resolve, and
 * otherwise throws naming the first id that is absent.
 */
package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.sound.R;

public final class ActivityMeetingModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView meetingRecyclerView;

  /**
   * The same field name appears in ActivityAiRobotBinding, but here it has type MyTitleBar, not
   * ConstraintLayout.
   */
  @NonNull
  public final MyTitleBar toolbar;

  private ActivityMeetingModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView meetingRecyclerView, @NonNull MyTitleBar toolbar) {
    this.rootView = rootView;
    this.meetingRecyclerView = meetingRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meeting_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingModeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // meeting_recyclerView is checked before toolbar, so when both are missing, the exception
      // names meeting_recyclerView.
      id = R.id.meeting_recyclerView;
      RecyclerView meetingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meetingRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyTitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayoutCompat surfaces as
      // ClassCastException only after both lookups pass.
      return new ActivityMeetingModeBinding((LinearLayoutCompat) rootView, meetingRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
