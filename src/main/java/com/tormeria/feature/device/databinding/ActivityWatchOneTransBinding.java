/*
 * Binds the activity_watch_one_trans layout, whose ConstraintLayout root holds sixteen required
 * children. These include an AiEnergyExpendView, a LottieAnimationView, several text and image
 * views, nested layouts, and two views typed only as View. inflate creates the tree and hands its
 * root to bind, which searches for the ids one by one and builds the binding only when every
 * search succeeds. A null result ends the search and throws a NullPointerException carrying the
 * resource name of that id. After construction the fields are final and never null, and getRoot
 * returns the same root that was passed to bind.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.feature.device.R;

public final class ActivityWatchOneTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiEnergyExpendView aeeTs;

  @NonNull
  public final ConstraintLayout containerSpeakLayout;

  @NonNull
  public final LottieAnimationView inputSpeakAnim;

  @NonNull
  public final AppCompatImageView ivSoundSwap;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Declared as plain View, so any widget class under id line is accepted, and callers must cast
   * for widget-specific methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat recordAnimateLayout;

  @NonNull
  public final View recordBgView;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final LinearLayoutCompat speakLayout;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final ConstraintLayout translateLayout;

  @NonNull
  public final AppCompatTextView tvFirstLan;

  @NonNull
  public final AppCompatTextView tvRecordTiming;

  @NonNull
  public final AppCompatTextView tvSecondLan;

  @NonNull
  public final AppCompatTextView tvTsContent;

  /**
   * Private; the only caller is bind, after all sixteen lookups succeeded.
   */
  private ActivityWatchOneTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiEnergyExpendView aeeTs, @NonNull ConstraintLayout containerSpeakLayout,
      @NonNull LottieAnimationView inputSpeakAnim, @NonNull AppCompatImageView ivSoundSwap,
      @NonNull AppCompatImageView ivVoice, @NonNull View line,
      @NonNull LinearLayoutCompat recordAnimateLayout, @NonNull View recordBgView,
      @NonNull ConstraintLayout recordLayout, @NonNull LinearLayoutCompat speakLayout,
      @NonNull MyTitleBar titleBar, @NonNull ConstraintLayout translateLayout,
      @NonNull AppCompatTextView tvFirstLan, @NonNull AppCompatTextView tvRecordTiming,
      @NonNull AppCompatTextView tvSecondLan, @NonNull AppCompatTextView tvTsContent) {
    this.rootView = rootView;
    this.aeeTs = aeeTs;
    this.containerSpeakLayout = containerSpeakLayout;
    this.inputSpeakAnim = inputSpeakAnim;
    this.ivSoundSwap = ivSoundSwap;
    this.ivVoice = ivVoice;
    this.line = line;
    this.recordAnimateLayout = recordAnimateLayout;
    this.recordBgView = recordBgView;
    this.recordLayout = recordLayout;
    this.speakLayout = speakLayout;
    this.titleBar = titleBar;
    this.translateLayout = translateLayout;
    this.tvFirstLan = tvFirstLan;
    this.tvRecordTiming = tvRecordTiming;
    this.tvSecondLan = tvSecondLan;
    this.tvTsContent = tvTsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchOneTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchOneTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false for attach so the returned view is the layout root that bind expects, even when
    // parent is non-null.
    View root = inflater.inflate(R.layout.activity_watch_one_trans, parent, false);
    // With attachToParent true, a null parent throws here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchOneTransBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow a fixed order and set id first. For example, if iv_voice is missing, the
    // first four are found, id equals R.id.iv_voice at the break, and the remaining eleven ids are
    // not searched.
    missingId: {
      id = R.id.aee_ts;
      // findChildViewById is generic, so the cast to each declared type happens at this
      // assignment. A different widget class under the id throws ClassCastException rather than
      // returning null.
      AiEnergyExpendView aeeTs = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs == null) {
        break missingId;
      }

      id = R.id.container_speak_layout;
      ConstraintLayout containerSpeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerSpeakLayout == null) {
        break missingId;
      }

      id = R.id.input_speak_anim;
      LottieAnimationView inputSpeakAnim = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakAnim == null) {
        break missingId;
      }

      id = R.id.iv_sound_swap;
      AppCompatImageView ivSoundSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSwap == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as View, so this lookup only checks that the id exists, not the widget class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.record_animate_layout;
      LinearLayoutCompat recordAnimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimateLayout == null) {
        break missingId;
      }

      id = R.id.record_bg_view;
      View recordBgView = ViewBindings.findChildViewById(rootView, id);
      if (recordBgView == null) {
        break missingId;
      }

      id = R.id.record_layout;
      ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.speak_layout;
      LinearLayoutCompat speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.translate_layout;
      ConstraintLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_lan;
      AppCompatTextView tvFirstLan = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLan == null) {
        break missingId;
      }

      id = R.id.tv_record_timing;
      AppCompatTextView tvRecordTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTiming == null) {
        break missingId;
      }

      id = R.id.tv_second_lan;
      AppCompatTextView tvSecondLan = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLan == null) {
        break missingId;
      }

      id = R.id.tv_ts_content;
      AppCompatTextView tvTsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTsContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child was found.
      return new ActivityWatchOneTransBinding((ConstraintLayout) rootView, aeeTs,
          containerSpeakLayout, inputSpeakAnim, ivSoundSwap, ivVoice, line, recordAnimateLayout,
          recordBgView, recordLayout, speakLayout, titleBar, translateLayout, tvFirstLan,
          tvRecordTiming, tvSecondLan, tvTsContent);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
