/*
 * Gives typed access to activity_edittext's two required children, an emotion text field and the
 * frame that hosts the emotion view, under a LinearLayout root. inflate builds the tree and hands
 * it to bind. bind fails with the name of whichever id it cannot find first.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivityEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmotion;

  @NonNull
  public final FrameLayout flEmotionviewMain;

  private ActivityEdittextBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmotion,
      @NonNull FrameLayout flEmotionviewMain) {
    this.rootView = rootView;
    this.etEmotion = etEmotion;
    this.flEmotionviewMain = flEmotionviewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens on the next lines when
    // requested.
    View root = inflater.inflate(R.layout.activity_edittext, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdittextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // et_emotion is checked before fl_emotionview_main. If both are absent, only et_emotion
    // appears in the message.
    missingId: {
      id = R.id.et_emotion;
      EditText etEmotion = ViewBindings.findChildViewById(rootView, id);
      if (etEmotion == null) {
        break missingId;
      }

      id = R.id.fl_emotionview_main;
      FrameLayout flEmotionviewMain = ViewBindings.findChildViewById(rootView, id);
      if (flEmotionviewMain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException instead
      // of returning.
      return new ActivityEdittextBinding((LinearLayout) rootView, etEmotion, flEmotionviewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
