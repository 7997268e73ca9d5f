/*
 * Binds the search screen's layout to an object holding its ConstraintLayout root and thirteen
 * named children, among them a text field, a flexbox row, two lists and two scroll containers.
 * Each inflate overload builds the tree from R.layout.aim_activity_search and passes it on to
 * bind. bind fetches every child by ID in a fixed order and builds the object only if all are
 * present; otherwise it throws naming the first absent ID. Fields are final and public, so after
 * bind returns they always point into the same tree as getRoot.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.tormeria.feature.aimusic.R;

public final class AimActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A FlexboxLayout from the Google flexbox library, so the layout must place that class, or a
   * subclass, under this ID.
   */
  @NonNull
  public final FlexboxLayout flexHistory;

  @NonNull
  public final LinearLayout historyHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvArtists;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final NestedScrollView scrollDefault;

  @NonNull
  public final NestedScrollView scrollResult;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * Private constructor: only bind calls it, after each argument has been checked for null.
   */
  private AimActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull FlexboxLayout flexHistory, @NonNull LinearLayout historyHeader,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvArtists, @NonNull RecyclerView rvResult,
      @NonNull NestedScrollView scrollDefault, @NonNull NestedScrollView scrollResult,
      @NonNull LinearLayout searchBar, @NonNull TextView tvArtistTitle,
      @NonNull TextView tvClearHistory, @NonNull TextView tvEmpty, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flexHistory = flexHistory;
    this.historyHeader = historyHeader;
    this.ivBack = ivBack;
    this.rvArtists = rvArtists;
    this.rvResult = rvResult;
    this.scrollDefault = scrollDefault;
    this.scrollResult = scrollResult;
    this.searchBar = searchBar;
    this.tvArtistTitle = tvArtistTitle;
    this.tvClearHistory = tvClearHistory;
    this.tvEmpty = tvEmpty;
    this.tvSongTitle = tvSongTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a parent; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AimActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this step so that bind runs on the same kind of unattached root
    // in both cases; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.aim_activity_search, parent, false);
    // A true flag with a null parent throws NullPointerException here, because addView is called
    // on parent with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup per field, in field order; the first null result jumps out of the labelled block
   * with id still set to that lookup's ID.
   */
  @NonNull
  public static AimActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flexHistory;
      // The generic lookup's result is cast at this assignment, so a view of another class under
      // flexHistory fails with ClassCastException, not with the missing-view error.
      FlexboxLayout flexHistory = ViewBindings.findChildViewById(rootView, id);
      if (flexHistory == null) {
        break missingId;
      }

      id = R.id.historyHeader;
      LinearLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvArtists;
      RecyclerView rvArtists = ViewBindings.findChildViewById(rootView, id);
      if (rvArtists == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.scrollDefault;
      NestedScrollView scrollDefault = ViewBindings.findChildViewById(rootView, id);
      if (scrollDefault == null) {
        break missingId;
      }

      id = R.id.scrollResult;
      NestedScrollView scrollResult = ViewBindings.findChildViewById(rootView, id);
      if (scrollResult == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tvArtistTitle;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.tvClearHistory;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Checked last, so when tvSongTitle and, say, etSearch are both absent, the error names
      // etSearch because its check comes first.
      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose top view is of another type throws
      // ClassCastException here, after all child checks have passed.
      return new AimActivitySearchBinding((ConstraintLayout) rootView, etSearch, flexHistory,
          historyHeader, ivBack, rvArtists, rvResult, scrollDefault, scrollResult, searchBar,
          tvArtistTitle, tvClearHistory, tvEmpty, tvSongTitle);
    }
    // Only reachable by break; getResourceName gives the "package:id/entry" form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
