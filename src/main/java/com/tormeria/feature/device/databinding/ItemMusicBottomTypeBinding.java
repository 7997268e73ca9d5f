/*
 * Holds typed references into the music-bottom-type item layout: a ConstraintLayout, an ImageView,
 * a RecyclerView and a text view under a ConstraintLayout root. inflate creates the view tree and
 * delegates to bind. bind checks the four children one after another and throws a
 * NullPointerException naming the first missing id. Otherwise it builds the binding, whose fields
 * are then all non-null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemMusicBottomTypeBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView ivMoreMusic;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final AppCompatTextView tvMusicTypeName;

  /**
   * Private, reached only from bind once every child lookup has returned a view.
   */
  private ItemMusicBottomTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull ImageView ivMoreMusic,
      @NonNull RecyclerView rvMusicList, @NonNull AppCompatTextView tvMusicTypeName) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivMoreMusic = ivMoreMusic;
    this.rvMusicList = rvMusicList;
    this.tvMusicTypeName = tvMusicTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBottomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for adding getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBottomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout root; parent, if any, only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_music_bottom_type, parent, false);
    if (attachToParent) {
      // Needs a non-null parent in this branch; calling with a null parent and true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBottomTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // Children are checked in this order, so if cl_more and rv_music_list are both absent, the
      // exception reports cl_more.
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_more_music;
      ImageView ivMoreMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreMusic == null) {
        break missingId;
      }

      id = R.id.rv_music_list;
      RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.tv_music_type_name;
      AppCompatTextView tvMusicTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTypeName == null) {
        break missingId;
      }

      // Every lookup above succeeded; the cast assumes the inflated root is a ConstraintLayout.
      return new ItemMusicBottomTypeBinding((ConstraintLayout) rootView, clMore, ivMoreMusic,
          rvMusicList, tvMusicTypeName);
    }
    // Only reached by break, with id left at the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
