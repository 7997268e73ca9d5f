/*
 * Binds the fragment_course_list layout, a LinearLayoutCompat root holding a RecyclerView and a
 * SmartRefreshLayout. inflate creates the tree and calls bind, which finds recyclerview and then
 * smartRefreshLayout. bind returns the binding only if both exist and otherwise throws with the
 * missing id's name.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.feature.course.R;

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentCourseListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the LinearLayoutCompat root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching, if requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // R.id.recyclerview is all lowercase and so is a different resource from R.id.recyclerView,
    // because resource names are case-sensitive. If both views were missing, recyclerview would be
    // reported since it is looked up first.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayoutCompat or the cast throws
      // ClassCastException.
      return new FragmentCourseListBinding((LinearLayoutCompat) rootView, recyclerview,
          smartRefreshLayout);
    }
    // getResourceName converts the failed id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
