/*
 * Holds typed references to the views of the activity_camera_trans layout, whose ConstraintLayout
 * root carries twenty-one child views. They include a CameraView, a CropImageView, a PhotoView,
 * several image and text views, and nested LinearLayoutCompat and ConstraintLayout containers.
 * inflate builds the tree and hands its root to bind. bind finds each child by id in a fixed order
 * and constructs the binding only when all are present. Otherwise it throws for the first id that
 * is missing. Apart from these final references the class keeps no state, and every field is set
 * once in the private constructor.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.luck.picture.lib.photoview.PhotoView;
import com.otaliastudios.cameraview.CameraView;
import com.tormeria.module.jacket.R;

public final class ActivityCameraTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CameraView from the camera library; bind accepts only that class or a subclass under
   * camera_view.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final AppCompatImageView ivAnim;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as plain View, so whatever view class the layout puts under iv_bg passes the lookup, and
   * subclass methods need a cast.
   */
  @NonNull
  public final View ivBg;

  /**
   * A CropImageView from the image cropper library; its cropping methods are reachable directly
   * through this field.
   */
  @NonNull
  public final CropImageView ivContent;

  /**
   * Plain ImageView, unlike the AppCompatImageView fields around it; an AppCompatImageView under
   * iv_exchange still matches, because it extends ImageView.
   */
  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  /**
   * A PhotoView from the picture library, typed so that its zoom-capable API is usable without a
   * cast.
   */
  @NonNull
  public final PhotoView ivTransImg;

  /**
   * layoutLeft and layoutRight are both LinearLayoutCompat, so the layout must declare that class
   * or a subclass under both ids.
   */
  @NonNull
  public final LinearLayoutCompat layoutLeft;

  @NonNull
  public final LinearLayoutCompat layoutRight;

  @NonNull
  public final ConstraintLayout layoutTrans;

  /**
   * Typed as ConstraintLayout; if the layout declares another container under ll_bts, bind fails
   * with ClassCastException at this lookup.
   */
  @NonNull
  public final ConstraintLayout llBts;

  @NonNull
  public final ConstraintLayout llTake;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTakeDesc;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTrans;

  @NonNull
  public final AppCompatTextView tvTransTip;

  /**
   * Parameters follow the field order exactly. Only bind calls this, after all twenty-one lookups
   * have returned non-null views.
   */
  private ActivityCameraTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull ConstraintLayout clLanguage,
      @NonNull AppCompatImageView ivAnim, @NonNull AppCompatImageView ivBack, @NonNull View ivBg,
      @NonNull CropImageView ivContent, @NonNull ImageView ivExchange,
      @NonNull AppCompatImageView ivHistory, @NonNull AppCompatImageView ivTakePhoto,
      @NonNull PhotoView ivTransImg, @NonNull LinearLayoutCompat layoutLeft,
      @NonNull LinearLayoutCompat layoutRight, @NonNull ConstraintLayout layoutTrans,
      @NonNull ConstraintLayout llBts, @NonNull ConstraintLayout llTake,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTakeDesc, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTrans, @NonNull AppCompatTextView tvTransTip) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.clLanguage = clLanguage;
    this.ivAnim = ivAnim;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivContent = ivContent;
    this.ivExchange = ivExchange;
    this.ivHistory = ivHistory;
    this.ivTakePhoto = ivTakePhoto;
    this.ivTransImg = ivTransImg;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTrans = layoutTrans;
    this.llBts = llBts;
    this.llTake = llTake;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTakeDesc = tvTakeDesc;
    this.tvTip = tvTip;
    this.tvTrans = tvTrans;
    this.tvTransTip = tvTransTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached; it is added to parent only in
    // the next step, if at all.
    View root = inflater.inflate(R.layout.activity_camera_trans, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTransBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The twenty-one lookups run alphabetically by id, and the first null one ends the block. If
    // iv_bg and tv_tip were both missing, only iv_bg would be reported.
    missingId: {
      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      AppCompatImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // A View target type means this lookup can fail only by absence, never by class mismatch.
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_content;
      // The generic lookup returns the view unchecked, so a non-CropImageView under iv_content
      // throws ClassCastException here rather than the missing-view exception.
      CropImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_trans_img;
      // Same class check as the CropImageView lookup above: a plain ImageView under iv_trans_img
      // fails at this assignment.
      PhotoView ivTransImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTransImg == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayoutCompat layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayoutCompat layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_trans;
      ConstraintLayout layoutTrans = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrans == null) {
        break missingId;
      }

      id = R.id.ll_bts;
      ConstraintLayout llBts = ViewBindings.findChildViewById(rootView, id);
      if (llBts == null) {
        break missingId;
      }

      id = R.id.ll_take;
      ConstraintLayout llTake = ViewBindings.findChildViewById(rootView, id);
      if (llTake == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_take_desc;
      AppCompatTextView tvTakeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tv_trans_tip;
      AppCompatTextView tvTransTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityCameraTransBinding((ConstraintLayout) rootView, cameraView, clLanguage,
          ivAnim, ivBack, ivBg, ivContent, ivExchange, ivHistory, ivTakePhoto, ivTransImg,
          layoutLeft, layoutRight, layoutTrans, llBts, llTake, tvLeft, tvRight, tvTakeDesc, tvTip,
          tvTrans, tvTransTip);
    }
    // Reached only through a break, so id is the first id in lookup order whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
