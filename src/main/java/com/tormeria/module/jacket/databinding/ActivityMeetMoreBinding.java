/*
 * Binds activity_meet_more, whose root is a LinearLayoutCompat holding a RecyclerView and a title
 * bar. inflate creates the tree and hands it to bind. bind looks up both ids in order and returns
 * the binding only when both exist; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.tormeria.module.jacket.databinding;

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
import com.tormeria.module.jacket.R;

public final class ActivityMeetMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView meetMoreRv;

  @NonNull
  public final MyTitleBar myTitleBar;

  private ActivityMeetMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView meetMoreRv, @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.meetMoreRv = meetMoreRv;
    this.myTitleBar = myTitleBar;
  }

  /**
   * Returns the LinearLayoutCompat root with its own type, so callers can use LinearLayoutCompat
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and the addView below
    // attaches when requested.
    View root = inflater.inflate(R.layout.activity_meet_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.meet_more_rv;
      RecyclerView meetMoreRv = ViewBindings.findChildViewById(rootView, id);
      if (meetMoreRv == null) {
        break missingId;
      }

      // Searched only below this rootView, so any view with the same id in another layout is never
      // picked up here.
      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root element; any other root class throws a
      // ClassCastException.
      return new ActivityMeetMoreBinding((LinearLayoutCompat) rootView, meetMoreRv, myTitleBar);
    }
    // Reached only through a break, with id still holding whichever of the two lookups returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
