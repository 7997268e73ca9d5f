/*
 * Turns the activity_chat_guide layout into a typed holder for its views. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by id and either
 * returns a filled instance or throws, naming the first id it could not find. The holder keeps the
 * root, two text buttons, a card, a guideline, two tip labels and a video player, each set once in
 * the private constructor.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Only bind calls the private constructor, so a live instance never holds a null field.
 */
public final class ActivityChatGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip01;

  @NonNull
  public final VideoView videoView;

  private ActivityChatGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull CardView cardView, @NonNull Guideline guideline,
      @NonNull TextView tvTip, @NonNull AppCompatTextView tvTip01, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cardView = cardView;
    this.guideline = guideline;
    this.tvTip = tvTip;
    this.tvTip01 = tvTip01;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without attaching the view, which leaves attaching to the flag below.
    View root = inflater.inflate(R.layout.activity_chat_guide, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // one-argument overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. If btnLeft and btnRight exist but cardView does not, id still
    // holds R.id.cardView when the break fires, so guideline and the later ids are never searched.
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The Guideline draws nothing, yet it is still required, so taking it out of the layout
      // makes bind throw.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      AppCompatTextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. Any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityChatGuideBinding((ConstraintLayout) rootView, btnLeft, btnRight, cardView,
          guideline, tvTip, tvTip01, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
