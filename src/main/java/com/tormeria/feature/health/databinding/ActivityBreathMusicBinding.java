/*
 * Maps the activity_breath_music layout, whose root is a ConstraintLayout, onto fourteen typed
 * fields. Callers obtain an instance either from inflate, which builds the tree and delegates, or
 * by passing an existing root to bind. bind resolves the views one by one, in the same order as
 * the constructor's parameters. The first id not found stops the sequence and raises an exception
 * carrying that id's resource name. As a result, every field of a constructed binding refers to a
 * real descendant of the root.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityBreathMusicBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the layout; it is exposed only via getRoot and is a different view
   * from the nested clSelect below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final SeekBar segmentProgressBar;

  @NonNull
  public final AppCompatTextView startTime;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvType;

  /**
   * Private and reached only through bind. bind has found and null-checked each of the fourteen
   * views before calling it, so no checks are repeated here.
   */
  private ActivityBreathMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clSelect,
      @NonNull AppCompatTextView endTime, @NonNull AppCompatImageView ivCover,
      @NonNull ImageView ivDot, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPrevious,
      @NonNull SeekBar segmentProgressBar, @NonNull AppCompatTextView startTime,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvDuration, @NonNull TextView tvMusicName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clSelect = clSelect;
    this.endTime = endTime;
    this.ivCover = ivCover;
    this.ivDot = ivDot;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.segmentProgressBar = segmentProgressBar;
    this.startTime = startTime;
    this.titleBar = titleBar;
    this.tvDuration = tvDuration;
    this.tvMusicName = tvMusicName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind was given. Adding this view to a hierarchy brings every bound field
    // with it.
    return rootView;
  }

  @NonNull
  public static ActivityBreathMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreathMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is supplied. The parent only provides the root's
    // layout params, and inflate keeps returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_breath_music, parent, false);
    // Attaching is separate from inflating, and it requires parent to be non-null when the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreathMusicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Each of the fourteen steps below sets id before its lookup, and a null result breaks out
    // here. Only the first absent view is reported, even if others are missing too.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views under rootView. A match of a different class fails
      // this typed assignment with ClassCastException instead of returning null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clSelect;
      // This lookup targets a ConstraintLayout with id clSelect inside the tree, not the root
      // itself, which is a ConstraintLayout as well.
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.end_time;
      AppCompatTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.segmentProgressBar;
      // The type is inferred as SeekBar from this declaration, so the view with this id in the
      // layout must be a SeekBar or a subclass of it.
      SeekBar segmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentProgressBar == null) {
        break missingId;
      }

      id = R.id.start_time;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      return new ActivityBreathMusicBinding((ConstraintLayout) rootView, cardView, clSelect,
          endTime, ivCover, ivDot, ivNext, ivPlay, ivPrevious, segmentProgressBar, startTime,
          titleBar, tvDuration, tvMusicName, tvType);
    }
    // Resolves the stuck id to "package:id/entry" form. For example, if cardView through ivPlay
    // are present but ivPrevious is not, the name produced is the one for R.id.ivPrevious.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown in place of returning a partial binding, so callers never see a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
