/*
 * Gives typed references to the views of the item_a_m layout, whose root is a ConstraintLayout.
 * The inflate methods create that layout and pass it to bind. bind resolves seven child ids in a
 * fixed order and builds the binding only when all seven exist; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tormeria.module.sound.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.sound.R;

public final class ItemAMBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the received view to ConstraintLayout, so a root of any other
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemAMCv;

  @NonNull
  public final AppCompatImageView itemAMIv;

  @NonNull
  public final AppCompatTextView itemAMName;

  @NonNull
  public final AppCompatImageView itemAMPlayState;

  @NonNull
  public final AppCompatTextView itemAMSinger;

  /**
   * Its id is item_am_state, without the underscore between a and m that the other item ids use,
   * and the layout must use that exact spelling.
   */
  @NonNull
  public final LottieAnimationView itemAmState;

  /**
   * Found by child lookup, which never returns the root, so this is a different view from rootView
   * even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemMusicLayout;

  private ItemAMBinding(@NonNull ConstraintLayout rootView, @NonNull CardView itemAMCv,
      @NonNull AppCompatImageView itemAMIv, @NonNull AppCompatTextView itemAMName,
      @NonNull AppCompatImageView itemAMPlayState, @NonNull AppCompatTextView itemAMSinger,
      @NonNull LottieAnimationView itemAmState, @NonNull ConstraintLayout itemMusicLayout) {
    this.rootView = rootView;
    this.itemAMCv = itemAMCv;
    this.itemAMIv = itemAMIv;
    this.itemAMName = itemAMName;
    this.itemAMPlayState = itemAMPlayState;
    this.itemAMSinger = itemAMSinger;
    this.itemAmState = itemAmState;
    this.itemMusicLayout = itemMusicLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the call returns the layout root rather than parent.
    // Passing parent still gives the root its layout parameters.
    View root = inflater.inflate(R.layout.item_a_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, parent must be non-null. A missing view throws only after the root
    // has already been added.
    return bind(root);
  }

  @NonNull
  public static ItemAMBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break leaves id set to the id that failed and skips to the throw. Lookups run in field
    // order, so when several ids are missing, only the first one checked is reported.
    missingId: {
      id = R.id.item_a_m_cv;
      CardView itemAMCv = ViewBindings.findChildViewById(rootView, id);
      if (itemAMCv == null) {
        break missingId;
      }

      id = R.id.item_a_m_iv;
      AppCompatImageView itemAMIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAMIv == null) {
        break missingId;
      }

      id = R.id.item_a_m_name;
      AppCompatTextView itemAMName = ViewBindings.findChildViewById(rootView, id);
      if (itemAMName == null) {
        break missingId;
      }

      id = R.id.item_a_m_play_state;
      AppCompatImageView itemAMPlayState = ViewBindings.findChildViewById(rootView, id);
      if (itemAMPlayState == null) {
        break missingId;
      }

      id = R.id.item_a_m_singer;
      AppCompatTextView itemAMSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemAMSinger == null) {
        break missingId;
      }

      id = R.id.item_am_state;
      LottieAnimationView itemAmState = ViewBindings.findChildViewById(rootView, id);
      if (itemAmState == null) {
        break missingId;
      }

      id = R.id.item_music_layout;
      ConstraintLayout itemMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicLayout == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The cast here is where a
      // non-ConstraintLayout root fails.
      return new ItemAMBinding((ConstraintLayout) rootView, itemAMCv, itemAMIv, itemAMName,
          itemAMPlayState, itemAMSinger, itemAmState, itemMusicLayout);
    }
    // Converts the failing numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
