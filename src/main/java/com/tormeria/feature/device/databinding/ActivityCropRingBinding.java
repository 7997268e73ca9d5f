/*
 * Binds the crop-ring screen layout to typed fields, so callers reach its views without repeated
 * lookups. inflate builds the view tree from that layout and passes its root to bind. bind looks
 * up nine required children by id in a fixed order and calls the private constructor only when all
 * of them are found. bind can also be called on a tree inflated elsewhere; in either case it
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.dial.ring.view.RingMarkerView;
import com.tormeria.feature.device.dial.ring.view.WaveformView;

public final class ActivityCropRingBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and returned by getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final AppCompatTextView endContent;

  @NonNull
  public final RingMarkerView endMarker;

  @NonNull
  public final AppCompatImageView playStateIv;

  @NonNull
  public final AppCompatTextView startContent;

  @NonNull
  public final RingMarkerView startMarker;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final WaveformView waveFormView;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, so no public
   * field of a built instance is null.
   */
  private ActivityCropRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView descTv,
      @NonNull AppCompatTextView endContent, @NonNull RingMarkerView endMarker,
      @NonNull AppCompatImageView playStateIv, @NonNull AppCompatTextView startContent,
      @NonNull RingMarkerView startMarker, @NonNull MyTitleBar titleBar,
      @NonNull WaveformView waveFormView) {
    this.rootView = rootView;
    this.content = content;
    this.descTv = descTv;
    this.endContent = endContent;
    this.endMarker = endMarker;
    this.playStateIv = playStateIv;
    this.startContent = startContent;
    this.startMarker = startMarker;
    this.titleBar = titleBar;
    this.waveFormView = waveFormView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it can shape the root's layout
    // parameters while adding the view is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_crop_ring, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropRingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, only the first of them
      // is named in the error.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.descTv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.endContent;
      AppCompatTextView endContent = ViewBindings.findChildViewById(rootView, id);
      if (endContent == null) {
        break missingId;
      }

      id = R.id.endMarker;
      RingMarkerView endMarker = ViewBindings.findChildViewById(rootView, id);
      if (endMarker == null) {
        break missingId;
      }

      id = R.id.play_state_iv;
      AppCompatImageView playStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playStateIv == null) {
        break missingId;
      }

      id = R.id.startContent;
      AppCompatTextView startContent = ViewBindings.findChildViewById(rootView, id);
      if (startContent == null) {
        break missingId;
      }

      id = R.id.startMarker;
      RingMarkerView startMarker = ViewBindings.findChildViewById(rootView, id);
      if (startMarker == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.waveFormView;
      WaveformView waveFormView = ViewBindings.findChildViewById(rootView, id);
      if (waveFormView == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCropRingBinding((ConstraintLayout) rootView, content, descTv, endContent,
          endMarker, playStateIv, startContent, startMarker, titleBar, waveFormView);
    }
    // id still holds the value set just before the failed lookup; for example, if content and
    // descTv are found but endContent is not, the message ends with the resource name of
    // R.id.endContent in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
