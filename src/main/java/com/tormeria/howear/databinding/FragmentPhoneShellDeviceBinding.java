/*
 * Wraps the root LinearLayout of the fragment_phone_shell_device layout and its 33 named child
 * views in typed final fields, so callers reach each view through a field rather than by repeated
 * ID lookups. Both inflate overloads end in bind, which looks up every required ID in a fixed
 * order and builds the object only when all of them are found. The first ID that is absent stops
 * the lookups and throws a NullPointerException naming that ID. Every field is set once in the
 * private constructor, so one binding always refers to the single view tree it was built from.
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
import com.tormeria.howear.view.device.view.DeviceInfoView;
import com.tormeria.howear.view.device.view.DeviceOtherView;

public final class FragmentPhoneShellDeviceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands back this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned from a lookup in bind that has already passed its null
   * check, so none of them can be null on a constructed binding.
   */
  @NonNull
  public final AppCompatTextView btnAiRobot;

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

  /**
   * Declared as AppCompatTextView, so the layout must put a view of that type at iv_comm_title;
   * otherwise assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivCommTitle;

  /**
   * Declared as AppCompatImageView, unlike ivCommTitle and ivP2pTitle, so only image calls apply
   * to it.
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
   * A SmartRefreshLayout from the scwang library, found at refresh_layout; FragmentRingBinding
   * reads the same ID.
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
   * Typed as DeviceInfoView here, while FragmentRingBinding reads view_device_info as
   * DeviceHomeInfoView, so each layout must declare the class its own binding expects at that ID.
   */
  @NonNull
  public final DeviceInfoView viewDeviceInfo;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  /**
   * Private, so bind is the only way to get an instance; the constructor checks nothing because
   * bind has already rejected every null view.
   */
  private FragmentPhoneShellDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAiRobot, @NonNull ConstraintLayout clComm,
      @NonNull ConstraintLayout clMeeting, @NonNull ConstraintLayout clOcr,
      @NonNull ConstraintLayout clOneKeyTranslate, @NonNull ConstraintLayout clP2p,
      @NonNull ConstraintLayout clSi, @NonNull AppCompatTextView ivCommTitle,
      @NonNull AppCompatImageView ivOneKeyTranslateTitle,
      @NonNull FrameLayout ivOneKeyTranslateTitleLayout, @NonNull AppCompatTextView ivP2pTitle,
      @NonNull AppCompatImageView ivSiTitle, @NonNull FrameLayout ivSiTitleLayout,
      @NonNull ConstraintLayout layoutAiRobot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvAiRobot, @NonNull AppCompatTextView tvCommBtn,
      @NonNull AppCompatTextView tvCommDesc, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull AppCompatTextView tvMeetingBtn, @NonNull AppCompatTextView tvMeetingDesc,
      @NonNull AppCompatTextView tvMeetingTitle, @NonNull AppCompatTextView tvOcrBtn,
      @NonNull AppCompatTextView tvOcrDesc, @NonNull AppCompatTextView tvOcrTitle,
      @NonNull AppCompatTextView tvOneKeyTranslateBtn,
      @NonNull AppCompatTextView tvOneKeyTranslateDesc, @NonNull AppCompatTextView tvP2pBtn,
      @NonNull AppCompatTextView tvP2pDesc, @NonNull AppCompatTextView tvSiBtn,
      @NonNull AppCompatTextView tvSiDesc, @NonNull DeviceInfoView viewDeviceInfo,
      @NonNull DeviceOtherView viewDeviceOther) {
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

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use
   * LinearLayout methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout parameters against a container,
   * and the caller must add getRoot() to a view itself.
   */
  @NonNull
  public static FragmentPhoneShellDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneShellDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, yet still passes parent
    // so the root gets layout parameters built for that parent; any attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.fragment_phone_shell_device, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the root of this layout; any other root type fails at the
   * cast in the final constructor call.
   */
  @NonNull
  public static FragmentPhoneShellDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight past the return to the throw below,
    // with id still holding the ID that failed. For example, if cl_ocr is absent, the lookups for
    // btn_ai_robot, cl_comm and cl_meeting succeed, id is R.id.cl_ocr at the break, and no later
    // ID is searched.
    missingId: {
      id = R.id.btn_ai_robot;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no descendant has the ID.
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

      id = R.id.view_device_info;
      DeviceInfoView viewDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // Runs only once all 33 lookups have succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentPhoneShellDeviceBinding((LinearLayout) rootView, btnAiRobot, clComm,
          clMeeting, clOcr, clOneKeyTranslate, clP2p, clSi, ivCommTitle, ivOneKeyTranslateTitle,
          ivOneKeyTranslateTitleLayout, ivP2pTitle, ivSiTitle, ivSiTitleLayout, layoutAiRobot,
          refreshLayout, tvAiRobot, tvCommBtn, tvCommDesc, tvDeleteDevice, tvMeetingBtn,
          tvMeetingDesc, tvMeetingTitle, tvOcrBtn, tvOcrDesc, tvOcrTitle, tvOneKeyTranslateBtn,
          tvOneKeyTranslateDesc, tvP2pBtn, tvP2pDesc, tvSiBtn, tvSiDesc, viewDeviceInfo,
          viewDeviceOther);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // names the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No fallback exists: the exception goes to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
