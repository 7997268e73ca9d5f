/*
 * Binds the music-bottom item layout to typed fields: a divider view, three text views, two image
 * views and a CardView under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind looks up the seven children in a fixed order, and the first one it cannot find ends
 * the lookup with a NullPointerException carrying that resource's name. Only when all seven are
 * present does bind construct the object, so no field of a live instance is null.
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

public final class ItemMusicBottomBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemLine;

  @NonNull
  public final AppCompatTextView itemLmHot;

  @NonNull
  public final AppCompatTextView itemLmName;

  @NonNull
  public final AppCompatTextView itemLmSinger;

  @NonNull
  public final AppCompatImageView itemLmState;

  @NonNull
  public final AppCompatImageView itemMusicBottomIv;

  @NonNull
  public final androidx.cardview.widget.CardView localMusicCv;

  /**
   * Only bind calls this, after each argument has passed its null check, which is why all fields
   * can be final and annotated non-null.
   */
  private ItemMusicBottomBinding(@NonNull ConstraintLayout rootView, @NonNull View itemLine,
      @NonNull AppCompatTextView itemLmHot, @NonNull AppCompatTextView itemLmName,
      @NonNull AppCompatTextView itemLmSinger, @NonNull AppCompatImageView itemLmState,
      @NonNull AppCompatImageView itemMusicBottomIv,
      @NonNull androidx.cardview.widget.CardView localMusicCv) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.itemLmHot = itemLmHot;
    this.itemLmName = itemLmName;
    this.itemLmSinger = itemLmSinger;
    this.itemLmState = itemLmState;
    this.itemMusicBottomIv = itemMusicBottomIv;
    this.localMusicCv = localMusicCv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false; the caller must place the
    // returned root somewhere before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root itself. This keeps bind's
    // cast to ConstraintLayout valid even when a parent is given.
    View root = inflater.inflate(R.layout.item_music_bottom, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a null parent with attachToParent true throws here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it still holds the id that failed.
      // With item_line present and item_lm_hot absent, the message names item_lm_hot and no later
      // child is checked.
      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_lm_hot;
      AppCompatTextView itemLmHot = ViewBindings.findChildViewById(rootView, id);
      if (itemLmHot == null) {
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

      id = R.id.item_music_bottom_iv;
      AppCompatImageView itemMusicBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicBottomIv == null) {
        break missingId;
      }

      id = R.id.local_music_cv;
      // Last of the seven lookups; reaching the return below means every required child was found.
      androidx.cardview.widget.CardView localMusicCv = ViewBindings.findChildViewById(rootView, id);
      if (localMusicCv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ItemMusicBottomBinding((ConstraintLayout) rootView, itemLine, itemLmHot,
          itemLmName, itemLmSinger, itemLmState, itemMusicBottomIv, localMusicCv);
    }
    // Turns the numeric id into its package:type/entry name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
