/*
 * Binds the nineteen required views of R.layout.activity_glasses_writing plus its ConstraintLayout
 * root. The views include containers, cards, FrameLayouts, two RecyclerViews, an edit text, text
 * views and the title bar. inflate creates the tree and delegates to bind, which resolves each id
 * under the root in a fixed sequence and only then calls the private constructor. The result is
 * all or nothing: the first id that resolves to null ends the sequence with a NullPointerException
 * naming it. Field types are fixed by the locals in bind. If a view's class changes in the layout,
 * its field, constructor parameter and local must change together.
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

/**
 * Every field is final and non-null by construction, so callers can use them without null checks
 * for the life of the binding.
 */
public final class ActivityGlassesWritingBinding implements ViewBinding {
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

  @NonNull
  public final CardView cvCommon;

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
  public final RecyclerView rvChatCase;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvInputAudio;

  @NonNull
  public final AppCompatTextView tvRecordTip;

  /**
   * Parameters must match the order of the arguments in bind. Several share a type, such as the
   * four FrameLayouts and the two RecyclerViews, so a swap would still compile but wire the wrong
   * views.
   */
  private ActivityGlassesWritingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBottom, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clInputAudio, @NonNull ConstraintLayout clInputText,
      @NonNull CardView cvCommon, @NonNull AppCompatEditText etInput,
      @NonNull FrameLayout flCheckAudio, @NonNull FrameLayout flCheckText,
      @NonNull FrameLayout flExpand, @NonNull FrameLayout flSend,
      @NonNull AppCompatImageView ivAddFile, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llTouchUp, @NonNull NestedScrollView nsContent,
      @NonNull RecyclerView rvChatCase, @NonNull RecyclerView rvContent,
      @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvInputAudio,
      @NonNull AppCompatTextView tvRecordTip) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.clContent = clContent;
    this.clInputAudio = clInputAudio;
    this.clInputText = clInputText;
    this.cvCommon = cvCommon;
    this.etInput = etInput;
    this.flCheckAudio = flCheckAudio;
    this.flCheckText = flCheckText;
    this.flExpand = flExpand;
    this.flSend = flSend;
    this.ivAddFile = ivAddFile;
    this.llBottom = llBottom;
    this.llTouchUp = llTouchUp;
    this.nsContent = nsContent;
    this.rvChatCase = rvChatCase;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvInputAudio = tvInputAudio;
    this.tvRecordTip = tvRecordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind. Its child views are the ones held in the fields above.
    return rootView;
  }

  @NonNull
  public static ActivityGlassesWritingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Any requested attachment happens after inflation, so bind
    // sees the same root either way.
    View root = inflater.inflate(R.layout.activity_glasses_writing, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesWritingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the absent view for the
    // error message.
    int id;
    // Each null check breaks to the code after this block, so later lookups are skipped. If
    // fl_send is absent, the message names fl_send and iv_add_file onward are never looked up.
    missingId: {
      id = R.id.card_bottom;
      // findChildViewById returns the match cast to the local's type. An element of a different
      // class with this id fails with a ClassCastException here rather than yielding null.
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

      id = R.id.cv_common;
      CardView cvCommon = ViewBindings.findChildViewById(rootView, id);
      if (cvCommon == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_check_audio;
      // Four FrameLayout lookups follow. Each one's id must map to the matching local, because the
      // compiler cannot catch a mix-up between same-typed views.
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
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rv_chat_case;
      // Two RecyclerViews come next; as with the FrameLayouts, only the id tells them apart.
      RecyclerView rvChatCase = ViewBindings.findChildViewById(rootView, id);
      if (rvChatCase == null) {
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

      // Arguments follow the constructor's order exactly. The cast requires the layout root to be
      // a ConstraintLayout.
      return new ActivityGlassesWritingBinding((ConstraintLayout) rootView, cardBottom, clContent,
          clInputAudio, clInputText, cvCommon, etInput, flCheckAudio, flCheckText, flExpand, flSend,
          ivAddFile, llBottom, llTouchUp, nsContent, rvChatCase, rvContent, titleBar, tvInputAudio,
          tvRecordTip);
    }
    // Reached only through a break. getResourceName expands the id to its package:type/entry name,
    // so the message ends with the absent entry, for example id/fl_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
