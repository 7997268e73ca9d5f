/*
 * Gives typed access to the LinearLayout root and eight child views of the dialog_video_comment
 * layout, among them a CustomExpandableListView and a plain View. Each inflate overload inflates
 * the layout, adds it to the parent only on request and hands the tree to bind. bind finds every
 * child by id in a fixed order and calls the private constructor only when all eight were found,
 * so no field of a returned instance is null. The first missing child stops it with an exception
 * naming its id.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.view.CustomExpandableListView;

public final class DialogVideoCommentBinding implements ViewBinding {
  /**
   * The tree passed to bind must have a LinearLayout at its top, since bind casts it before
   * constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Found by the lv_comment id; a view with that id but of another class fails in bind with a
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final CustomExpandableListView lvComment;

  @NonNull
  public final LinearLayout lvEditContainer;

  @NonNull
  public final LinearLayout lvNotComment;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final TextView tvGoComment;

  /**
   * Typed as a plain View, so any view class with the v_background id satisfies bind.
   */
  @NonNull
  public final View vBackground;

  private DialogVideoCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivClose,
      @NonNull CustomExpandableListView lvComment, @NonNull LinearLayout lvEditContainer,
      @NonNull LinearLayout lvNotComment, @NonNull AppCompatTextView tvCommentCount,
      @NonNull TextView tvGoComment, @NonNull View vBackground) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.lvComment = lvComment;
    this.lvEditContainer = lvEditContainer;
    this.lvNotComment = lvNotComment;
    this.tvCommentCount = tvCommentCount;
    this.tvGoComment = tvGoComment;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the layout root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_video_comment, parent, false);
    // When true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCommentBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order runs from cl_container through v_background; for example, a tree lacking both
      // tv_comment_count and v_background reports tv_comment_count, the earlier one.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_comment;
      CustomExpandableListView lvComment = ViewBindings.findChildViewById(rootView, id);
      if (lvComment == null) {
        break missingId;
      }

      id = R.id.lv_edit_container;
      LinearLayout lvEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (lvEditContainer == null) {
        break missingId;
      }

      id = R.id.lv_not_comment;
      LinearLayout lvNotComment = ViewBindings.findChildViewById(rootView, id);
      if (lvNotComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_go_comment;
      TextView tvGoComment = ViewBindings.findChildViewById(rootView, id);
      if (tvGoComment == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new DialogVideoCommentBinding((LinearLayout) rootView, clContainer, ivClose, lvComment,
          lvEditContainer, lvNotComment, tvCommentCount, tvGoComment, vBackground);
    }
    // Turns the id of the failed lookup into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
