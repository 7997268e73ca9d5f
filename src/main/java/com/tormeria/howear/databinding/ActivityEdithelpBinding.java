/*
 * Inflates or wraps the activity_edithelp layout and exposes twenty-two descendant views as typed
 * final fields beside a LinearLayout root. The views include a checkbox, an EditText, a
 * RecyclerView, several containers and a group of text and image views. Both inflate overloads
 * feed the new tree to bind. bind runs one lookup per view in a fixed order and stops at the first
 * miss, so construction happens only when every view is present. The field types must agree with
 * the widgets in the layout, because each lookup result is cast to the declared type on
 * assignment.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityEdithelpBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; bind casts the layout's root to LinearLayout before
   * storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxLog;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ConstraintLayout clRecordFile;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flRecordDelete;

  /**
   * Despite the fl prefix shared with flRecordDelete, this view is typed as an AppCompatImageView,
   * and the lookup in bind requires exactly that.
   */
  @NonNull
  public final AppCompatImageView flRecordFile;

  @NonNull
  public final AppCompatImageView ivRecordDown;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llAdReason;

  /**
   * llAudio, llIssue and llRecord are LinearLayoutCompat, while llAd, llAdReason and llType are
   * plain LinearLayout; the layout must use the matching class for each ID.
   */
  @NonNull
  public final LinearLayoutCompat llAudio;

  @NonNull
  public final LinearLayoutCompat llIssue;

  @NonNull
  public final LinearLayoutCompat llRecord;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvAdReason;

  @NonNull
  public final TextView tvAdReasonTitle;

  /**
   * These three record-related text views use AppCompatTextView, unlike the other text fields,
   * which are plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvRecordStart;

  @NonNull
  public final AppCompatTextView tvRecordTime;

  @NonNull
  public final AppCompatTextView tvRecordTip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  /**
   * Twenty-three parameters are assigned by position. Many neighbours share a type, such as the
   * three AppCompatTextViews or the three LinearLayoutCompats, so the compiler would not catch an
   * out-of-order argument in bind.
   */
  private ActivityEdithelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBoxLog, @NonNull ConstraintLayout clRecord,
      @NonNull ConstraintLayout clRecordFile, @NonNull EditText etContent,
      @NonNull FrameLayout flRecordDelete, @NonNull AppCompatImageView flRecordFile,
      @NonNull AppCompatImageView ivRecordDown, @NonNull LinearLayout llAd,
      @NonNull LinearLayout llAdReason, @NonNull LinearLayoutCompat llAudio,
      @NonNull LinearLayoutCompat llIssue, @NonNull LinearLayoutCompat llRecord,
      @NonNull LinearLayout llType, @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvImg,
      @NonNull TextView tvAdReason, @NonNull TextView tvAdReasonTitle,
      @NonNull AppCompatTextView tvRecordStart, @NonNull AppCompatTextView tvRecordTime,
      @NonNull AppCompatTextView tvRecordTip, @NonNull TextView tvSubmit, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.checkBoxLog = checkBoxLog;
    this.clRecord = clRecord;
    this.clRecordFile = clRecordFile;
    this.etContent = etContent;
    this.flRecordDelete = flRecordDelete;
    this.flRecordFile = flRecordFile;
    this.ivRecordDown = ivRecordDown;
    this.llAd = llAd;
    this.llAdReason = llAdReason;
    this.llAudio = llAudio;
    this.llIssue = llIssue;
    this.llRecord = llRecord;
    this.llType = llType;
    this.mTopBar = mTopBar;
    this.rvImg = rvImg;
    this.tvAdReason = tvAdReason;
    this.tvAdReasonTitle = tvAdReasonTitle;
    this.tvRecordStart = tvRecordStart;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTip = tvRecordTip;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdithelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdithelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so parent only contributes layout params; attaching
    // happens through addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edithelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdithelpBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // Twenty-two sequential lookups share one id variable. When any lookup breaks out, the views
    // already found are discarded and only the failing ID reaches the exception below.
    missingId: {
      id = R.id.check_box_log;
      // findChildViewById is generic, so the assignment inserts a cast. If the layout places a
      // different widget under check_box_log, the failure is ClassCastException rather than the
      // missing-view path.
      AppCompatCheckBox checkBoxLog = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLog == null) {
        break missingId;
      }

      id = R.id.cl_record;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.cl_record_file;
      ConstraintLayout clRecordFile = ViewBindings.findChildViewById(rootView, id);
      if (clRecordFile == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_record_delete;
      FrameLayout flRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (flRecordDelete == null) {
        break missingId;
      }

      id = R.id.fl_record_file;
      // The lookup is by the fl_record_file ID, but the assignment demands an AppCompatImageView,
      // matching the field type.
      AppCompatImageView flRecordFile = ViewBindings.findChildViewById(rootView, id);
      if (flRecordFile == null) {
        break missingId;
      }

      id = R.id.iv_record_down;
      AppCompatImageView ivRecordDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordDown == null) {
        break missingId;
      }

      id = R.id.llAd;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.llAdReason;
      LinearLayout llAdReason = ViewBindings.findChildViewById(rootView, id);
      if (llAdReason == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      LinearLayoutCompat llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_issue;
      LinearLayoutCompat llIssue = ViewBindings.findChildViewById(rootView, id);
      if (llIssue == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayoutCompat llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      // Same ID name as the title bar in the other bindings, but it is resolved only within this
      // layout's tree.
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tvAdReason;
      TextView tvAdReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAdReason == null) {
        break missingId;
      }

      id = R.id.tvAdReasonTitle;
      TextView tvAdReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_start;
      AppCompatTextView tvRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStart == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      AppCompatTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_tip;
      AppCompatTextView tvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTip == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all twenty-two views are non-null; the argument order mirrors the
      // constructor's parameter list exactly.
      return new ActivityEdithelpBinding((LinearLayout) rootView, checkBoxLog, clRecord,
          clRecordFile, etContent, flRecordDelete, flRecordFile, ivRecordDown, llAd, llAdReason,
          llAudio, llIssue, llRecord, llType, mTopBar, rvImg, tvAdReason, tvAdReasonTitle,
          tvRecordStart, tvRecordTime, tvRecordTip, tvSubmit, tvType);
    }
    // id still holds the ID whose lookup returned null. For example, a layout lacking tv_submit
    // reports R.id.tv_submit, because tvType is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
