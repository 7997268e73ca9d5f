/*
 * Binds the fragment_home_course layout: a RecyclerView and two TextViews under a ConstraintLayout
 * root. A fragment can inflate the layout, which flows into bind, or bind a tree it already
 * inflated. bind resolves btnAll, recy and tvTip01 in that order and builds the object only if all
 * three are present. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class FragmentHomeCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TextView tvTip01;

  private FragmentHomeCourseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAll,
      @NonNull RecyclerView recy, @NonNull TextView tvTip01) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.recy = recy;
    this.tvTip01 = tvTip01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the container with attach false gives the root layout params from it; attaching,
    // when requested, happens once below.
    View root = inflater.inflate(R.layout.fragment_home_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCourseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is updated before each lookup. If recy is absent, btnAll is found, the block breaks at
    // the second check, and the message names recy even if tvTip01 is missing too.
    missingId: {
      id = R.id.btnAll;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups succeed, and it throws
      // ClassCastException for a root of another type.
      return new FragmentHomeCourseBinding((ConstraintLayout) rootView, btnAll, recy, tvTip01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
