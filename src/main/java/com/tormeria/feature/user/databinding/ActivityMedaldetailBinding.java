/*
 * Builds a typed handle on the activity_medaldetail layout: a root LinearLayout plus an image
 * view, a MyTitleBar and three text views. Both inflate overloads create the view tree without
 * attaching it, optionally add it to a parent, and then pass it to bind. bind can also be used on
 * a tree inflated elsewhere. bind looks up each child by id in a fixed order and either returns a
 * binding whose fields are all non-null or throws on the first id it cannot find.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityMedaldetailBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it runs only after every lookup has
   * succeeded.
   */
  private ActivityMedaldetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMedal, @NonNull MyTitleBar mTopBar,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.mTopBar = mTopBar;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedaldetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the layout root's own layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedaldetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with true would return the parent
    // instead of the layout root, and bind needs the root; a non-null parent still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_medaldetail, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a required child is missing, the exception leaves the view
      // already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedaldetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id that
    // failed.
    missingId: {
      id = R.id.iv_medal;
      // The generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      AppCompatImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass; if the layout root is not a
      // LinearLayout, it fails here with ClassCastException.
      return new ActivityMedaldetailBinding((LinearLayout) rootView, ivMedal, mTopBar, tvContent,
          tvTime, tvTitle);
    }
    // Example: if tv_content is absent, iv_medal and mTopBar are found, id holds R.id.tv_content,
    // and the message ends with a resource name of the form package:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
