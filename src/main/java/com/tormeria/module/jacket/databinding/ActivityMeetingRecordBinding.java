/*
 * Binds the activity_meeting_record layout, whose root is a LinearLayoutCompat, to thirteen typed
 * view fields. The inflate overloads turn the layout into views and call bind, and bind looks each
 * ID up under the root in a fixed order. An instance exists only when every lookup succeeded; a
 * missing ID ends bind with an exception naming it.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

public final class ActivityMeetingRecordBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, unlike the other two bindings, whose roots are ConstraintLayout.
   * bind casts to this type, and getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound as a ScrollView, as is mRTranslateRv; neither is a RecyclerView.
   */
  @NonNull
  public final ScrollView mROldRv;

  @NonNull
  public final AppCompatTextView mROldTv;

  @NonNull
  public final LinearLayoutCompat mROriginal;

  @NonNull
  public final LinearLayoutCompat mRTranslate;

  @NonNull
  public final ScrollView mRTranslateRv;

  @NonNull
  public final AppCompatTextView mRTranslateTv;

  @NonNull
  public final AppCompatImageView mRVoice;

  @NonNull
  public final AppCompatImageView mRVoiceEnd;

  @NonNull
  public final AppCompatImageView mRVoiceStop;

  /**
   * Bound as android.widget.Chronometer, not a text view. Its timing is driven through the
   * Chronometer API by whatever code holds this binding.
   */
  @NonNull
  public final Chronometer mRVoiceTimeTv;

  /**
   * Bound separately from mRVoiceTimeTv under its own ID, m_r_voice_time_tvaaa, and must exist in
   * the layout like every other field.
   */
  @NonNull
  public final AppCompatTextView mRVoiceTimeTvaaa;

  @NonNull
  public final AppCompatTextView mRVoiceTv;

  @NonNull
  public final MyTitleBar myTitleBar;

  /**
   * Stores the views bind has already resolved and checked. It does no lookups and no null checks
   * of its own.
   */
  private ActivityMeetingRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScrollView mROldRv, @NonNull AppCompatTextView mROldTv,
      @NonNull LinearLayoutCompat mROriginal, @NonNull LinearLayoutCompat mRTranslate,
      @NonNull ScrollView mRTranslateRv, @NonNull AppCompatTextView mRTranslateTv,
      @NonNull AppCompatImageView mRVoice, @NonNull AppCompatImageView mRVoiceEnd,
      @NonNull AppCompatImageView mRVoiceStop, @NonNull Chronometer mRVoiceTimeTv,
      @NonNull AppCompatTextView mRVoiceTimeTvaaa, @NonNull AppCompatTextView mRVoiceTv,
      @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.mROldRv = mROldRv;
    this.mROldTv = mROldTv;
    this.mROriginal = mROriginal;
    this.mRTranslate = mRTranslate;
    this.mRTranslateRv = mRTranslateRv;
    this.mRTranslateTv = mRTranslateTv;
    this.mRVoice = mRVoice;
    this.mRVoiceEnd = mRVoiceEnd;
    this.mRVoiceStop = mRVoiceStop;
    this.mRVoiceTimeTv = mRVoiceTimeTv;
    this.mRVoiceTimeTvaaa = mRVoiceTimeTvaaa;
    this.mRVoiceTv = mRVoiceTv;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller must place the returned
    // root in a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach path calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityMeetingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is always the layout root that bind
    // expects. The manual addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_meeting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each of the thirteen lookups, so after any break it names the first
    // ID in this sequence that is missing.
    missingId: {
      id = R.id.m_r_old_rv;
      ScrollView mROldRv = ViewBindings.findChildViewById(rootView, id);
      if (mROldRv == null) {
        break missingId;
      }

      id = R.id.m_r_old_tv;
      AppCompatTextView mROldTv = ViewBindings.findChildViewById(rootView, id);
      if (mROldTv == null) {
        break missingId;
      }

      id = R.id.m_r_original;
      LinearLayoutCompat mROriginal = ViewBindings.findChildViewById(rootView, id);
      if (mROriginal == null) {
        break missingId;
      }

      id = R.id.m_r_translate;
      LinearLayoutCompat mRTranslate = ViewBindings.findChildViewById(rootView, id);
      if (mRTranslate == null) {
        break missingId;
      }

      id = R.id.m_r_translate_rv;
      ScrollView mRTranslateRv = ViewBindings.findChildViewById(rootView, id);
      if (mRTranslateRv == null) {
        break missingId;
      }

      id = R.id.m_r_translate_tv;
      AppCompatTextView mRTranslateTv = ViewBindings.findChildViewById(rootView, id);
      if (mRTranslateTv == null) {
        break missingId;
      }

      id = R.id.m_r_voice;
      AppCompatImageView mRVoice = ViewBindings.findChildViewById(rootView, id);
      if (mRVoice == null) {
        break missingId;
      }

      id = R.id.m_r_voice_end;
      AppCompatImageView mRVoiceEnd = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceEnd == null) {
        break missingId;
      }

      id = R.id.m_r_voice_stop;
      AppCompatImageView mRVoiceStop = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceStop == null) {
        break missingId;
      }

      // The declared type here is Chronometer, so a view with this ID of another type would fail
      // the generic assignment with ClassCastException.
      id = R.id.m_r_voice_time_tv;
      Chronometer mRVoiceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceTimeTv == null) {
        break missingId;
      }

      id = R.id.m_r_voice_time_tvaaa;
      AppCompatTextView mRVoiceTimeTvaaa = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceTimeTvaaa == null) {
        break missingId;
      }

      id = R.id.m_r_voice_tv;
      AppCompatTextView mRVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (mRVoiceTv == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a LinearLayoutCompat.
      return new ActivityMeetingRecordBinding((LinearLayoutCompat) rootView, mROldRv, mROldTv,
          mROriginal, mRTranslate, mRTranslateRv, mRTranslateTv, mRVoice, mRVoiceEnd, mRVoiceStop,
          mRVoiceTimeTv, mRVoiceTimeTvaaa, mRVoiceTv, myTitleBar);
    }
    // Maps the failing numeric ID to its resource name for the message. NullPointerException is
    // thrown in place of returning null, so bind's @NonNull return holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
