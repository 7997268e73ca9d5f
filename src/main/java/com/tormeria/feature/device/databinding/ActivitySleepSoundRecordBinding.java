/*
 * Binds the activity_sleep_sound_record layout to a set of typed fields, letting the recording
 * screen work with its seek bar, wave views, history list and text labels without ID lookups.
 * inflate creates the view tree and then delegates to bind, while bind can also be called on any
 * tree that was inflated elsewhere. bind walks twenty-three IDs in a fixed order, stops at the
 * first one it cannot find and throws with that ID's resource name. If every lookup succeeds, it
 * casts the root to ConstraintLayout and passes all the views to the private constructor, which
 * stores them in final fields.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.white.record.view.RecordWaveView;
import com.tormeria.feature.device.white.record.view.TrimWaveView;

/**
 * Every field other than the root is public, final and non-null, so callers may use them directly
 * for the lifetime of the binding.
 */
public final class ActivitySleepSoundRecordBinding implements ViewBinding {
  /**
   * Returned through getRoot; the field's type requires the layout's top-level element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar asbProgress;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final FrameLayout flRecordBtn;

  @NonNull
  public final ConstraintLayout llRecord;

  @NonNull
  public final ConstraintLayout llTrim;

  /**
   * findChildViewById returns a generic type, so if the view under record_wave is not a
   * RecordWaveView the assignment throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final RecordWaveView recordWave;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TrimWaveView trimWave;

  @NonNull
  public final AppCompatTextView tvCapacityHint;

  @NonNull
  public final AppCompatTextView tvHistoryEmpty;

  @NonNull
  public final AppCompatTextView tvHistoryTitle;

  @NonNull
  public final AppCompatTextView tvOccupy;

  @NonNull
  public final AppCompatTextView tvOccupyDes;

  @NonNull
  public final AppCompatTextView tvOverLimit;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvRecordHint;

  @NonNull
  public final AppCompatTextView tvRerecord;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSelDuration;

  @NonNull
  public final AppCompatTextView tvSelSize;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Declared as a plain View, so whatever element carries v_record_inner is accepted regardless of
   * its class.
   */
  @NonNull
  public final View vRecordInner;

  @NonNull
  public final MyTitleBar viewBar;

  private ActivitySleepSoundRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar asbProgress, @NonNull ConstraintLayout clCard,
      @NonNull FrameLayout flRecordBtn, @NonNull ConstraintLayout llRecord,
      @NonNull ConstraintLayout llTrim, @NonNull RecordWaveView recordWave,
      @NonNull RecyclerView rvHistory, @NonNull TrimWaveView trimWave,
      @NonNull AppCompatTextView tvCapacityHint, @NonNull AppCompatTextView tvHistoryEmpty,
      @NonNull AppCompatTextView tvHistoryTitle, @NonNull AppCompatTextView tvOccupy,
      @NonNull AppCompatTextView tvOccupyDes, @NonNull AppCompatTextView tvOverLimit,
      @NonNull AppCompatTextView tvPreview, @NonNull AppCompatTextView tvRecordHint,
      @NonNull AppCompatTextView tvRerecord, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvSelDuration, @NonNull AppCompatTextView tvSelSize,
      @NonNull AppCompatTextView tvTimer, @NonNull View vRecordInner,
      @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.asbProgress = asbProgress;
    this.clCard = clCard;
    this.flRecordBtn = flRecordBtn;
    this.llRecord = llRecord;
    this.llTrim = llTrim;
    this.recordWave = recordWave;
    this.rvHistory = rvHistory;
    this.trimWave = trimWave;
    this.tvCapacityHint = tvCapacityHint;
    this.tvHistoryEmpty = tvHistoryEmpty;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvOccupy = tvOccupy;
    this.tvOccupyDes = tvOccupyDes;
    this.tvOverLimit = tvOverLimit;
    this.tvPreview = tvPreview;
    this.tvRecordHint = tvRecordHint;
    this.tvRerecord = tvRerecord;
    this.tvSave = tvSave;
    this.tvSelDuration = tvSelDuration;
    this.tvSelSize = tvSelSize;
    this.tvTimer = tvTimer;
    this.vRecordInner = vRecordInner;
    this.viewBar = viewBar;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the root therefore gets
   * no container-derived LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySleepSoundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; when it is true, parent.addView
   * is called on whatever was passed.
   */
  @NonNull
  public static ActivitySleepSoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; a non-null
    // parent only contributes LayoutParams at this step.
    View root = inflater.inflate(R.layout.activity_sleep_sound_record, parent, false);
    // Attaching is done here by hand, and only after inflation succeeds; bind runs on the root
    // afterward either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, the exception comes from bind after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first absent ID in the order below, or with
   * ClassCastException if the root or a found view has the wrong type; on success it returns a
   * fully populated binding.
   */
  @NonNull
  public static ActivitySleepSoundRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The label marks the block that every null check breaks out of; the only normal exit is the
    // return at its end, so reaching the code after the block means some ID was not found.
    missingId: {
      // Assigning id before every lookup is what lets the code after the block name the failing
      // view; if both asb_progress and tv_save were absent, only asb_progress would be reported.
      id = R.id.asb_progress;
      AppCompatSeekBar asbProgress = ViewBindings.findChildViewById(rootView, id);
      if (asbProgress == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.fl_record_btn;
      FrameLayout flRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (flRecordBtn == null) {
        break missingId;
      }

      id = R.id.ll_record;
      ConstraintLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_trim;
      ConstraintLayout llTrim = ViewBindings.findChildViewById(rootView, id);
      if (llTrim == null) {
        break missingId;
      }

      id = R.id.record_wave;
      RecordWaveView recordWave = ViewBindings.findChildViewById(rootView, id);
      if (recordWave == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.trim_wave;
      TrimWaveView trimWave = ViewBindings.findChildViewById(rootView, id);
      if (trimWave == null) {
        break missingId;
      }

      id = R.id.tv_capacity_hint;
      AppCompatTextView tvCapacityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityHint == null) {
        break missingId;
      }

      id = R.id.tv_history_empty;
      AppCompatTextView tvHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      AppCompatTextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_occupy;
      AppCompatTextView tvOccupy = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupy == null) {
        break missingId;
      }

      id = R.id.tv_occupy_des;
      AppCompatTextView tvOccupyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupyDes == null) {
        break missingId;
      }

      id = R.id.tv_over_limit;
      AppCompatTextView tvOverLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvOverLimit == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      AppCompatTextView tvRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tv_rerecord;
      AppCompatTextView tvRerecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRerecord == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sel_duration;
      AppCompatTextView tvSelDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSelDuration == null) {
        break missingId;
      }

      id = R.id.tv_sel_size;
      AppCompatTextView tvSelSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelSize == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.v_record_inner;
      View vRecordInner = ViewBindings.findChildViewById(rootView, id);
      if (vRecordInner == null) {
        break missingId;
      }

      // Last check in the sequence; a missing view_bar is reported only when all the views before
      // it were found.
      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has passed, so a wrong root type never
      // hides a missing-view error.
      return new ActivitySleepSoundRecordBinding((ConstraintLayout) rootView, asbProgress, clCard,
          flRecordBtn, llRecord, llTrim, recordWave, rvHistory, trimWave, tvCapacityHint,
          tvHistoryEmpty, tvHistoryTitle, tvOccupy, tvOccupyDes, tvOverLimit, tvPreview,
          tvRecordHint, tvRerecord, tvSave, tvSelDuration, tvSelSize, tvTimer, vRecordInner,
          viewBar);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message; it
    // assumes the id exists in the view's resources, which holds for IDs taken from R.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used here so callers see a missing view the same way as a null
    // dereference, and the message carries the ID's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
