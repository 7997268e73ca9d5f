/*
 * Holds the five child views of home_headline_layout: a ShapeableImageView, an ImageView and three
 * text views under a ConstraintLayout root. inflate creates the layout and hands the root to bind,
 * which finds each child by id. Only a full set yields a binding; the first missing id ends in an
 * exception that names it.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.headline.R;

public final class HomeHeadlineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivHeadLine;

  @NonNull
  public final ImageView ivHeadLinesHomePlay;

  @NonNull
  public final TextView tvHeadLinesHomeSubTitle;

  @NonNull
  public final TextView tvHeadLinesHomeTag;

  @NonNull
  public final AppCompatTextView tvHeadLinesHomeTitle;

  private HomeHeadlineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivHeadLine, @NonNull ImageView ivHeadLinesHomePlay,
      @NonNull TextView tvHeadLinesHomeSubTitle, @NonNull TextView tvHeadLinesHomeTag,
      @NonNull AppCompatTextView tvHeadLinesHomeTitle) {
    this.rootView = rootView;
    this.ivHeadLine = ivHeadLine;
    this.ivHeadLinesHomePlay = ivHeadLinesHomePlay;
    this.tvHeadLinesHomeSubTitle = tvHeadLinesHomeSubTitle;
    this.tvHeadLinesHomeTag = tvHeadLinesHomeTag;
    this.tvHeadLinesHomeTitle = tvHeadLinesHomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done with addView afterwards so the value passed
    // to bind stays the layout root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_headline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeadlineLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, and id tracks the current one, so a break reports exactly the
    // first child not found. For example, R.id.tv_head_lines_home_tag is reported if only that
    // view is absent.
    missingId: {
      id = R.id.iv_head_line;
      ShapeableImageView ivHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLine == null) {
        break missingId;
      }

      id = R.id.iv_head_lines_home_play;
      ImageView ivHeadLinesHomePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLinesHomePlay == null) {
        break missingId;
      }

      id = R.id.tv_head_lines_home_sub_title;
      TextView tvHeadLinesHomeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLinesHomeSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_head_lines_home_tag;
      TextView tvHeadLinesHomeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLinesHomeTag == null) {
        break missingId;
      }

      id = R.id.tv_head_lines_home_title;
      // This lookup is typed AppCompatTextView, while the two before it are plain TextView. The
      // view with this id must be an AppCompatTextView or a subclass, or the assignment throws
      // ClassCastException.
      AppCompatTextView tvHeadLinesHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLinesHomeTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and throws ClassCastException otherwise.
      return new HomeHeadlineLayoutBinding((ConstraintLayout) rootView, ivHeadLine,
          ivHeadLinesHomePlay, tvHeadLinesHomeSubTitle, tvHeadLinesHomeTag, tvHeadLinesHomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
