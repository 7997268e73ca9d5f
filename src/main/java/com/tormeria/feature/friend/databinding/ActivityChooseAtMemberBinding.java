/*
 * Holds typed references to the views of activity_choose_at_member: a sticky-header list, a row
 * layout, a title bar and a search label under a LinearLayout root. inflate creates the tree and
 * hands its root to bind, which checks every child by id before building the holder, so a holder
 * only exists when all four are present.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Every field is public final and non-null once built, so callers can read the views directly with
 * no null checks.
 */
public final class ActivityChooseAtMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StickyListHeadersListView listView;

  @NonNull
  public final LinearLayout llGroupAll;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSearch;

  private ActivityChooseAtMemberBinding(@NonNull LinearLayout rootView,
      @NonNull StickyListHeadersListView listView, @NonNull LinearLayout llGroupAll,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.listView = listView;
    this.llGroupAll = llGroupAll;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAtMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAtMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Whether the view is actually added depends on
    // attachToParent on the next line.
    View root = inflater.inflate(R.layout.activity_choose_at_member, parent, false);
    // A true flag with a null parent fails on addView, so callers attaching the view must pass a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAtMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before it searches. For example, if listView is found but
    // llGroupAll is not, the exception names llGroupAll and titleBar is never looked up.
    missingId: {
      id = R.id.listView;
      StickyListHeadersListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llGroupAll;
      LinearLayout llGroupAll = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAll == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. A different root type throws ClassCastException here even
      // when all four children were found.
      return new ActivityChooseAtMemberBinding((LinearLayout) rootView, listView, llGroupAll,
          titleBar, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
