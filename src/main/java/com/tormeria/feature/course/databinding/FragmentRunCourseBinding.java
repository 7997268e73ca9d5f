/*
 * Binds the fragment_run_course layout: it either inflates the layout or takes an already inflated
 * root, finds seven required child views below that root, and holds them and the root in final
 * fields so callers can use them without further lookups. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so every instance holds all seven children
 * non-null. A missing child throws instead of returning a partial binding.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.feature.course.R;

public final class FragmentRunCourseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is typed as ConstraintLayout so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addCustom;

  @NonNull
  public final AppCompatTextView customTv;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final LinearLayoutCompat noCustomDataLayout;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final PullToRefreshLayout smartRefreshLayout;

  /**
   * Only bind calls this, and only after each child has passed its null check, so the annotations
   * here hold for every instance.
   */
  private FragmentRunCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addCustom, @NonNull AppCompatTextView customTv,
      @NonNull ConstraintLayout dataLayout, @NonNull LinearLayoutCompat noCustomDataLayout,
      @NonNull LinearLayoutCompat noDataLayout, @NonNull RecyclerView recyclerview,
      @NonNull PullToRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.addCustom = addCustom;
    this.customTv = customTv;
    this.dataLayout = dataLayout;
    this.noCustomDataLayout = noCustomDataLayout;
    this.noDataLayout = noDataLayout;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and the inflater is never asked to
    // attach; attaching happens below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_run_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRunCourseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its ID is reported.
    int id;
    // id is overwritten before every lookup, so on break it holds the ID that failed; if both
    // customTv and recyclerview are absent, the message names customTv because it is tried first.
    missingId: {
      id = R.id.add_custom;
      AppCompatTextView addCustom = ViewBindings.findChildViewById(rootView, id);
      if (addCustom == null) {
        break missingId;
      }

      id = R.id.customTv;
      AppCompatTextView customTv = ViewBindings.findChildViewById(rootView, id);
      if (customTv == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.noCustomData_layout;
      LinearLayoutCompat noCustomDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCustomDataLayout == null) {
        break missingId;
      }

      id = R.id.noData_layout;
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      PullToRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentRunCourseBinding((ConstraintLayout) rootView, addCustom, customTv,
          dataLayout, noCustomDataLayout, noDataLayout, recyclerview, smartRefreshLayout);
    }
    // getResourceName returns the package:type/entry form, so the message shows the view's XML ID
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
