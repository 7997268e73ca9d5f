/*
 * Binds the activity_history_particular layout to four typed child views under a ConstraintLayout
 * root. inflate builds the hierarchy without attaching and passes its root to bind. bind looks up
 * each id in order, stops at the first missing one and throws a NullPointerException naming it;
 * otherwise it creates the binding through the private constructor.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.search.R;

public final class ActivityHistoryParticularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHistoryParticularSearch;

  @NonNull
  public final LinearLayout llHistoryParticularTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvHistoryParticularSearchBack;

  /**
   * Private, so instances come only from bind after every view was found; the two LinearLayout
   * arguments share a type, so swapping them at the call would still compile.
   */
  private ActivityHistoryParticularBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHistoryParticularSearch,
      @NonNull LinearLayout llHistoryParticularTitle, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvHistoryParticularSearchBack) {
    this.rootView = rootView;
    this.llHistoryParticularSearch = llHistoryParticularSearch;
    this.llHistoryParticularTitle = llHistoryParticularTitle;
    this.recyclerView = recyclerView;
    this.tvHistoryParticularSearchBack = tvHistoryParticularSearchBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryParticularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryParticularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root; parent, when given, supplies
    // LayoutParams, and addView then attaches the root only if attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_particular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryParticularBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup, and success returns
    // from inside it, so the lines after the block run only on failure. If neither recyclerView
    // nor tv_history_particular_search_back exists, only recyclerView is reported.
    missingId: {
      id = R.id.ll_history_particular_search;
      LinearLayout llHistoryParticularSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryParticularSearch == null) {
        break missingId;
      }

      id = R.id.ll_history_particular_title;
      LinearLayout llHistoryParticularTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryParticularTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_history_particular_search_back;
      AppCompatTextView tvHistoryParticularSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryParticularSearchBack == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups; a root that is not a ConstraintLayout
      // fails with ClassCastException.
      return new ActivityHistoryParticularBinding((ConstraintLayout) rootView,
          llHistoryParticularSearch, llHistoryParticularTitle, recyclerView,
          tvHistoryParticularSearchBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
