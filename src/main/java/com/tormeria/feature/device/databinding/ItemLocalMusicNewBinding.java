/*
 * Binds the item_local_music_new layout to seven typed child views: name, singer and hot texts,
 * state, hot and cover images, and a card view. inflate builds the tree from the layout and passes
 * its root to bind. bind looks up each child under that root in a fixed order and calls the
 * private constructor only after all are found. The binding therefore never exists with a missing
 * field, and the first absent ID stops the process with an exception naming it.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * Item local music new binding.
 */
public final class ItemLocalMusicNewBinding implements ViewBinding {
  /**
   * Top element of the inflated layout; bind finds every public field below inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemLmHot;

  @NonNull
  public final AppCompatImageView itemLmHotIv;

  @NonNull
  public final AppCompatTextView itemLmName;

  @NonNull
  public final AppCompatTextView itemLmSinger;

  @NonNull
  public final AppCompatImageView itemLmState;

  @NonNull
  public final AppCompatImageView itemLocalMusicIv;

  @NonNull
  public final CardView localMusicCv;

  private ItemLocalMusicNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView itemLmHot, @NonNull AppCompatImageView itemLmHotIv,
      @NonNull AppCompatTextView itemLmName, @NonNull AppCompatTextView itemLmSinger,
      @NonNull AppCompatImageView itemLmState, @NonNull AppCompatImageView itemLocalMusicIv,
      @NonNull CardView localMusicCv) {
    this.rootView = rootView;
    this.itemLmHot = itemLmHot;
    this.itemLmHotIv = itemLmHotIv;
    this.itemLmName = itemLmName;
    this.itemLmSinger = itemLmSinger;
    this.itemLmState = itemLmState;
    this.itemLocalMusicIv = itemLocalMusicIv;
    this.localMusicCv = localMusicCv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMusicNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMusicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the item root rather than parent, which bind
    // needs. The add afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_local_music_new, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMusicNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checks run in the order hot, hot image, name, singer, state, cover image, card. For
      // example, a layout lacking both item_lm_state and local_music_cv reports item_lm_state, the
      // earlier one.
      id = R.id.item_lm_hot;
      AppCompatTextView itemLmHot = ViewBindings.findChildViewById(rootView, id);
      if (itemLmHot == null) {
        break missingId;
      }

      id = R.id.item_lm_hot_iv;
      AppCompatImageView itemLmHotIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLmHotIv == null) {
        break missingId;
      }

      id = R.id.item_lm_name;
      AppCompatTextView itemLmName = ViewBindings.findChildViewById(rootView, id);
      if (itemLmName == null) {
        break missingId;
      }

      id = R.id.item_lm_singer;
      AppCompatTextView itemLmSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemLmSinger == null) {
        break missingId;
      }

      id = R.id.item_lm_state;
      AppCompatImageView itemLmState = ViewBindings.findChildViewById(rootView, id);
      if (itemLmState == null) {
        break missingId;
      }

      id = R.id.item_local_music_iv;
      AppCompatImageView itemLocalMusicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalMusicIv == null) {
        break missingId;
      }

      id = R.id.local_music_cv;
      CardView localMusicCv = ViewBindings.findChildViewById(rootView, id);
      if (localMusicCv == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; the seven children are passed in the
      // constructor's parameter order.
      return new ItemLocalMusicNewBinding((ConstraintLayout) rootView, itemLmHot, itemLmHotIv,
          itemLmName, itemLmSinger, itemLmState, itemLocalMusicIv, localMusicCv);
    }
    // getResourceName maps the failing numeric ID held in id back to its package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
