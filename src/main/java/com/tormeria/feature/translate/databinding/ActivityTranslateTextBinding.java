package com.tormeria.feature.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.tormeria.commonui.MyTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.translate.R;

/**
 * Binding for the activity_translate_text layout: the text translation screen (input and its
 * result, the two languages, the history list and the record panel).
 */
public final class ActivityTranslateTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAfter;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final AppCompatEditText etBefore;

  @NonNull
  public final AppCompatImageView ivAfterCopy;

  @NonNull
  public final AppCompatImageView ivAfterPlay;

  @NonNull
  public final AppCompatImageView ivBeforeClear;

  @NonNull
  public final AppCompatImageView ivBeforeCopy;

  @NonNull
  public final AppCompatImageView ivBeforePlay;

  @NonNull
  public final AppCompatImageView ivBeforeRecord;

  @NonNull
  public final AppCompatImageView ivExchange;

  @NonNull
  public final AppCompatImageView ivFailClose;

  @NonNull
  public final AppCompatImageView ivRecordClose;

  @NonNull
  public final LinearLayout llClearList;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAfter;

  @NonNull
  public final AppCompatTextView tvFail;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRecordEnd;

  @NonNull
  public final AppCompatTextView tvRecordTip1;

  @NonNull
  public final AppCompatTextView tvRigh;

  private ActivityTranslateTextBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAfter,
      @NonNull ConstraintLayout clConvert,
      @NonNull ConstraintLayout clFail,
      @NonNull ConstraintLayout clList,
      @NonNull ConstraintLayout clRecord,
      @NonNull ConstraintLayout clRecording,
      @NonNull AppCompatEditText etBefore,
      @NonNull AppCompatImageView ivAfterCopy,
      @NonNull AppCompatImageView ivAfterPlay,
      @NonNull AppCompatImageView ivBeforeClear,
      @NonNull AppCompatImageView ivBeforeCopy,
      @NonNull AppCompatImageView ivBeforePlay,
      @NonNull AppCompatImageView ivBeforeRecord,
      @NonNull AppCompatImageView ivExchange,
      @NonNull AppCompatImageView ivFailClose,
      @NonNull AppCompatImageView ivRecordClose,
      @NonNull LinearLayout llClearList,
      @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight,
      @NonNull RecyclerView rvList,
      @NonNull MyTitleBar titleBar,
      @NonNull AppCompatTextView tvAfter,
      @NonNull AppCompatTextView tvFail,
      @NonNull AppCompatTextView tvFailTip,
      @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRecordEnd,
      @NonNull AppCompatTextView tvRecordTip1,
      @NonNull AppCompatTextView tvRigh) {
    this.rootView = rootView;
    this.clAfter = clAfter;
    this.clConvert = clConvert;
    this.clFail = clFail;
    this.clList = clList;
    this.clRecord = clRecord;
    this.clRecording = clRecording;
    this.etBefore = etBefore;
    this.ivAfterCopy = ivAfterCopy;
    this.ivAfterPlay = ivAfterPlay;
    this.ivBeforeClear = ivBeforeClear;
    this.ivBeforeCopy = ivBeforeCopy;
    this.ivBeforePlay = ivBeforePlay;
    this.ivBeforeRecord = ivBeforeRecord;
    this.ivExchange = ivExchange;
    this.ivFailClose = ivFailClose;
    this.ivRecordClose = ivRecordClose;
    this.llClearList = llClearList;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvAfter = tvAfter;
    this.tvFail = tvFail;
    this.tvFailTip = tvFailTip;
    this.tvLeft = tvLeft;
    this.tvRecordEnd = tvRecordEnd;
    this.tvRecordTip1 = tvRecordTip1;
    this.tvRigh = tvRigh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translate_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_after;
      ConstraintLayout clAfter = ViewBindings.findChildViewById(rootView, id);
      if (clAfter == null) {
        break missingId;
      }

      id = R.id.cl_convert;
      ConstraintLayout clConvert = ViewBindings.findChildViewById(rootView, id);
      if (clConvert == null) {
        break missingId;
      }

      id = R.id.cl_fail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.cl_list;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.cl_recording;
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.et_before;
      AppCompatEditText etBefore = ViewBindings.findChildViewById(rootView, id);
      if (etBefore == null) {
        break missingId;
      }

      id = R.id.iv_after_copy;
      AppCompatImageView ivAfterCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterCopy == null) {
        break missingId;
      }

      id = R.id.iv_after_play;
      AppCompatImageView ivAfterPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterPlay == null) {
        break missingId;
      }

      id = R.id.iv_before_clear;
      AppCompatImageView ivBeforeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivBeforeClear == null) {
        break missingId;
      }

      id = R.id.iv_before_copy;
      AppCompatImageView ivBeforeCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivBeforeCopy == null) {
        break missingId;
      }

      id = R.id.iv_before_play;
      AppCompatImageView ivBeforePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBeforePlay == null) {
        break missingId;
      }

      id = R.id.iv_before_record;
      AppCompatImageView ivBeforeRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBeforeRecord == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      AppCompatImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_fail_close;
      AppCompatImageView ivFailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFailClose == null) {
        break missingId;
      }

      id = R.id.iv_record_close;
      AppCompatImageView ivRecordClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordClose == null) {
        break missingId;
      }

      id = R.id.ll_clear_list;
      LinearLayout llClearList = ViewBindings.findChildViewById(rootView, id);
      if (llClearList == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_after;
      AppCompatTextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      AppCompatTextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      AppCompatTextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_record_end;
      AppCompatTextView tvRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEnd == null) {
        break missingId;
      }

      id = R.id.tv_record_tip1;
      AppCompatTextView tvRecordTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip1 == null) {
        break missingId;
      }

      id = R.id.tv_righ;
      AppCompatTextView tvRigh = ViewBindings.findChildViewById(rootView, id);
      if (tvRigh == null) {
        break missingId;
      }

      return new ActivityTranslateTextBinding((LinearLayout) rootView, clAfter, clConvert, clFail, clList, clRecord, clRecording, etBefore, ivAfterCopy, ivAfterPlay, ivBeforeClear, ivBeforeCopy, ivBeforePlay, ivBeforeRecord, ivExchange, ivFailClose, ivRecordClose, llClearList, llLeft, llRight, rvList, titleBar, tvAfter, tvFail, tvFailTip, tvLeft, tvRecordEnd, tvRecordTip1, tvRigh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
