/*
 * Holds typed references to the nineteen child views of the news_activity_detail layout and to its
 * ConstraintLayout root, so callers reach them as fields instead of repeated id lookups. An
 * instance comes only from bind, either called on an existing view tree or reached through
 * inflate, which first builds the tree from the layout resource. bind looks up every id in a fixed
 * order and stops at the first absent one with a NullPointerException that names it, so a returned
 * binding never holds a null view. The fields are final and set once, so they keep pointing at the
 * views found during binding.
 */
package com.tormeria.feature.newsdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.newsdaily.R;

public final class NewsActivityDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAll;

  /**
   * Field types follow the layout's widget classes, not the btn prefix: btnHeaderPlay is a
   * FrameLayout and btnOpenHistory a LinearLayout, so ImageView or TextView methods are not
   * available on them.
   */
  @NonNull
  public final FrameLayout btnHeaderPlay;

  @NonNull
  public final LinearLayout btnOpenHistory;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final LinearLayout headerBlock;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderCover;

  @NonNull
  public final ImageView ivHeaderPlay;

  @NonNull
  public final RecyclerView rvPast;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFixedTitle;

  @NonNull
  public final TextView tvPastTitle;

  @NonNull
  public final TextView tvSummary;

  /**
   * Private so that bind is the only caller; it receives views that have already passed the null
   * checks and stores them as they are.
   */
  private NewsActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAll,
      @NonNull FrameLayout btnHeaderPlay, @NonNull LinearLayout btnOpenHistory,
      @NonNull ImageView btnShare, @NonNull TextView btnSubscribe,
      @NonNull LinearLayout headerBlock, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeaderCover, @NonNull ImageView ivHeaderPlay,
      @NonNull RecyclerView rvPast, @NonNull NestedScrollView scrollContent,
      @NonNull SeekBar seekBar, @NonNull LinearLayout toolbar, @NonNull TextView tvBody,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration, @NonNull TextView tvFixedTitle,
      @NonNull TextView tvPastTitle, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnHeaderPlay = btnHeaderPlay;
    this.btnOpenHistory = btnOpenHistory;
    this.btnShare = btnShare;
    this.btnSubscribe = btnSubscribe;
    this.headerBlock = headerBlock;
    this.ivBack = ivBack;
    this.ivHeaderCover = ivHeaderCover;
    this.ivHeaderPlay = ivHeaderPlay;
    this.rvPast = rvPast;
    this.scrollContent = scrollContent;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvBody = tvBody;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvFixedTitle = tvFixedTitle;
    this.tvPastTitle = tvPastTitle;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no layout params, and
    // attachToParent must be false because there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is used only to build the root's
    // layout params, and attaching is done by hand below. Otherwise inflate would return the
    // parent instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.news_activity_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed check breaks out to the single error path after this block; success leaves only
    // through the return inside it.
    missingId: {
      // Ids are checked in this order, so when several views are missing only the earliest is
      // reported; with both rvPast and tvBody absent, the message names rvPast.
      id = R.id.btnAll;
      // findChildViewById searches below rootView, not rootView itself. The assignment casts the
      // result to the field's class, so a view that has this id but another class throws
      // ClassCastException instead of the missing-view error.
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnHeaderPlay;
      FrameLayout btnHeaderPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderPlay == null) {
        break missingId;
      }

      id = R.id.btnOpenHistory;
      LinearLayout btnOpenHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenHistory == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.headerBlock;
      LinearLayout headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeaderCover;
      ImageView ivHeaderCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCover == null) {
        break missingId;
      }

      id = R.id.ivHeaderPlay;
      ImageView ivHeaderPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderPlay == null) {
        break missingId;
      }

      id = R.id.rvPast;
      RecyclerView rvPast = ViewBindings.findChildViewById(rootView, id);
      if (rvPast == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFixedTitle;
      TextView tvFixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTitle == null) {
        break missingId;
      }

      id = R.id.tvPastTitle;
      TextView tvPastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPastTitle == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root throws ClassCastException
      // here, and only after all nineteen lookups have passed.
      return new NewsActivityDetailBinding((ConstraintLayout) rootView, btnAll, btnHeaderPlay,
          btnOpenHistory, btnShare, btnSubscribe, headerBlock, ivBack, ivHeaderCover, ivHeaderPlay,
          rvPast, scrollContent, seekBar, toolbar, tvBody, tvCurrentTime, tvDuration, tvFixedTitle,
          tvPastTitle, tvSummary);
    }
    // id still holds the failed lookup, so the message names it in package:type/entry form, e.g.
    // "com.tormeria.feature.newsdaily:id/rvPast".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
