/*
 * Binds the sport list screen, whose root is a ConstraintLayout, to seven views: a back image, an
 * empty-state layout, a RecyclerView, a SmartRefreshLayout, a tab container, a title and a
 * type-selection image. Both inflate overloads pass the inflated root to bind. bind checks the
 * seven ids in a fixed order and creates the holder only when all of them are found; otherwise it
 * throws naming the first id that is missing. Every view is held through a final field, so the
 * references cannot be swapped after binding.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.feature.sport.R;

public final class ActivitySportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final LinearLayoutCompat noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView typeSelectIv;

  private ActivitySportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull LinearLayoutCompat noDataLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ConstraintLayout tabLayout, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView typeSelectIv) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.title = title;
    this.typeSelectIv = typeSelectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root view gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time and addView does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A null result from any lookup below jumps out of this block to the throw, and the ids after
    // it are never looked up.
    missingId: {
      id = R.id.back_img;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view of another class carrying this id throws ClassCastException instead of
      // the missing-view error.
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.noData_layout;
      LinearLayoutCompat noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from an outside library, but it is found and null-checked exactly
      // like the platform widgets.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_select_iv;
      AppCompatImageView typeSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child check has passed.
      return new ActivitySportListBinding((ConstraintLayout) rootView, backImg, noDataLayout,
          recyclerView, smartRefreshLayout, tabLayout, title, typeSelectIv);
    }
    // id still holds the lookup that failed, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
