/*
 * Binds the activity_glasses_guide layout's views to typed public fields so screen code can reach
 * the input, send, expand and list controls directly. Inflation always goes through bind, which
 * looks up nineteen required ids in a fixed order. Each found view is captured in a local, and the
 * constructor runs only after the last check passes. If any view is absent, the labelled block is
 * left early and the remembered id is reported by its resource name. The root is expected to be a
 * ConstraintLayout and is exposed through getRoot.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesGuideBinding implements ViewBinding {
  /**
   * Kept private so only getRoot hands out the top-level view; the public fields refer to views
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clInputAudio;

  @NonNull
  public final ConstraintLayout clInputText;

  /**
   * Typed as AppCompatEditText, so text reads and writes need no cast at the call site.
   */
  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flCheckAudio;

  @NonNull
  public final FrameLayout flCheckText;

  @NonNull
  public final FrameLayout flExpand;

  @NonNull
  public final FrameLayout flSend;

  @NonNull
  public final AppCompatImageView ivAddFile;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llTouchUp;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * A custom title bar type found by id like any other view; the layout must declare that exact
   * class under title_bar.
   */
  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCommon;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvInputAudio;

  @NonNull
  public final AppCompatTextView tvRecordTip;

  private ActivityGlassesGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBottom, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clInputAudio, @NonNull ConstraintLayout clInputText,
      @NonNull AppCompatEditText etInput, @NonNull FrameLayout flCheckAudio,
      @NonNull FrameLayout flCheckText, @NonNull FrameLayout flExpand, @NonNull FrameLayout flSend,
      @NonNull AppCompatImageView ivAddFile, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llTouchUp, @NonNull NestedScrollView nsContent,
      @NonNull RecyclerView rvContent, @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvCommon, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvInputAudio, @NonNull AppCompatTextView tvRecordTip) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.clContent = clContent;
    this.clInputAudio = clInputAudio;
    this.clInputText = clInputText;
    this.etInput = etInput;
    this.flCheckAudio = flCheckAudio;
    this.flCheckText = flCheckText;
    this.flExpand = flExpand;
    this.flSend = flSend;
    this.ivAddFile = ivAddFile;
    this.llBottom = llBottom;
    this.llTouchUp = llTouchUp;
    this.nsContent = nsContent;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvCommon = tvCommon;
    this.tvEdit = tvEdit;
    this.tvInputAudio = tvInputAudio;
    this.tvRecordTip = tvRecordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_glasses_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null check breaks out of this block; only the path with all nineteen views present
    // reaches the return inside it.
    missingId: {
      // Writing id before each lookup means a break leaves id set to the first absent view, which
      // the message below reports.
      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_input_audio;
      ConstraintLayout clInputAudio = ViewBindings.findChildViewById(rootView, id);
      if (clInputAudio == null) {
        break missingId;
      }

      id = R.id.cl_input_text;
      ConstraintLayout clInputText = ViewBindings.findChildViewById(rootView, id);
      if (clInputText == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_check_audio;
      FrameLayout flCheckAudio = ViewBindings.findChildViewById(rootView, id);
      if (flCheckAudio == null) {
        break missingId;
      }

      id = R.id.fl_check_text;
      FrameLayout flCheckText = ViewBindings.findChildViewById(rootView, id);
      if (flCheckText == null) {
        break missingId;
      }

      id = R.id.fl_expand;
      FrameLayout flExpand = ViewBindings.findChildViewById(rootView, id);
      if (flExpand == null) {
        break missingId;
      }

      id = R.id.fl_send;
      FrameLayout flSend = ViewBindings.findChildViewById(rootView, id);
      if (flSend == null) {
        break missingId;
      }

      id = R.id.iv_add_file;
      AppCompatImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_touch_up;
      LinearLayoutCompat llTouchUp = ViewBindings.findChildViewById(rootView, id);
      if (llTouchUp == null) {
        break missingId;
      }

      id = R.id.ns_content;
      // The scroll view and the recycler are found independently, because the search covers nested
      // descendants, not only direct children.
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_common;
      AppCompatTextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_input_audio;
      AppCompatTextView tvInputAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAudio == null) {
        break missingId;
      }

      id = R.id.tv_record_tip;
      AppCompatTextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      // Casts rootView without checking it, so binding a root of another layout type throws
      // ClassCastException here.
      return new ActivityGlassesGuideBinding((ConstraintLayout) rootView, cardBottom, clContent,
          clInputAudio, clInputText, etInput, flCheckAudio, flCheckText, flExpand, flSend, ivAddFile,
          llBottom, llTouchUp, nsContent, rvContent, titleBar, tvCommon, tvEdit, tvInputAudio,
          tvRecordTip);
    }
    // Builds a readable package:id/entry name from the last id tried, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that expect a binding never see a null in its
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
