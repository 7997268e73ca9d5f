/*
 * Holds typed references to the activity_live_list layout: a ConstraintLayout root with a
 * LinearLayoutCompat, a RecyclerView and a MyTitleBar. inflate creates the tree and passes it to
 * bind. bind either returns an instance holding all three children or throws for the first one it
 * cannot find.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityLiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyLayout;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityLiveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat emptyLayout, @NonNull RecyclerView rvHistory,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvHistory = rvHistory;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is always this layout's root, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.activity_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveListBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.empty_layout;
      LinearLayoutCompat emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // R.id.rv_history is one module-wide id that the robot history layout also uses. The search
      // is limited to rootView's descendants, so the shared id only matches this layout's list.
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The id is spelled titleBar, unlike title_bar in the list detail layout. They are different
      // ids, so renaming either one in XML must be matched here.
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLiveListBinding((ConstraintLayout) rootView, emptyLayout, rvHistory,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
