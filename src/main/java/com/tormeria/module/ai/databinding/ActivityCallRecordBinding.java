/*
 * Gives typed access to the views of the activity_call_record layout. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up each required child by id in a
 * fixed order and builds the instance through the private constructor only when all nine are
 * found. The references are final and set once, so callers read them directly as fields and get
 * the top-level ConstraintLayout from getRoot. A layout that lacks any of these ids makes bind
 * throw instead of returning a partial object.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivityCallRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final FrameLayout flRestart;

  @NonNull
  public final AppCompatImageView ivPlayer;

  @NonNull
  public final AppCompatSeekBar sbPlayer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTimeCurrent;

  @NonNull
  public final AppCompatTextView tvTimeTotal;

  @NonNull
  public final MyTitleBar viewBar;

  /**
   * Private, so every instance comes from bind, and every field is already non-null by the time a
   * caller sees it.
   */
  private ActivityCallRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlay, @NonNull FrameLayout flRestart,
      @NonNull AppCompatImageView ivPlayer, @NonNull AppCompatSeekBar sbPlayer,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTimeCurrent, @NonNull AppCompatTextView tvTimeTotal,
      @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.clPlay = clPlay;
    this.flRestart = flRestart;
    this.ivPlayer = ivPlayer;
    this.sbPlayer = sbPlayer;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTimeCurrent = tvTimeCurrent;
    this.tvTimeTotal = tvTimeTotal;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while false keeps the
    // return value as the layout's own root; with true the inflater would return parent instead,
    // which bind could not use.
    View root = inflater.inflate(R.layout.activity_call_record, parent, false);
    // A true flag requires a non-null parent; the one-argument overload always passes false, so
    // nothing is added there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still names
    // the view that failed; for example, if tv_content is absent, the first five lookups succeed
    // and the exception reports tv_content, never a later id.
    missingId: {
      id = R.id.cl_play;
      ConstraintLayout clPlay = ViewBindings.findChildViewById(rootView, id);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.fl_restart;
      FrameLayout flRestart = ViewBindings.findChildViewById(rootView, id);
      if (flRestart == null) {
        break missingId;
      }

      id = R.id.iv_player;
      AppCompatImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.sb_player;
      AppCompatSeekBar sbPlayer = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time_current;
      AppCompatTextView tvTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      AppCompatTextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type would
      // throw ClassCastException here.
      return new ActivityCallRecordBinding((ConstraintLayout) rootView, clPlay, flRestart, ivPlayer,
          sbPlayer, scrollView, tvContent, tvTimeCurrent, tvTimeTotal, viewBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message can be
    // read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
