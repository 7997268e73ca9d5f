/*
 * Wraps the activity_qiwu_novel layout so callers reach its root, the Scontainer frame and the
 * title bar through typed fields instead of repeated id lookups. Both inflate overloads build the
 * view tree and pass it to bind, which looks up each required child, fails fast if one is absent,
 * and keeps the found views in final fields.
 */
package com.tormeria.qiwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.qiwu.R;

public final class ActivityQiwuNovelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout Scontainer;

  @NonNull
  public final MyTitleBar myTitleBar;

  private ActivityQiwuNovelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout Scontainer, @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.Scontainer = Scontainer;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiwuNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiwuNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply layout params, while
    // attaching is done separately below and only when asked.
    View root = inflater.inflate(R.layout.activity_qiwu_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiwuNovelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable is set before each lookup, so after a break it names exactly the view that
    // was not found.
    missingId: {
      id = R.id.Scontainer;
      FrameLayout Scontainer = ViewBindings.findChildViewById(rootView, id);
      if (Scontainer == null) {
        break missingId;
      }

      id = R.id.myTitleBar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type fails here with a ClassCastException.
      return new ActivityQiwuNovelBinding((LinearLayoutCompat) rootView, Scontainer, myTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
