/*
 * Holds typed references to the views of the activity_camera_history_details layout: two
 * ConstraintLayouts, two ImageViews, two TextViews and a MyTitleBar under a LinearLayout root.
 * inflate builds the tree from that layout resource and passes its root to bind. bind fetches the
 * seven children by id and only then calls the private constructor, so each public field of a
 * returned instance points at a view found in that tree. The instance holds no state besides these
 * final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityCameraHistoryDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers need no cast to use LinearLayout methods
   * on it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ConstraintLayout clTrans;

  /**
   * Declared as plain ImageView, so any ImageView subclass placed under iv_source_copy passes the
   * lookup.
   */
  @NonNull
  public final ImageView ivSourceCopy;

  @NonNull
  public final ImageView ivTransCopy;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final MyTitleBar viewTitleBar;

  /**
   * Only bind calls this, after all seven lookups have succeeded, so no argument is ever null
   * here.
   */
  private ActivityCameraHistoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSource, @NonNull ConstraintLayout clTrans,
      @NonNull ImageView ivSourceCopy, @NonNull ImageView ivTransCopy, @NonNull TextView tvSource,
      @NonNull TextView tvTrans, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.clSource = clSource;
    this.clTrans = clTrans;
    this.ivSourceCopy = ivSourceCopy;
    this.ivTransCopy = ivTransCopy;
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
  public static ActivityCameraHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call so that adding the root stays under this
    // method's control in the next step.
    View root = inflater.inflate(R.layout.activity_camera_history_details, parent, false);
    // addView keeps the layout params the inflater built from parent, and parent must not be null
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraHistoryDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each of the seven lookups overwrites id before searching, so when a break leaves the block,
    // id still holds the id that failed.
    missingId: {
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

      id = R.id.iv_source_copy;
      // The lookup is generic, so a view of another class under this id fails at this assignment
      // with ClassCastException rather than with the missing-view exception below.
      ImageView ivSourceCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceCopy == null) {
        break missingId;
      }

      id = R.id.iv_trans_copy;
      ImageView ivTransCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivTransCopy == null) {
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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCameraHistoryDetailsBinding((LinearLayout) rootView, clSource, clTrans,
          ivSourceCopy, ivTransCopy, tvSource, tvTrans, viewTitleBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
