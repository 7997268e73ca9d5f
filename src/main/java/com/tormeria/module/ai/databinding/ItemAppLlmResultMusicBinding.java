/*
 * Binds the item_app_llm_result_music layout: a ConstraintLayout root, held both privately and as
 * clResultMusic, with two image views and two text views for the music name and singer. inflate
 * inflates the layout and hands the root to bind, which fetches the four children by ID in order.
 * Either all four are found and a binding is built, or a NullPointerException names the first one
 * missing.
 */
package com.tormeria.module.ai.databinding;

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

import com.tormeria.module.ai.R;

public final class ItemAppLlmResultMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view, not a separate child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clResultMusic;

  @NonNull
  public final AppCompatImageView ivNotSelect;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvMusicName;

  @NonNull
  public final AppCompatTextView tvMusicSinger;

  private ItemAppLlmResultMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultMusic, @NonNull AppCompatImageView ivNotSelect,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView tvMusicName,
      @NonNull AppCompatTextView tvMusicSinger) {
    this.rootView = rootView;
    this.clResultMusic = clResultMusic;
    this.ivNotSelect = ivNotSelect;
    this.ivPlay = ivPlay;
    this.tvMusicName = tvMusicName;
    this.tvMusicSinger = tvMusicSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLlmResultMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppLlmResultMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_llm_result_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLlmResultMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned by cast because findChildViewById searches only the root's children and never
      // matches the root itself.
      ConstraintLayout clResultMusic = (ConstraintLayout) rootView;

      // Example: if iv_play and tv_music_singer are both absent, iv_not_select passes, then
      // iv_play fails and id stays at iv_play, so only iv_play is named.
      id = R.id.iv_not_select;
      AppCompatImageView ivNotSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSelect == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      AppCompatTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_singer;
      AppCompatTextView tvMusicSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSinger == null) {
        break missingId;
      }

      return new ItemAppLlmResultMusicBinding((ConstraintLayout) rootView, clResultMusic,
          ivNotSelect, ivPlay, tvMusicName, tvMusicSinger);
    }
    // Turns the stored numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
