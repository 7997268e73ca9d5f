/*
 * Turns the activity_video_complaint layout into a holder of ten required child views plus its
 * ConstraintLayout root. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the given parent, and pass it to bind. bind looks up the views one by one
 * in field order and either builds the holder with all of them or throws NullPointerException with
 * the resource name of the first view it could not find. The holder keeps no other state, and its
 * fields never change.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.wkvideo.R;

public final class ActivityVideoComplaintBinding implements ViewBinding {
  /**
   * Private so that getRoot, which returns it as a ConstraintLayout, is the only way to read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etVideoComplaintText;

  @NonNull
  public final AppCompatTextView reportSummit;

  @NonNull
  public final MyTitleBar reportTitleBar;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final AppCompatTextView tvVideoComplaintMaterialNum;

  @NonNull
  public final AppCompatTextView tvVideoComplaintText;

  @NonNull
  public final AppCompatTextView tvVideoComplaintText2;

  @NonNull
  public final AppCompatTextView tvVideoComplaintText3;

  @NonNull
  public final AppCompatTextView tvVideoComplaintText4;

  @NonNull
  public final AppCompatTextView tvVideoComplaintTip;

  /**
   * Private; bind is the only caller, and it calls this only once every argument is non-null.
   */
  private ActivityVideoComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etVideoComplaintText, @NonNull AppCompatTextView reportSummit,
      @NonNull MyTitleBar reportTitleBar, @NonNull RecyclerView rvImg,
      @NonNull AppCompatTextView tvVideoComplaintMaterialNum,
      @NonNull AppCompatTextView tvVideoComplaintText,
      @NonNull AppCompatTextView tvVideoComplaintText2,
      @NonNull AppCompatTextView tvVideoComplaintText3,
      @NonNull AppCompatTextView tvVideoComplaintText4,
      @NonNull AppCompatTextView tvVideoComplaintTip) {
    this.rootView = rootView;
    this.etVideoComplaintText = etVideoComplaintText;
    this.reportSummit = reportSummit;
    this.reportTitleBar = reportTitleBar;
    this.rvImg = rvImg;
    this.tvVideoComplaintMaterialNum = tvVideoComplaintMaterialNum;
    this.tvVideoComplaintText = tvVideoComplaintText;
    this.tvVideoComplaintText2 = tvVideoComplaintText2;
    this.tvVideoComplaintText3 = tvVideoComplaintText3;
    this.tvVideoComplaintText4 = tvVideoComplaintText4;
    this.tvVideoComplaintTip = tvVideoComplaintTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's top view even when a parent is
    // passed; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_complaint, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoComplaintBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the error path below, with id left at
    // the value written just before that lookup.
    missingId: {
      id = R.id.et_video_complaint_text;
      AppCompatEditText etVideoComplaintText = ViewBindings.findChildViewById(rootView, id);
      if (etVideoComplaintText == null) {
        break missingId;
      }

      // This is the same R.id.report_summit constant that ActivityReportBinding uses; the two
      // layouts share this id and report_title_bar.
      id = R.id.report_summit;
      AppCompatTextView reportSummit = ViewBindings.findChildViewById(rootView, id);
      if (reportSummit == null) {
        break missingId;
      }

      id = R.id.report_title_bar;
      MyTitleBar reportTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_video_complaint_material_num;
      AppCompatTextView tvVideoComplaintMaterialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoComplaintMaterialNum == null) {
        break missingId;
      }

      id = R.id.tv_video_complaint_text;
      AppCompatTextView tvVideoComplaintText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoComplaintText == null) {
        break missingId;
      }

      // Example: if tv_video_complaint_text2 is missing, the block breaks here, the text3, text4
      // and tip lookups never run, and the message names tv_video_complaint_text2.
      id = R.id.tv_video_complaint_text2;
      AppCompatTextView tvVideoComplaintText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoComplaintText2 == null) {
        break missingId;
      }

      id = R.id.tv_video_complaint_text3;
      AppCompatTextView tvVideoComplaintText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoComplaintText3 == null) {
        break missingId;
      }

      id = R.id.tv_video_complaint_text4;
      AppCompatTextView tvVideoComplaintText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoComplaintText4 == null) {
        break missingId;
      }

      id = R.id.tv_video_complaint_tip;
      AppCompatTextView tvVideoComplaintTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoComplaintTip == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // after all ten lookups have passed.
      return new ActivityVideoComplaintBinding((ConstraintLayout) rootView, etVideoComplaintText,
          reportSummit, reportTitleBar, rvImg, tvVideoComplaintMaterialNum, tvVideoComplaintText,
          tvVideoComplaintText2, tvVideoComplaintText3, tvVideoComplaintText4, tvVideoComplaintTip);
    }
    // Builds the message from the resource name of id rather than from its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
