package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tormeria.feature.sport.R;

/**
 * Binding for item_album_list (a sport music album row: cover, name, song count, the playing mark and the use/cancel button), in the generated form.
 */
public final class ItemAlbumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeaturedPlaylist;

  @NonNull
  public final AppCompatTextView tvFeaturedPlayContent;

  @NonNull
  public final AppCompatTextView tvSongNum;

  @NonNull
  public final AppCompatImageView ivMusicPlay;

  @NonNull
  public final AppCompatTextView tvSate;

  private ItemAlbumListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFeaturedPlaylist, @NonNull AppCompatTextView tvFeaturedPlayContent, @NonNull AppCompatTextView tvSongNum, @NonNull AppCompatImageView ivMusicPlay, @NonNull AppCompatTextView tvSate) {
    this.rootView = rootView;
    this.ivFeaturedPlaylist = ivFeaturedPlaylist;
    this.tvFeaturedPlayContent = tvFeaturedPlayContent;
    this.tvSongNum = tvSongNum;
    this.ivMusicPlay = ivMusicPlay;
    this.tvSate = tvSate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_featured_playlist;
      AppCompatImageView ivFeaturedPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_featured_play_content;
      AppCompatTextView tvFeaturedPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedPlayContent == null) {
        break missingId;
      }

      id = R.id.tv_song_num;
      AppCompatTextView tvSongNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSongNum == null) {
        break missingId;
      }

      id = R.id.iv_music_play;
      AppCompatImageView ivMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlay == null) {
        break missingId;
      }

      id = R.id.tv_sate;
      AppCompatTextView tvSate = ViewBindings.findChildViewById(rootView, id);
      if (tvSate == null) {
        break missingId;
      }

      return new ItemAlbumListBinding((LinearLayout) rootView, ivFeaturedPlaylist, tvFeaturedPlayContent, tvSongNum, ivMusicPlay, tvSate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
