/*
 * Holds typed references to the root ConstraintLayout of R.layout.activity_motion_details and to
 * thirteen views beneath it, including a VideoView, a CircleProgressBar and a nested
 * ConstraintLayout. Instances come only from bind, either called directly on an existing tree or
 * reached through inflate, which builds the tree first. bind walks the ids in a fixed order and
 * stops at the first one it cannot resolve, so the constructor runs only once every field has a
 * view.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.progress.CircleProgressBar;
import com.tormeria.feature.course.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityMotionDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the ViewBinding accessor for the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDownLoad;

  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final ImageView ibEnd;

  @NonNull
  public final ImageView ibStart;

  @NonNull
  public final ImageButton ivClose;

  /**
   * A layout nested inside the root. Do not confuse it with rootView, which has the same type but
   * is the top of the tree.
   */
  @NonNull
  public final ConstraintLayout llMenu;

  @NonNull
  public final RelativeLayout rlDownLoadRoot;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final VideoView videoView;

  private ActivityMotionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDownLoad, @NonNull CircleProgressBar circleProgress,
      @NonNull ImageView ibEnd, @NonNull ImageView ibStart, @NonNull ImageButton ivClose,
      @NonNull ConstraintLayout llMenu, @NonNull RelativeLayout rlDownLoadRoot,
      @NonNull TextView tvCurrent, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvTotal, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnDownLoad = btnDownLoad;
    this.circleProgress = circleProgress;
    this.ibEnd = ibEnd;
    this.ibStart = ibStart;
    this.ivClose = ivClose;
    this.llMenu = llMenu;
    this.rlDownLoadRoot = rlDownLoadRoot;
    this.tvCurrent = tvCurrent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvTotal = tvTotal;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below so that root stays the
    // inflated view, rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_motion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last id
    // tried.
    int id;
    // Any failed lookup breaks out of this block and skips the return, falling through to the
    // exception.
    missingId: {
      id = R.id.btnDownLoad;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // result is typed by the local variable, so a view of another class with this id would fail
      // with ClassCastException.
      TextView btnDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnDownLoad == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      CircleProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.ibEnd;
      ImageView ibEnd = ViewBindings.findChildViewById(rootView, id);
      if (ibEnd == null) {
        break missingId;
      }

      id = R.id.ibStart;
      ImageView ibStart = ViewBindings.findChildViewById(rootView, id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llMenu;
      ConstraintLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rlDownLoadRoot;
      RelativeLayout rlDownLoadRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlDownLoadRoot == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Checked last. If, say, both ibEnd and videoView are absent, the lookup for ibEnd breaks
      // first and the message names only ibEnd.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout; llMenu being one does
      // not count.
      return new ActivityMotionDetailsBinding((ConstraintLayout) rootView, btnDownLoad,
          circleProgress, ibEnd, ibStart, ivClose, llMenu, rlDownLoadRoot, tvCurrent, tvDesc, tvName,
          tvProgress, tvTotal, videoView);
    }
    // Reached only through a break. id still holds the id of the failing lookup, which is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
