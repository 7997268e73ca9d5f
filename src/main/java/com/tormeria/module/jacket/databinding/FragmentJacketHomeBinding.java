/*
 * Wraps the fragment_jacket_home layout, whose root is a NestedScrollView, in an object holding
 * that root and 27 typed child references. The children fall into six ConstraintLayout groups,
 * each with title, description and button views, plus two FrameLayouts that hold image views.
 * inflate creates the tree and passes it to bind, which looks up 26 children by id in field order
 * and throws on the first one that is missing. The nestedScrollView field is not looked up; bind
 * fills it with the root itself. Every field is final, so the object reflects one view tree from
 * creation onward.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

/**
 * All view references are checked in bind before the private constructor runs, so callers can use
 * any field without a null check.
 */
public final class FragmentJacketHomeBinding implements ViewBinding {
  /**
   * The top element of the layout must be a NestedScrollView, since bind casts the passed view to
   * that type.
   */
  @NonNull
  private final NestedScrollView rootView;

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

  /**
   * Holds the same object as rootView, so nestedScrollView and getRoot() return one instance.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView tvCommBtn;

  @NonNull
  public final AppCompatTextView tvCommDesc;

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
   * Takes 28 arguments: the root, then the 27 fields in declaration order, with the root given a
   * second time as nestedScrollView.
   */
  private FragmentJacketHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clComm, @NonNull ConstraintLayout clMeeting,
      @NonNull ConstraintLayout clOcr, @NonNull ConstraintLayout clOneKeyTranslate,
      @NonNull ConstraintLayout clP2p, @NonNull ConstraintLayout clSi,
      @NonNull AppCompatTextView ivCommTitle,
      @NonNull AppCompatImageView ivOneKeyTranslateTitle,
      @NonNull FrameLayout ivOneKeyTranslateTitleLayout, @NonNull AppCompatTextView ivP2pTitle,
      @NonNull AppCompatImageView ivSiTitle, @NonNull FrameLayout ivSiTitleLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView tvCommBtn,
      @NonNull AppCompatTextView tvCommDesc, @NonNull AppCompatTextView tvMeetingBtn,
      @NonNull AppCompatTextView tvMeetingDesc, @NonNull AppCompatTextView tvMeetingTitle,
      @NonNull AppCompatTextView tvOcrBtn, @NonNull AppCompatTextView tvOcrDesc,
      @NonNull AppCompatTextView tvOcrTitle, @NonNull AppCompatTextView tvOneKeyTranslateBtn,
      @NonNull AppCompatTextView tvOneKeyTranslateDesc, @NonNull AppCompatTextView tvP2pBtn,
      @NonNull AppCompatTextView tvP2pDesc, @NonNull AppCompatTextView tvSiBtn,
      @NonNull AppCompatTextView tvSiDesc) {
    this.rootView = rootView;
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
    this.nestedScrollView = nestedScrollView;
    this.tvCommBtn = tvCommBtn;
    this.tvCommDesc = tvCommDesc;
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
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that nestedScrollView holds.
    return rootView;
  }

  @NonNull
  public static FragmentJacketHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container until the caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJacketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // forced off here and done by hand below.
    View root = inflater.inflate(R.layout.fragment_jacket_home, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every way of getting an instance goes through bind.
    return bind(root);
  }

  @NonNull
  public static FragmentJacketHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out with id naming that view, and later
    // views are never searched.
    missingId: {
      id = R.id.cl_comm;
      // The lookup result is assigned to a declared type, so a view of another class under this id
      // throws ClassCastException rather than breaking to the message below.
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

      // Declared as AppCompatTextView, so the layout element under iv_comm_title must be a text
      // view despite the iv prefix.
      id = R.id.iv_comm_title;
      AppCompatTextView ivCommTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCommTitle == null) {
        break missingId;
      }

      // The image view and the FrameLayout around it have their own ids and are checked
      // separately, so either one missing stops binding.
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

      // The root is taken directly instead of searched for, so no id is set here and this step
      // cannot fail; id still holds R.id.iv_si_title_layout, which the next lookup overwrites.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // The id-tracked lookups resume here and cover the remaining fourteen text views.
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

      // Reached only when all 26 lookups succeeded; the root is cast again and passed as both
      // rootView and nestedScrollView.
      return new FragmentJacketHomeBinding((NestedScrollView) rootView, clComm, clMeeting, clOcr,
          clOneKeyTranslate, clP2p, clSi, ivCommTitle, ivOneKeyTranslateTitle,
          ivOneKeyTranslateTitleLayout, ivP2pTitle, ivSiTitle, ivSiTitleLayout, nestedScrollView,
          tvCommBtn, tvCommDesc, tvMeetingBtn, tvMeetingDesc, tvMeetingTitle, tvOcrBtn, tvOcrDesc,
          tvOcrTitle, tvOneKeyTranslateBtn, tvOneKeyTranslateDesc, tvP2pBtn, tvP2pDesc, tvSiBtn,
          tvSiDesc);
    }
    // For example, if the layout lacks tv_ocr_btn, the fifteen earlier lookups and the root step
    // succeed, id stays at R.id.tv_ocr_btn, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
