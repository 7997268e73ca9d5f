/*
 * Inflates or wraps the item_health_subject_layout layout and holds typed references to its six
 * children: a divider view, a play image and four text views. Both inflate overloads end in bind,
 * which finds each child under the root by ID before the private constructor stores them. The
 * first child not found stops binding with a NullPointerException naming its ID.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class ItemHealthSubjectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under divide_line.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectDuration;

  @NonNull
  public final TextView tvSubjectLogo;

  @NonNull
  public final TextView tvSubjectPlaying;

  private ItemHealthSubjectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull ImageView ivPlay, @NonNull TextView tvSubject,
      @NonNull TextView tvSubjectDuration, @NonNull TextView tvSubjectLogo,
      @NonNull TextView tvSubjectPlaying) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivPlay = ivPlay;
    this.tvSubject = tvSubject;
    this.tvSubjectDuration = tvSubjectDuration;
    this.tvSubjectLogo = tvSubjectLogo;
    this.tvSubjectPlaying = tvSubjectPlaying;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_health_subject_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthSubjectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id holds exactly the child that
    // was missing and no later child is searched.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_duration;
      TextView tvSubjectDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDuration == null) {
        break missingId;
      }

      id = R.id.tv_subject_logo;
      TextView tvSubjectLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectLogo == null) {
        break missingId;
      }

      id = R.id.tv_subject_playing;
      TextView tvSubjectPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectPlaying == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-ID message.
      return new ItemHealthSubjectLayoutBinding((ConstraintLayout) rootView, divideLine, ivPlay,
          tvSubject, tvSubjectDuration, tvSubjectLogo, tvSubjectPlaying);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
