/*
 * Gives typed access to the tv_asr and tv_trans text views of the item_ai_subtitles_window layout.
 * It looks up the same two IDs as ItemAiSubtitlesBinding but inflates a different layout, so each
 * binding must be paired with the root of its own layout.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.ai.R;

public final class ItemAiSubtitlesWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAsr;

  @NonNull
  public final AppCompatTextView tvTrans;

  private ItemAiSubtitlesWindowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAsr, @NonNull AppCompatTextView tvTrans) {
    this.rootView = rootView;
    this.tvAsr = tvAsr;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSubtitlesWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSubtitlesWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_ai_subtitles_window rather than item_ai_subtitles; the parent, when given,
    // shapes layout parameters, and the root is added to it only on request.
    View root = inflater.inflate(R.layout.item_ai_subtitles_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSubtitlesWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so a root that itself carries one of these
      // IDs would not satisfy the lookup.
      id = R.id.tv_asr;
      AppCompatTextView tvAsr = ViewBindings.findChildViewById(rootView, id);
      if (tvAsr == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat and throws ClassCastException if it is
      // not.
      return new ItemAiSubtitlesWindowBinding((LinearLayoutCompat) rootView, tvAsr, tvTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
