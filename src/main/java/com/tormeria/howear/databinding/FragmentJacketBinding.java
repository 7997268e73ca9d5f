/*
 * Connects a fragment layout to typed references for its views, so callers use fields instead of
 * looking up ids themselves. Callers either inflate the layout through one of the two inflate
 * methods, which then call bind, or pass an already inflated view straight to bind. bind checks
 * every required id under the given root before it builds the holder, so a finished instance never
 * has a null field. A layout that lacks any of these ids fails right away with the resource name
 * of the first missing id in the message, rather than failing later at a field access.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceHomeInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;

/**
 * Holds the root view plus 33 child view references, fixed at construction and never reassigned.
 * The only way to get an instance is through bind, directly or via inflate.
 */
public final class FragmentJacketBinding implements ViewBinding {
  /**
   * Outer view of the layout, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAiRobot;

  /**
   * The cl fields are the ConstraintLayout containers of the layout's sections; the text views
   * named after each section are looked up separately, not through these containers.
   */
  @NonNull
  public final ConstraintLayout clComm;

  @NonNull
  public final ConstraintLayout clMeeting;

  @NonNull
  public final ConstraintLayout clOcr;

  @NonNull
  public final ConstraintLayout clOneKeyTranslate;

  @NonNull
  public final ConstraintLayout clP2p;

  @NonNull
  public final ConstraintLayout clSi;

  @NonNull
  public final AppCompatTextView ivCommTitle;

  /**
   * An image view and the FrameLayout around it are two separate lookups, so both ids must exist
   * in the layout even if a caller only uses one of them.
   */
  @NonNull
  public final AppCompatImageView ivOneKeyTranslateTitle;

  @NonNull
  public final FrameLayout ivOneKeyTranslateTitleLayout;

  @NonNull
  public final AppCompatTextView ivP2pTitle;

  @NonNull
  public final AppCompatImageView ivSiTitle;

  @NonNull
  public final FrameLayout ivSiTitleLayout;

  @NonNull
  public final ConstraintLayout layoutAiRobot;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; bind finds it by id like any
   * other child and sets up no refresh behaviour here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvAiRobot;

  @NonNull
  public final AppCompatTextView tvCommBtn;

  @NonNull
  public final AppCompatTextView tvCommDesc;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final AppCompatTextView tvMeetingBtn;

  @NonNull
  public final AppCompatTextView tvMeetingDesc;

  @NonNull
  public final AppCompatTextView tvMeetingTitle;

  @NonNull
  public final AppCompatTextView tvOcrBtn;

  @NonNull
  public final AppCompatTextView tvOcrDesc;

  @NonNull
  public final AppCompatTextView tvOcrTitle;

  @NonNull
  public final AppCompatTextView tvOneKeyTranslateBtn;

  @NonNull
  public final AppCompatTextView tvOneKeyTranslateDesc;

  @NonNull
  public final AppCompatTextView tvP2pBtn;

  @NonNull
  public final AppCompatTextView tvP2pDesc;

  @NonNull
  public final AppCompatTextView tvSiBtn;

  @NonNull
  public final AppCompatTextView tvSiDesc;

  /**
   * Project-specific custom views; bind only checks that they exist and have the declared type and
   * does not set them up.
   */
  @NonNull
  public final DeviceHomeInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the NonNull marks hold because of that check, not because the constructor tests them.
   */
  private FragmentJacketBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnAiRobot,
      @NonNull ConstraintLayout clComm, @NonNull ConstraintLayout clMeeting,
      @NonNull ConstraintLayout clOcr, @NonNull ConstraintLayout clOneKeyTranslate,
      @NonNull ConstraintLayout clP2p, @NonNull ConstraintLayout clSi,
      @NonNull AppCompatTextView ivCommTitle, @NonNull AppCompatImageView ivOneKeyTranslateTitle,
      @NonNull FrameLayout ivOneKeyTranslateTitleLayout, @NonNull AppCompatTextView ivP2pTitle,
      @NonNull AppCompatImageView ivSiTitle, @NonNull FrameLayout ivSiTitleLayout,
      @NonNull ConstraintLayout layoutAiRobot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvAiRobot, @NonNull AppCompatTextView tvCommBtn,
      @NonNull AppCompatTextView tvCommDesc, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull AppCompatTextView tvMeetingBtn, @NonNull AppCompatTextView tvMeetingDesc,
      @NonNull AppCompatTextView tvMeetingTitle, @NonNull AppCompatTextView tvOcrBtn,
      @NonNull AppCompatTextView tvOcrDesc, @NonNull AppCompatTextView tvOcrTitle,
      @NonNull AppCompatTextView tvOneKeyTranslateBtn, @NonNull AppCompatTextView tvOneKeyTranslateDesc,
      @NonNull AppCompatTextView tvP2pBtn, @NonNull AppCompatTextView tvP2pDesc,
      @NonNull AppCompatTextView tvSiBtn, @NonNull AppCompatTextView tvSiDesc,
      @NonNull DeviceHomeInfoView viewDeviceInfo, @NonNull DeviceOtherView viewDeviceOther) {
    // Plain field copies with no copying or wrapping, so the binding and the view tree share the
    // same view objects.
    this.rootView = rootView;
    this.btnAiRobot = btnAiRobot;
    this.clComm = clComm;
    this.clMeeting = clMeeting;
    this.clOcr = clOcr;
    this.clOneKeyTranslate = clOneKeyTranslate;
    this.clP2p = clP2p;
    this.clSi = clSi;
    this.ivCommTitle = ivCommTitle;
    this.ivOneKeyTranslateTitle = ivOneKeyTranslateTitle;
    this.ivOneKeyTranslateTitleLayout = ivOneKeyTranslateTitleLayout;
    this.ivP2pTitle = ivP2pTitle;
    this.ivSiTitle = ivSiTitle;
    this.ivSiTitleLayout = ivSiTitleLayout;
    this.layoutAiRobot = layoutAiRobot;
    this.refreshLayout = refreshLayout;
    this.tvAiRobot = tvAiRobot;
    this.tvCommBtn = tvCommBtn;
    this.tvCommDesc = tvCommDesc;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvMeetingBtn = tvMeetingBtn;
    this.tvMeetingDesc = tvMeetingDesc;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvOcrBtn = tvOcrBtn;
    this.tvOcrDesc = tvOcrDesc;
    this.tvOcrTitle = tvOcrTitle;
    this.tvOneKeyTranslateBtn = tvOneKeyTranslateBtn;
    this.tvOneKeyTranslateDesc = tvOneKeyTranslateDesc;
    this.tvP2pBtn = tvP2pBtn;
    this.tvP2pDesc = tvP2pDesc;
    this.tvSiBtn = tvSiBtn;
    this.tvSiDesc = tvSiDesc;
    this.viewDeviceInfo = viewDeviceInfo;
    this.viewDeviceOther = viewDeviceOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the object to hand back from a
    // fragment's view creation or to add to a container.
    return rootView;
  }

  @NonNull
  public static FragmentJacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root is inflated without a parent to resolve its layout_
    // attributes against, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false while still passing the parent, so layout params
    // are built for that parent's type. Attaching, when asked, is then done by the addView call
    // just below.
    View root = inflater.inflate(R.layout.fragment_jacket, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id is reported even though the view may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentJacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out with id still holding the
    // id that was not found, and only full success reaches the return at the end of the block.
    missingId: {
      // id is assigned before each lookup so that, on a break, the error path below reports this
      // exact id.
      id = R.id.btn_ai_robot;
      // ViewBindings.findChildViewById searches the views under rootView for the id, returns null
      // when none matches, and assigns the result to the declared type, so a view of another class
      // fails with a ClassCastException here rather than a null.
      AppCompatTextView btnAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRobot == null) {
        break missingId;
      }

      id = R.id.cl_comm;
      ConstraintLayout clComm = ViewBindings.findChildViewById(rootView, id);
      if (clComm == null) {
        break missingId;
      }

      id = R.id.cl_meeting;
      ConstraintLayout clMeeting = ViewBindings.findChildViewById(rootView, id);
      if (clMeeting == null) {
        break missingId;
      }

      id = R.id.cl_ocr;
      ConstraintLayout clOcr = ViewBindings.findChildViewById(rootView, id);
      if (clOcr == null) {
        break missingId;
      }

      id = R.id.cl_one_key_translate;
      ConstraintLayout clOneKeyTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clOneKeyTranslate == null) {
        break missingId;
      }

      id = R.id.cl_p2p;
      ConstraintLayout clP2p = ViewBindings.findChildViewById(rootView, id);
      if (clP2p == null) {
        break missingId;
      }

      id = R.id.cl_si;
      ConstraintLayout clSi = ViewBindings.findChildViewById(rootView, id);
      if (clSi == null) {
        break missingId;
      }

      id = R.id.iv_comm_title;
      AppCompatTextView ivCommTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCommTitle == null) {
        break missingId;
      }

      id = R.id.iv_one_key_translate_title;
      AppCompatImageView ivOneKeyTranslateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivOneKeyTranslateTitle == null) {
        break missingId;
      }

      id = R.id.iv_one_key_translate_title_layout;
      FrameLayout ivOneKeyTranslateTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivOneKeyTranslateTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_p2p_title;
      AppCompatTextView ivP2pTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivP2pTitle == null) {
        break missingId;
      }

      id = R.id.iv_si_title;
      AppCompatImageView ivSiTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSiTitle == null) {
        break missingId;
      }

      id = R.id.iv_si_title_layout;
      FrameLayout ivSiTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivSiTitleLayout == null) {
        break missingId;
      }

      id = R.id.layout_ai_robot;
      ConstraintLayout layoutAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiRobot == null) {
        break missingId;
      }

      // Same pattern as every other step: lookups run in field-name order, so with several ids
      // missing, the error names whichever comes first in this sequence.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_robot;
      AppCompatTextView tvAiRobot = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRobot == null) {
        break missingId;
      }

      id = R.id.tv_comm_btn;
      AppCompatTextView tvCommBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommBtn == null) {
        break missingId;
      }

      id = R.id.tv_comm_desc;
      AppCompatTextView tvCommDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommDesc == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_meeting_btn;
      AppCompatTextView tvMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingBtn == null) {
        break missingId;
      }

      id = R.id.tv_meeting_desc;
      AppCompatTextView tvMeetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDesc == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      AppCompatTextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_ocr_btn;
      AppCompatTextView tvOcrBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrBtn == null) {
        break missingId;
      }

      id = R.id.tv_ocr_desc;
      AppCompatTextView tvOcrDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrDesc == null) {
        break missingId;
      }

      id = R.id.tv_ocr_title;
      AppCompatTextView tvOcrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_key_translate_btn;
      AppCompatTextView tvOneKeyTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyTranslateBtn == null) {
        break missingId;
      }

      id = R.id.tv_one_key_translate_desc;
      AppCompatTextView tvOneKeyTranslateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyTranslateDesc == null) {
        break missingId;
      }

      id = R.id.tv_p2p_btn;
      AppCompatTextView tvP2pBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pBtn == null) {
        break missingId;
      }

      id = R.id.tv_p2p_desc;
      AppCompatTextView tvP2pDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvP2pDesc == null) {
        break missingId;
      }

      id = R.id.tv_si_btn;
      AppCompatTextView tvSiBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSiBtn == null) {
        break missingId;
      }

      id = R.id.tv_si_desc;
      AppCompatTextView tvSiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSiDesc == null) {
        break missingId;
      }

      // The custom view classes must already have been built during inflation; this step only
      // finds and casts them.
      id = R.id.view_device_info;
      DeviceHomeInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed. The cast throws a ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new FragmentJacketBinding((LinearLayout) rootView, btnAiRobot, clComm, clMeeting,
          clOcr, clOneKeyTranslate, clP2p, clSi, ivCommTitle, ivOneKeyTranslateTitle,
          ivOneKeyTranslateTitleLayout, ivP2pTitle, ivSiTitle, ivSiTitleLayout, layoutAiRobot,
          refreshLayout, tvAiRobot, tvCommBtn, tvCommDesc, tvDeleteDevice, tvMeetingBtn,
          tvMeetingDesc, tvMeetingTitle, tvOcrBtn, tvOcrDesc, tvOcrTitle, tvOneKeyTranslateBtn,
          tvOneKeyTranslateDesc, tvP2pBtn, tvP2pDesc, tvSiBtn, tvSiDesc, viewDeviceInfo,
          viewDeviceOther);
    }
    // Turns the failing numeric id into its resource name, in the package:type/entry form, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with an unchecked NullPointerException, which callers would see during
    // inflation when a layout variant leaves out a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
