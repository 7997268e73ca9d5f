/*
 * Holds one inflated history row layout and hands its views to callers as typed final fields. A
 * caller gets an instance from inflate, which builds R.layout.news_item_history and passes the new
 * root to bind, or calls bind directly on a root it already has. bind looks up each required child
 * by id in a fixed order and stops at the first one missing, throwing with that id's resource
 * name. An instance therefore exists only when all twelve child views were found. The root must be
 * a LinearLayout, because it is both returned by getRoot and exposed as itemRoot.
 */
package com.tormeria.feature.newsdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.newsdaily.R;

public final class NewsItemHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind passes the same object as itemRoot, so both fields refer to
   * one view.
   */
  private final LinearLayout rootView;

  public final FrameLayout btnPlay;

  public final LinearLayout contentArea;

  /**
   * Not looked up by id: bind fills it with the root view itself, so anything set through itemRoot
   * also shows on getRoot().
   */
  public final LinearLayout itemRoot;

  public final ImageView ivCover;

  public final ImageView ivPlay;

  public final TextView tvDateTitle;

  public final TextView tvDuration;

  public final TextView tvSummary;

  public final TextView tvTodayBadge;

  public final LinearLayout wave;

  /**
   * wave0 to wave2 are bound as plain View, so only View methods are available on them without a
   * cast.
   */
  public final View wave0;

  public final View wave1;

  public final View wave2;

  private NewsItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnPlay,
      @NonNull LinearLayout contentArea, @NonNull LinearLayout itemRoot,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlay, @NonNull TextView tvDateTitle,
      @NonNull TextView tvDuration, @NonNull TextView tvSummary, @NonNull TextView tvTodayBadge,
      @NonNull LinearLayout wave, @NonNull View wave0, @NonNull View wave1, @NonNull View wave2) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.contentArea = contentArea;
    this.itemRoot = itemRoot;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvDateTitle = tvDateTitle;
    this.tvDuration = tvDuration;
    this.tvSummary = tvSummary;
    this.tvTodayBadge = tvTodayBadge;
    this.wave = wave;
    this.wave0 = wave0;
    this.wave1 = wave1;
    this.wave2 = wave2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout parameters
    // against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attachToRoot
    // stays false, so the call returns the layout's own root, which is what bind needs, and not
    // the parent.
    View root = inflater.inflate(R.layout.news_item_history, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it carries every id checked below.
   */
  @NonNull
  public static NewsItemHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it while id
    // still holds the id that failed; the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.btnPlay;
      // The variable's type acts as a cast on the found view, so a view with this id but a
      // different class throws ClassCastException instead of leading to the missing-view error.
      FrameLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.contentArea;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      // The root is taken as itemRoot without a lookup; a root that is not a LinearLayout fails
      // here with ClassCastException before any later id is checked.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTodayBadge;
      TextView tvTodayBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayBadge == null) {
        break missingId;
      }

      id = R.id.wave;
      LinearLayout wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      id = R.id.wave0;
      View wave0 = ViewBindings.findChildViewById(rootView, id);
      if (wave0 == null) {
        break missingId;
      }

      id = R.id.wave1;
      View wave1 = ViewBindings.findChildViewById(rootView, id);
      if (wave1 == null) {
        break missingId;
      }

      id = R.id.wave2;
      View wave2 = ViewBindings.findChildViewById(rootView, id);
      if (wave2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new NewsItemHistoryBinding((LinearLayout) rootView, btnPlay, contentArea, itemRoot,
          ivCover, ivPlay, tvDateTitle, tvDuration, tvSummary, tvTodayBadge, wave, wave0, wave1,
          wave2);
    }
    // Turns the int id into its resource name in the package:type/entry form, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
