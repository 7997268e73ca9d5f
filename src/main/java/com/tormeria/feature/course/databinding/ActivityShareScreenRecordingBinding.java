/*
 * Binds the share-screen-recording layout to typed view fields, so callers reach its buttons,
 * texts, images and video player without repeated lookups. Either inflate overload loads the
 * layout and hands the resulting root to bind. bind looks up every child by id in a fixed order
 * and passes them to the private constructor, so a binding exists only once every view has been
 * found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout, because it is cast to that type both
 * for the root field and for clShare.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.course.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityShareScreenRecordingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that is stored in
   * clShare.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final ConstraintLayout clInfo;

  /**
   * Holds the root view itself rather than a child, because bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tipDuration;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityShareScreenRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnPlay, @NonNull Button btnSave,
      @NonNull CardView cardView, @NonNull ConstraintLayout cl01, @NonNull ConstraintLayout clInfo,
      @NonNull ConstraintLayout clShare, @NonNull ShapeableImageView ivBg,
      @NonNull ImageView ivHead, @NonNull ImageView ivLogo, @NonNull ImageView ivQr,
      @NonNull TextView tipDuration, @NonNull TextView tvActionName, @NonNull TextView tvDuration,
      @NonNull TextView tvHeart, @NonNull TextView tvKcal, @NonNull TextView tvLogo,
      @NonNull TextView tvSlogan, @NonNull TextView tvTime, @NonNull TextView tvUserName,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.cardView = cardView;
    this.cl01 = cl01;
    this.clInfo = clInfo;
    this.clShare = clShare;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivLogo = ivLogo;
    this.ivQr = ivQr;
    this.tipDuration = tipDuration;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareScreenRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-based layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareScreenRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attachment is always
    // off here and done by hand below, so the inflater returns the layout root rather than the
    // parent.
    View view = inflater.inflate(R.layout.activity_share_screen_recording, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws before
      // bind runs.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityShareScreenRecordingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup writes its id into id before searching, so after a break the variable names
    // exactly the missing view. For example, if btnSave is absent, btnBack and btnPlay are found,
    // id holds R.id.btnSave, and the message names that resource.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below the root and skips the root itself, which is why clShare
      // is not looked up this way.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      // No lookup and no null check: the root is reused as clShare. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, after the first six views were
      // already found.
      ConstraintLayout clShare = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tipDuration;
      TextView tipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tipDuration == null) {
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

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the same root is passed again as rootView.
      return new ActivityShareScreenRecordingBinding((ConstraintLayout) rootView, btnBack, btnPlay,
          btnSave, cardView, cl01, clInfo, clShare, ivBg, ivHead, ivLogo, ivQr, tipDuration,
          tvActionName, tvDuration, tvHeart, tvKcal, tvLogo, tvSlogan, tvTime, tvUserName,
          videoView);
    }
    // Turns the numeric id into its full resource name for a readable message; this runs only
    // after a break, when id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
