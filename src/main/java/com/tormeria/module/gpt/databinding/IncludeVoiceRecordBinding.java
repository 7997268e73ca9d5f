package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.gpt.R;

/**
 * Holds the views of include_voice_record (the voice input panel of the ask pages: the recognised text, the
 * countdown of the last seconds, the recording animation and state, the touch tip, start, cancel and send), whose
 * root is a ConstraintLayout.
 */
public final class IncludeVoiceRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView etVoiceCountDown;

  public final AppCompatEditText etVoiceRecord;

  public final AppCompatImageView qtVoiceSend;

  public final AppCompatImageView voiceRecordCancel;

  public final AppCompatImageView voiceRecordCenterCancel;

  public final ConstraintLayout voiceRecordLayout;

  public final AppCompatTextView voiceRecordStart;

  public final AppCompatTextView voiceRecordTouchTips;

  public final LottieAnimationView voiceRecording;

  public final AppCompatTextView voiceStateTv;

  private IncludeVoiceRecordBinding(ConstraintLayout rootView,
      AppCompatTextView etVoiceCountDown,
      AppCompatEditText etVoiceRecord,
      AppCompatImageView qtVoiceSend,
      AppCompatImageView voiceRecordCancel,
      AppCompatImageView voiceRecordCenterCancel,
      ConstraintLayout voiceRecordLayout,
      AppCompatTextView voiceRecordStart,
      AppCompatTextView voiceRecordTouchTips,
      LottieAnimationView voiceRecording,
      AppCompatTextView voiceStateTv) {
    this.rootView = rootView;
    this.etVoiceCountDown = etVoiceCountDown;
    this.etVoiceRecord = etVoiceRecord;
    this.qtVoiceSend = qtVoiceSend;
    this.voiceRecordCancel = voiceRecordCancel;
    this.voiceRecordCenterCancel = voiceRecordCenterCancel;
    this.voiceRecordLayout = voiceRecordLayout;
    this.voiceRecordStart = voiceRecordStart;
    this.voiceRecordTouchTips = voiceRecordTouchTips;
    this.voiceRecording = voiceRecording;
    this.voiceStateTv = voiceStateTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeVoiceRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeVoiceRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeVoiceRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_voice_count_down;
      AppCompatTextView etVoiceCountDown = ViewBindings.findChildViewById(rootView, id);
      if (etVoiceCountDown == null) {
        break missingId;
      }

      id = R.id.et_voice_record;
      AppCompatEditText etVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (etVoiceRecord == null) {
        break missingId;
      }

      id = R.id.qt_voice_send;
      AppCompatImageView qtVoiceSend = ViewBindings.findChildViewById(rootView, id);
      if (qtVoiceSend == null) {
        break missingId;
      }

      id = R.id.voice_record_cancel;
      AppCompatImageView voiceRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordCancel == null) {
        break missingId;
      }

      id = R.id.voice_record_center_cancel;
      AppCompatImageView voiceRecordCenterCancel = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordCenterCancel == null) {
        break missingId;
      }

      id = R.id.voice_record_layout;
      ConstraintLayout voiceRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordLayout == null) {
        break missingId;
      }

      id = R.id.voice_record_start;
      AppCompatTextView voiceRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordStart == null) {
        break missingId;
      }

      id = R.id.voice_record_touch_tips;
      AppCompatTextView voiceRecordTouchTips = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordTouchTips == null) {
        break missingId;
      }

      id = R.id.voice_recording;
      LottieAnimationView voiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecording == null) {
        break missingId;
      }

      id = R.id.voice_state_tv;
      AppCompatTextView voiceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceStateTv == null) {
        break missingId;
      }

      return new IncludeVoiceRecordBinding((ConstraintLayout) rootView, etVoiceCountDown, etVoiceRecord, qtVoiceSend, voiceRecordCancel, voiceRecordCenterCancel, voiceRecordLayout, voiceRecordStart, voiceRecordTouchTips, voiceRecording, voiceStateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
