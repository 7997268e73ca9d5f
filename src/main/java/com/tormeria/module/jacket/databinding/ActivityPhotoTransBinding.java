/*
 * Gives typed access to the views of the activity_photo_trans layout: inflate builds the tree and
 * passes its root to bind. bind looks up 16 child ids in order and returns an instance only when
 * all of them are present; otherwise it throws with the name of the first missing id. The layout's
 * top element must be a LinearLayout, since bind casts the root to it and getRoot returns that
 * type. Fields are final and set only through the private constructor called from bind.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.jacket.R;

public final class ActivityPhotoTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AiEnergyExpendView aeePhoto;

  @NonNull
  public final AppCompatImageView centerView;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clPhotoContent;

  @NonNull
  public final ConstraintLayout clPhotoCover;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ConstraintLayout clTrans;

  /**
   * Held as a TextView, not as an image view like ivSourceCopy and ivTransCopy.
   */
  @NonNull
  public final TextView ivCamera;

  @NonNull
  public final ImageView ivSourceCopy;

  @NonNull
  public final ImageView ivTransCopy;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final AppCompatTextView tvLanLeft;

  @NonNull
  public final AppCompatTextView tvLanRight;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTrans;

  /**
   * Found directly under its id and stored as a MyTitleBar view, with no nested binding wrapped
   * around it.
   */
  @NonNull
  public final MyTitleBar viewTitleBar;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityPhotoTransBinding(@NonNull LinearLayout rootView,
      @NonNull AiEnergyExpendView aeePhoto, @NonNull AppCompatImageView centerView,
      @NonNull ConstraintLayout clLanguage, @NonNull ConstraintLayout clPhotoContent,
      @NonNull ConstraintLayout clPhotoCover, @NonNull ConstraintLayout clSource,
      @NonNull ConstraintLayout clTrans, @NonNull TextView ivCamera,
      @NonNull ImageView ivSourceCopy, @NonNull ImageView ivTransCopy,
      @NonNull LinearLayout llCamera, @NonNull AppCompatTextView tvLanLeft,
      @NonNull AppCompatTextView tvLanRight, @NonNull TextView tvSource, @NonNull TextView tvTrans,
      @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.aeePhoto = aeePhoto;
    this.centerView = centerView;
    this.clLanguage = clLanguage;
    this.clPhotoContent = clPhotoContent;
    this.clPhotoCover = clPhotoCover;
    this.clSource = clSource;
    this.clTrans = clTrans;
    this.ivCamera = ivCamera;
    this.ivSourceCopy = ivSourceCopy;
    this.ivTransCopy = ivTransCopy;
    this.llCamera = llCamera;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.tvSource = tvSource;
    this.tvTrans = tvTrans;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root is attached nowhere, so the caller
    // must add it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root, which bind needs; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_photo_trans, parent, false);
    // Passing true with a null parent fails at addView, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTransBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each check overwrites id before its lookup, so breaking out leaves id naming the view that
    // was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.aee_photo;
      AiEnergyExpendView aeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (aeePhoto == null) {
        break missingId;
      }

      id = R.id.center_view;
      AppCompatImageView centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.cl_photo_content;
      ConstraintLayout clPhotoContent = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoContent == null) {
        break missingId;
      }

      id = R.id.cl_photo_cover;
      ConstraintLayout clPhotoCover = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoCover == null) {
        break missingId;
      }

      id = R.id.cl_source;
      ConstraintLayout clSource = ViewBindings.findChildViewById(rootView, id);
      if (clSource == null) {
        break missingId;
      }

      id = R.id.cl_trans;
      ConstraintLayout clTrans = ViewBindings.findChildViewById(rootView, id);
      if (clTrans == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      // The local type must match the view class in the layout, since findChildViewById's generic
      // result is cast on assignment and a different class throws ClassCastException here.
      TextView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_source_copy;
      ImageView ivSourceCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceCopy == null) {
        break missingId;
      }

      id = R.id.iv_trans_copy;
      ImageView ivTransCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivTransCopy == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.tv_lan_left;
      AppCompatTextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = R.id.tv_lan_right;
      AppCompatTextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast happens only after all 16 views are found, so a root that is not a LinearLayout
      // fails with ClassCastException, not with the missing-view message.
      return new ActivityPhotoTransBinding((LinearLayout) rootView, aeePhoto, centerView,
          clLanguage, clPhotoContent, clPhotoCover, clSource, clTrans, ivCamera, ivSourceCopy,
          ivTransCopy, llCamera, tvLanLeft, tvLanRight, tvSource, tvTrans, viewTitleBar);
    }
    // If aee_photo and center_view are present but cl_language is absent, id holds
    // R.id.cl_language and the message ends with "id/cl_language".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
