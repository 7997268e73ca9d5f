/*
 * Holds typed references to a ConstraintLayout-rooted layout with a title bar and five TextViews:
 * tvConnect, tvDisconnect, tvStartAct, tvStartRecord and tvStopRecord. inflate inflates the
 * layout, optionally adds it to a parent and passes the root to bind. bind finds each child by id
 * in a fixed order and throws on the first one that is absent, so a returned binding never holds a
 * null field.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvStartAct;

  @NonNull
  public final TextView tvStartRecord;

  @NonNull
  public final TextView tvStopRecord;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConnect,
      @NonNull TextView tvDisconnect, @NonNull TextView tvStartAct, @NonNull TextView tvStartRecord,
      @NonNull TextView tvStopRecord, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.tvConnect = tvConnect;
    this.tvDisconnect = tvDisconnect;
    this.tvStartAct = tvStartAct;
    this.tvStartRecord = tvStartRecord;
    this.tvStopRecord = tvStopRecord;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs, while
    // still letting parent supply layout params. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in the exception below.
    int id;
    // The labelled block sends every failed lookup to one shared error path; only a pass in which
    // all six lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_start_act;
      TextView tvStartAct = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAct == null) {
        break missingId;
      }

      id = R.id.tv_start_record;
      TextView tvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      id = R.id.tv_stop_record;
      TextView tvStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStopRecord == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTestBinding((ConstraintLayout) rootView, tvConnect, tvDisconnect,
          tvStartAct, tvStartRecord, tvStopRecord, viewBar);
    }
    // Reports the id held at the break; if only tv_stop_record were missing, the message would end
    // in a name of the form package:id/tv_stop_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
