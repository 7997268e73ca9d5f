/*
 * Binds the views of the activity_glasses_live2 layout to typed public fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. A caller that already has an inflated tree can call bind
 * directly. bind looks up 24 child ids one after another, stops at the first one it cannot find
 * and throws with that view's resource name; otherwise it passes every view to the private
 * constructor. The binding keeps no other state, and each field refers to the same view for the
 * binding's whole life.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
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

/**
 * The constructor is private, so instances come only from bind, and only after every required view
 * has been found.
 */
public final class ActivityGlassesLive2Binding implements ViewBinding {
  /**
   * Holds the layout's root; it is private and read through getRoot, which returns it as a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and bind has already rejected
   * nulls, which is what the NonNull annotations rely on.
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
   * Declared as a CameraX PreviewView, so the layout must give this id that class, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Declared as a plain TextureView; bind applies the same class rule to it as to every other
   * field.
   */
  @NonNull
  public final TextureView rtspView;

  @NonNull
  public final View statusBar;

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
   * Argument order must match the call at the end of bind. Several parameters share a type, such
   * as the five AppCompatImageView ones, so a swapped pair would still compile but would wire the
   * wrong view to a field.
   */
  private ActivityGlassesLive2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull Button btnStartLive,
      @NonNull ConstraintLayout clPreview, @NonNull AppCompatImageView icGlass,
      @NonNull AppCompatImageView icPhoneCamera, @NonNull AppCompatImageView imgFinishLive,
      @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivVideoDisconnect,
      @NonNull LinearLayout layoutGuide, @NonNull View liveGradientBottomBg,
      @NonNull LinearLayout llGlassCameraBtn, @NonNull LinearLayout llPhoneCameraBtn,
      @NonNull PreviewView previewView, @NonNull LinearLayout rightLayout,
      @NonNull TextureView rtspView, @NonNull View statusBar, @NonNull FrameLayout surfaceViewCard,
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
    this.rtspView = rtspView;
    this.statusBar = statusBar;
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
   * Narrows ViewBinding's View return type to FrameLayout, which holds because bind casts the root
   * to FrameLayout before constructing the binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesLive2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesLive2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. A non-null parent still
    // supplies the root's layout params, and attaching by hand below means bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_glasses_live2, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout. rootView itself must be a FrameLayout, and each
   * looked-up child must have the class of its field.
   */
  @NonNull
  public static ActivityGlassesLive2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup, so when a break leaves the block it still holds the id
      // that failed. Because lookups run in this order, only the first absent view is reported,
      // even if several are missing.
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

      id = R.id.rtsp_view;
      TextureView rtspView = ViewBindings.findChildViewById(rootView, id);
      if (rtspView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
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

      // Final required lookup; a new required view needs its own step like this one, plus a
      // matching constructor parameter and field.
      id = R.id.txt_phone_camera;
      TextView txtPhoneCamera = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneCamera == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null views.
      return new ActivityGlassesLive2Binding((FrameLayout) rootView, backImg, btnStartLive,
          clPreview, icGlass, icPhoneCamera, imgFinishLive, ivBattery, ivVideoDisconnect, layoutGuide,
          liveGradientBottomBg, llGlassCameraBtn, llPhoneCameraBtn, previewView, rightLayout,
          rtspView, statusBar, surfaceViewCard, titleBar, titleBarLive, tvBatteryNew, tvName,
          tvName1, txtGlass, txtPhoneCamera);
    }
    // Runs only after a break. For example, if back_img is found but btn_start_live is not, id
    // still holds R.id.btn_start_live, and getResourceName turns it into the full
    // package:id/btn_start_live name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of a partly filled binding whenever the inflated tree
    // does not match the views this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
