/*
 * Binds the item_sleep_rec_history layout, a ConstraintLayout root holding delete and play image
 * views and date and duration text views. Callers inflate through one of the two inflate methods,
 * which both hand the new tree to bind, or call bind on a view they already have. bind finds each
 * child once and stores it in a public final field; a missing child ends binding with a
 * NullPointerException that names its resource.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemSleepRecHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHistoryDel;

  @NonNull
  public final AppCompatImageView ivHistoryPlay;

  @NonNull
  public final AppCompatTextView tvHistoryDate;

  @NonNull
  public final AppCompatTextView tvHistoryDur;

  private ItemSleepRecHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHistoryDel, @NonNull AppCompatImageView ivHistoryPlay,
      @NonNull AppCompatTextView tvHistoryDate, @NonNull AppCompatTextView tvHistoryDur) {
    this.rootView = rootView;
    this.ivHistoryDel = ivHistoryDel;
    this.ivHistoryPlay = ivHistoryPlay;
    this.tvHistoryDate = tvHistoryDate;
    this.tvHistoryDur = tvHistoryDur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepRecHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater cannot take layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepRecHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the item view; otherwise the inflater would return
    // the parent and bind would search it.
    View root = inflater.inflate(R.layout.item_sleep_rec_history, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepRecHistoryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_history_del;
      // Each lookup must succeed before the next is tried; order follows the fields.
      AppCompatImageView ivHistoryDel = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDel == null) {
        break missingId;
      }

      id = R.id.iv_history_play;
      AppCompatImageView ivHistoryPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryPlay == null) {
        break missingId;
      }

      id = R.id.tv_history_date;
      AppCompatTextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      id = R.id.tv_history_dur;
      AppCompatTextView tvHistoryDur = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDur == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemSleepRecHistoryBinding((ConstraintLayout) rootView, ivHistoryDel,
          ivHistoryPlay, tvHistoryDate, tvHistoryDur);
    }
    // Example: if only tv_history_dur is missing, the first three lookups succeed, id ends as
    // R.id.tv_history_dur, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
