/*
 * Gives callers typed, ready-found references to the views of the memorandum item layout. Both
 * inflate overloads end in bind. bind finds five required children under the root, casts the root
 * to FrameLayout and passes everything to the private constructor. A missing child stops binding
 * with a NullPointerException that names its resource. The constructor is reached only after every
 * lookup succeeded, so each public field is non-null once an instance exists.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemMemorandumBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the object getRoot returns; every child field below sits
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivMemorandumMore;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView tvMemorandumDuration;

  @NonNull
  public final AppCompatTextView tvMemorandumSaveTime;

  @NonNull
  public final AppCompatTextView tvMemorandumTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private ItemMemorandumBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivMemorandumMore, @NonNull View lineView,
      @NonNull AppCompatTextView tvMemorandumDuration,
      @NonNull AppCompatTextView tvMemorandumSaveTime,
      @NonNull AppCompatTextView tvMemorandumTitle) {
    this.rootView = rootView;
    this.ivMemorandumMore = ivMemorandumMore;
    this.lineView = lineView;
    this.tvMemorandumDuration = tvMemorandumDuration;
    this.tvMemorandumSaveTime = tvMemorandumSaveTime;
    this.tvMemorandumTitle = tvMemorandumTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_ attributes get no LayoutParams from a container and
   * nothing is attached.
   */
  @NonNull
  public static ItemMemorandumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemorandumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. parent only supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_memorandum, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload passes
      // false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemorandumBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent. If
      // line_view and tv_memorandum_title are both missing, id still holds line_view's value when
      // the block is left.
      id = R.id.iv_memorandum_more;
      AppCompatImageView ivMemorandumMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMemorandumMore == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_memorandum_duration;
      AppCompatTextView tvMemorandumDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorandumDuration == null) {
        break missingId;
      }

      id = R.id.tv_memorandum_save_time;
      AppCompatTextView tvMemorandumSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorandumSaveTime == null) {
        break missingId;
      }

      id = R.id.tv_memorandum_title;
      AppCompatTextView tvMemorandumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorandumTitle == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new ItemMemorandumBinding((FrameLayout) rootView, ivMemorandumMore, lineView,
          tvMemorandumDuration, tvMemorandumSaveTime, tvMemorandumTitle);
    }
    // Reached only through break, so id names the first absent child; getResourceName gives the
    // package:type/entry form, ending for example in id/iv_memorandum_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
