/*
 * Binds the fragment_course_shape_video layout, rooted at a NestedScrollView, to 22 typed view
 * fields covering images, text labels, layouts, a RecyclerView and a VideoView. inflate creates
 * the tree and delegates to bind. bind resolves every field by id in a fixed order, throws for the
 * first one absent, and constructs the instance only when all 22 are found. Callers use getRoot to
 * place the tree and the public fields to fill it; the binding holds no other state and does no
 * work after construction.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.course.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class FragmentCourseShapeVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; every public field is a view found
   * beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final LinearLayoutCompat llBg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tipDuration;

  @NonNull
  public final TextView tipHeart;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHeart;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final VideoView videoView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentCourseShapeVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnPlay, @NonNull CardView cardView, @NonNull ConstraintLayout cl01,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clShare,
      @NonNull ShapeableImageView ivBg, @NonNull ShapeableImageView ivHead, @NonNull ImageView ivLogo,
      @NonNull ImageView ivQr, @NonNull LinearLayoutCompat llBg, @NonNull RecyclerView recyclerview,
      @NonNull TextView tipDuration, @NonNull TextView tipHeart, @NonNull TextView tvActionName,
      @NonNull TextView tvDuration, @NonNull TextView tvHeart, @NonNull TextView tvKcal,
      @NonNull TextView tvLogo, @NonNull TextView tvSlogan, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cardView = cardView;
    this.cl01 = cl01;
    this.clInfo = clInfo;
    this.clShare = clShare;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivLogo = ivLogo;
    this.ivQr = ivQr;
    this.llBg = llBg;
    this.recyclerview = recyclerview;
    this.tipDuration = tipDuration;
    this.tipHeart = tipHeart;
    this.tvActionName = tvActionName;
    this.tvDuration = tvDuration;
    this.tvHeart = tvHeart;
    this.tvKcal = tvKcal;
    this.tvLogo = tvLogo;
    this.tvSlogan = tvSlogan;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseShapeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseShapeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, because attaching is done by addView
    // below; a non-null parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_course_shape_video, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseShapeVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Code after this block is reached only through a break, since the block's normal end is the
    // return; id is set before the first break, so it always holds the id of the view that failed.
    missingId: {
      id = R.id.btnPlay;
      // findChildViewById searches the views under rootView, and its result is cast to the
      // declared type at this assignment. A view with this id but another class therefore throws
      // ClassCastException here rather than breaking out.
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // cl01, clInfo and clShare share the ConstraintLayout type, so only the id decides which
      // field each view receives; swapped ids between them would still pass every check.
      id = R.id.cl01;
      ConstraintLayout cl01 = ViewBindings.findChildViewById(rootView, id);
      if (cl01 == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.llBg;
      LinearLayoutCompat llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tipDuration;
      TextView tipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tipDuration == null) {
        break missingId;
      }

      id = R.id.tipHeart;
      TextView tipHeart = ViewBindings.findChildViewById(rootView, id);
      if (tipHeart == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last check; lookups run in alphabetical order of field name, so if both tvKcal
      // and videoView were absent the error would already have named tvKcal.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeded, so a missing view is reported
      // before a root of the wrong type, which then fails here with ClassCastException.
      return new FragmentCourseShapeVideoBinding((NestedScrollView) rootView, btnPlay, cardView,
          cl01, clInfo, clShare, ivBg, ivHead, ivLogo, ivQr, llBg, recyclerview, tipDuration, tipHeart,
          tvActionName, tvDuration, tvHeart, tvKcal, tvLogo, tvSlogan, tvTime, tvUserName, videoView);
    }
    // Turns the numeric id into its resource name so the message names the layout entry, for
    // example the btnPlay entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
