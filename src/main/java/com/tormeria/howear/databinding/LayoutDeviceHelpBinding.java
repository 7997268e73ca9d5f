/*
 * Wraps the layout_device_help layout, a LinearLayoutCompat root with fifteen required child
 * views: ConstraintLayout containers, AppCompatImageView and AppCompatTextView views, and one
 * LinearLayout. The two inflate methods inflate the layout, optionally add it to a parent, and
 * hand the root to bind, which can also be called directly on a root that is already inflated.
 * bind looks up all fifteen children in a fixed order inside a labelled block, and its first
 * failed lookup breaks out to a throw naming that id. As a result, a binding is built only when
 * every child is present, and each public field is then non-null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clImgGuide;

  @NonNull
  public final ConstraintLayout clQuickStart;

  @NonNull
  public final ConstraintLayout clVideoGuide;

  @NonNull
  public final AppCompatImageView deviceKeepAliveIcon;

  @NonNull
  public final ConstraintLayout deviceKeepAliveLayout;

  @NonNull
  public final AppCompatTextView deviceKeepAliveTip;

  @NonNull
  public final AppCompatTextView deviceKeepAliveTipDesc;

  @NonNull
  public final AppCompatImageView ivImgGuide;

  @NonNull
  public final AppCompatImageView ivQuickStart;

  @NonNull
  public final AppCompatImageView ivVideoGuide;

  @NonNull
  public final LinearLayout llHelpGuide;

  @NonNull
  public final AppCompatTextView tvHelpGuide;

  @NonNull
  public final AppCompatTextView tvImgGuide;

  @NonNull
  public final AppCompatTextView tvQuickStart;

  @NonNull
  public final AppCompatTextView tvVideoGuide;

  /**
   * Private and reached only from bind, which passes the fifteen views in the same order as the
   * fields, after all of them were found.
   */
  private LayoutDeviceHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clImgGuide, @NonNull ConstraintLayout clQuickStart,
      @NonNull ConstraintLayout clVideoGuide, @NonNull AppCompatImageView deviceKeepAliveIcon,
      @NonNull ConstraintLayout deviceKeepAliveLayout,
      @NonNull AppCompatTextView deviceKeepAliveTip,
      @NonNull AppCompatTextView deviceKeepAliveTipDesc, @NonNull AppCompatImageView ivImgGuide,
      @NonNull AppCompatImageView ivQuickStart, @NonNull AppCompatImageView ivVideoGuide,
      @NonNull LinearLayout llHelpGuide, @NonNull AppCompatTextView tvHelpGuide,
      @NonNull AppCompatTextView tvImgGuide, @NonNull AppCompatTextView tvQuickStart,
      @NonNull AppCompatTextView tvVideoGuide) {
    this.rootView = rootView;
    this.clImgGuide = clImgGuide;
    this.clQuickStart = clQuickStart;
    this.clVideoGuide = clVideoGuide;
    this.deviceKeepAliveIcon = deviceKeepAliveIcon;
    this.deviceKeepAliveLayout = deviceKeepAliveLayout;
    this.deviceKeepAliveTip = deviceKeepAliveTip;
    this.deviceKeepAliveTipDesc = deviceKeepAliveTipDesc;
    this.ivImgGuide = ivImgGuide;
    this.ivQuickStart = ivQuickStart;
    this.ivVideoGuide = ivVideoGuide;
    this.llHelpGuide = llHelpGuide;
    this.tvHelpGuide = tvHelpGuide;
    this.tvImgGuide = tvImgGuide;
    this.tvQuickStart = tvQuickStart;
    this.tvVideoGuide = tvVideoGuide;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only lets it build layout params for the
    // root.
    View root = inflater.inflate(R.layout.layout_device_help, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, so a null parent is allowed only together with
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in alphabetical order; with both cl_video_guide and tv_video_guide
    // missing, cl_video_guide is the one reported.
    missingId: {
      id = R.id.cl_img_guide;
      // Each lookup searches the views under rootView; a view of the wrong class under a matching
      // id would make the assignment throw ClassCastException instead of yielding null.
      ConstraintLayout clImgGuide = ViewBindings.findChildViewById(rootView, id);
      if (clImgGuide == null) {
        break missingId;
      }

      id = R.id.cl_quick_start;
      ConstraintLayout clQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (clQuickStart == null) {
        break missingId;
      }

      id = R.id.cl_video_guide;
      ConstraintLayout clVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (clVideoGuide == null) {
        break missingId;
      }

      // The four device_keep_alive views are required here like all the others, so removing any of
      // them from the layout makes bind throw.
      id = R.id.device_keep_alive_icon;
      AppCompatImageView deviceKeepAliveIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveIcon == null) {
        break missingId;
      }

      id = R.id.device_keep_alive_layout;
      ConstraintLayout deviceKeepAliveLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveLayout == null) {
        break missingId;
      }

      id = R.id.device_keep_alive_tip;
      AppCompatTextView deviceKeepAliveTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveTip == null) {
        break missingId;
      }

      id = R.id.device_keep_alive_tip_desc;
      AppCompatTextView deviceKeepAliveTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceKeepAliveTipDesc == null) {
        break missingId;
      }

      id = R.id.iv_img_guide;
      AppCompatImageView ivImgGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivImgGuide == null) {
        break missingId;
      }

      id = R.id.iv_quick_start;
      AppCompatImageView ivQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickStart == null) {
        break missingId;
      }

      id = R.id.iv_video_guide;
      AppCompatImageView ivVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGuide == null) {
        break missingId;
      }

      id = R.id.ll_help_guide;
      // ll_help_guide is a plain LinearLayout, unlike the LinearLayoutCompat root, so its field
      // type has to match the class used in the layout.
      LinearLayout llHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (llHelpGuide == null) {
        break missingId;
      }

      id = R.id.tv_help_guide;
      AppCompatTextView tvHelpGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpGuide == null) {
        break missingId;
      }

      id = R.id.tv_img_guide;
      AppCompatTextView tvImgGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvImgGuide == null) {
        break missingId;
      }

      id = R.id.tv_quick_start;
      AppCompatTextView tvQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickStart == null) {
        break missingId;
      }

      id = R.id.tv_video_guide;
      AppCompatTextView tvVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when all
      // fifteen children were found.
      return new LayoutDeviceHelpBinding((LinearLayoutCompat) rootView, clImgGuide, clQuickStart,
          clVideoGuide, deviceKeepAliveIcon, deviceKeepAliveLayout, deviceKeepAliveTip,
          deviceKeepAliveTipDesc, ivImgGuide, ivQuickStart, ivVideoGuide, llHelpGuide, tvHelpGuide,
          tvImgGuide, tvQuickStart, tvVideoGuide);
    }
    // The message carries the full resource name, such as "com.tormeria.howear:id/cl_img_guide".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; any others are found one at a time, on later runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
