/*
 * Binds the views of the activity_glasses_live layout to typed public fields, including a project
 * H264SurfaceView. Inflating goes through inflate, which builds the tree from the layout and
 * passes its root to bind; a caller holding an existing tree can call bind directly. bind searches
 * for 24 required child ids in sequence, throws naming the first one it cannot find, and otherwise
 * hands all of them to the private constructor. Nothing else is stored, so each field refers to
 * the same view for as long as the binding lives.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;
import com.tormeria.module.glasses.view.H264SurfaceView;

/**
 * Instances come only from bind, because the constructor is private, and only once every required
 * view has been located.
 */
public final class ActivityGlassesLiveBinding implements ViewBinding {
  /**
   * Holds the root of the layout, exposed only through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor; bind has already excluded
   * nulls, which backs every NonNull annotation here.
   */
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final AppCompatImageView icGlass;

  @NonNull
  public final AppCompatImageView icPhoneCamera;

  @NonNull
  public final AppCompatImageView imgFinishLive;

  @NonNull
  public final AppCompatImageView ivBattery;

  @NonNull
  public final AppCompatImageView ivVideoDisconnect;

  @NonNull
  public final LinearLayout layoutGuide;

  @NonNull
  public final View liveGradientBottomBg;

  @NonNull
  public final LinearLayout llGlassCameraBtn;

  @NonNull
  public final LinearLayout llPhoneCameraBtn;

  /**
   * Declared as a CameraX PreviewView, so the view with this id must be of that class, or bind's
   * typed assignment throws ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final View statusBar;

  /**
   * Declared as the project's H264SurfaceView class, so the layout must declare this id with that
   * class for bind's assignment to succeed.
   */
  @NonNull
  public final H264SurfaceView surfaceView;

  @NonNull
  public final FrameLayout surfaceViewCard;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ConstraintLayout titleBarLive;

  @NonNull
  public final AppCompatTextView tvBatteryNew;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvName1;

  @NonNull
  public final TextView txtGlass;

  @NonNull
  public final TextView txtPhoneCamera;

  /**
   * Parameter order must match the constructor call in bind. Several parameters share a type, such
   * as the three ConstraintLayout ones, so a reordering would still compile but would store the
   * wrong view in a field.
   */
  private ActivityGlassesLiveBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull Button btnStartLive,
      @NonNull ConstraintLayout clPreview, @NonNull AppCompatImageView icGlass,
      @NonNull AppCompatImageView icPhoneCamera, @NonNull AppCompatImageView imgFinishLive,
      @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivVideoDisconnect,
      @NonNull LinearLayout layoutGuide, @NonNull View liveGradientBottomBg,
      @NonNull LinearLayout llGlassCameraBtn, @NonNull LinearLayout llPhoneCameraBtn,
      @NonNull PreviewView previewView, @NonNull LinearLayout rightLayout, @NonNull View statusBar,
      @NonNull H264SurfaceView surfaceView, @NonNull FrameLayout surfaceViewCard,
      @NonNull ConstraintLayout titleBar, @NonNull ConstraintLayout titleBarLive,
      @NonNull AppCompatTextView tvBatteryNew, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvName1, @NonNull TextView txtGlass,
      @NonNull TextView txtPhoneCamera) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnStartLive = btnStartLive;
    this.clPreview = clPreview;
    this.icGlass = icGlass;
    this.icPhoneCamera = icPhoneCamera;
    this.imgFinishLive = imgFinishLive;
    this.ivBattery = ivBattery;
    this.ivVideoDisconnect = ivVideoDisconnect;
    this.layoutGuide = layoutGuide;
    this.liveGradientBottomBg = liveGradientBottomBg;
    this.llGlassCameraBtn = llGlassCameraBtn;
    this.llPhoneCameraBtn = llPhoneCameraBtn;
    this.previewView = previewView;
    this.rightLayout = rightLayout;
    this.statusBar = statusBar;
    this.surfaceView = surfaceView;
    this.surfaceViewCard = surfaceViewCard;
    this.titleBar = titleBar;
    this.titleBarLive = titleBarLive;
    this.tvBatteryNew = tvBatteryNew;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.txtGlass = txtGlass;
    this.txtPhoneCamera = txtPhoneCamera;
  }

  /**
   * The return type is narrowed from View to FrameLayout, which is valid because bind casts the
   * root to FrameLayout before constructing the binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is not attached to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attaching. A non-null parent
    // still provides layout params for the root, and adding the root by hand below keeps the
    // layout's own root as the value passed to bind, not the parent.
    View root = inflater.inflate(R.layout.activity_glasses_live, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. rootView must itself be a FrameLayout, and each
   * child found must match the class of its field.
   */
  @NonNull
  public static ActivityGlassesLiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that failed. Because
      // lookups happen in this order, when several views are absent only the earliest one is
      // named.
      id = R.id.back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_start_live;
      Button btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.ic_glass;
      AppCompatImageView icGlass = ViewBindings.findChildViewById(rootView, id);
      if (icGlass == null) {
        break missingId;
      }

      id = R.id.ic_phone_camera;
      AppCompatImageView icPhoneCamera = ViewBindings.findChildViewById(rootView, id);
      if (icPhoneCamera == null) {
        break missingId;
      }

      id = R.id.img_finish_live;
      AppCompatImageView imgFinishLive = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishLive == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_video_disconnect;
      AppCompatImageView ivVideoDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDisconnect == null) {
        break missingId;
      }

      id = R.id.layout_guide;
      LinearLayout layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }

      id = R.id.live_gradient_bottom_bg;
      View liveGradientBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (liveGradientBottomBg == null) {
        break missingId;
      }

      id = R.id.ll_glass_camera_btn;
      LinearLayout llGlassCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (llGlassCameraBtn == null) {
        break missingId;
      }

      id = R.id.ll_phone_camera_btn;
      LinearLayout llPhoneCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneCameraBtn == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // The typed assignment requires the view found under surface_view to be an H264SurfaceView;
      // a view of another class fails here with ClassCastException rather than with the
      // missing-view error.
      H264SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.surface_view_card;
      FrameLayout surfaceViewCard = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewCard == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_live;
      ConstraintLayout titleBarLive = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLive == null) {
        break missingId;
      }

      id = R.id.tv_battery_new;
      AppCompatTextView tvBatteryNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryNew == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      AppCompatTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.txt_glass;
      TextView txtGlass = ViewBindings.findChildViewById(rootView, id);
      if (txtGlass == null) {
        break missingId;
      }

      // Last required lookup; adding another required view means adding a step like this one, plus
      // a constructor parameter and field.
      id = R.id.txt_phone_camera;
      TextView txtPhoneCamera = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneCamera == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views.
      return new ActivityGlassesLiveBinding((FrameLayout) rootView, backImg, btnStartLive,
          clPreview, icGlass, icPhoneCamera, imgFinishLive, ivBattery, ivVideoDisconnect, layoutGuide,
          liveGradientBottomBg, llGlassCameraBtn, llPhoneCameraBtn, previewView, rightLayout,
          statusBar, surfaceView, surfaceViewCard, titleBar, titleBarLive, tvBatteryNew, tvName,
          tvName1, txtGlass, txtPhoneCamera);
    }
    // Runs only after a break. For example, if every view through statusBar is found but
    // surface_view is not, id still holds R.id.surface_view, and getResourceName turns it into the
    // full package:id/surface_view name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatched layout produces this exception instead of a partly filled binding, so callers
    // never see a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
