/*
 * Binds the dialog_album_list layout, a LinearLayout root holding a RecyclerView and a TextView,
 * so callers reach both without id lookups. Either inflate overload ends in bind, which checks
 * both ids and throws with the first one that is missing.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class DialogAlbumListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSongList;

  @NonNull
  public final TextView tvFeaturedPlaylist;

  private DialogAlbumListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSongList, @NonNull TextView tvFeaturedPlaylist) {
    this.rootView = rootView;
    this.rvSongList = rvSongList;
    this.tvFeaturedPlaylist = tvFeaturedPlaylist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached, ready for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id name rv_song_list is also used by the album details layout. Each lookup is limited
      // to its own rootView, so the two layouts do not interfere.
      id = R.id.rv_song_list;
      RecyclerView rvSongList = ViewBindings.findChildViewById(rootView, id);
      if (rvSongList == null) {
        break missingId;
      }

      id = R.id.tv_featured_playlist;
      TextView tvFeaturedPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedPlaylist == null) {
        break missingId;
      }

      // Only two checks come before this. With rv_song_list present and tv_featured_playlist
      // absent, the throw reports tv_featured_playlist.
      return new DialogAlbumListBinding((LinearLayout) rootView, rvSongList, tvFeaturedPlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
