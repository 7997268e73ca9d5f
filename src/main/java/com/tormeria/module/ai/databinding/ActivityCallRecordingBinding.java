/*
 * Wraps the activity_call_recording layout, whose ConstraintLayout root contains a RecyclerView, a
 * ScrollView, a FrameLayout, an image view, two text views and a MyTitleBar. Callers get an
 * instance from inflate, or from bind when the view tree already exists, and then use the seven
 * public fields directly. bind resolves all seven ids before construction and throws
 * NullPointerException naming the first one missing, so the fields are never null.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.ai.R;

public final class ActivityCallRecordingBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRestart;

  @NonNull
  public final AppCompatImageView ivRecordFlag;

  @NonNull
  public final RecyclerView rvCallRecord;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvFlag;

  @NonNull
  public final MyTitleBar viewBar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityCallRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRestart, @NonNull AppCompatImageView ivRecordFlag,
      @NonNull RecyclerView rvCallRecord, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvFlag,
      @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.flRestart = flRestart;
    this.ivRecordFlag = ivRecordFlag;
    this.rvCallRecord = rvCallRecord;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvFlag = tvFlag;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // This form produces a detached layout: with no parent, the inflater has no container to take
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a real parent gives matching layout parameters while
    // still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_call_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRecordingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out with id left at that
    // view; for example, an absent rv_call_record skips the remaining four lookups and is the one
    // reported.
    missingId: {
      id = R.id.fl_restart;
      FrameLayout flRestart = ViewBindings.findChildViewById(rootView, id);
      if (flRestart == null) {
        break missingId;
      }

      id = R.id.iv_record_flag;
      AppCompatImageView ivRecordFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFlag == null) {
        break missingId;
      }

      id = R.id.rv_call_record;
      RecyclerView rvCallRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvCallRecord == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      return new ActivityCallRecordingBinding((ConstraintLayout) rootView, flRestart, ivRecordFlag,
          rvCallRecord, scrollView, tvContent, tvFlag, viewBar);
    }
    // The message names the missing view by its resource name, in package:type/entry form, rather
    // than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
