/*
 * Binds the item_ai_subtitles layout to its two text views, tv_asr and tv_trans, under a
 * LinearLayoutCompat root. inflate builds the view tree and defers to bind, which returns a
 * binding only when both views exist and throws otherwise.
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

public final class ItemAiSubtitlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAsr;

  @NonNull
  public final AppCompatTextView tvTrans;

  private ItemAiSubtitlesBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemAiSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; whether the root is attached depends on
    // attachToParent.
    View root = inflater.inflate(R.layout.item_ai_subtitles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSubtitlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_asr is looked up first, so if both views are missing the message names tv_asr; id holds
      // the last ID tried when the block is left.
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

      return new ItemAiSubtitlesBinding((LinearLayoutCompat) rootView, tvAsr, tvTrans);
    }
    // Resolves the failing numeric ID to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
