/*
 * Binds the dialog_album_details layout, a LinearLayout root, to six child views: an
 * AppCompatImageView, an ImageFilterView, a RecyclerView and three TextViews. Instances come only
 * from inflate or bind. bind resolves each id in declaration order and throws a
 * NullPointerException with the first one it cannot find, so a returned binding has every field
 * set.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class DialogAlbumDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * ImageFilterView comes from the ConstraintLayout library, so that dependency must stay
   * available for this layout and class.
   */
  @NonNull
  public final ImageFilterView ivAlbumCover;

  @NonNull
  public final RecyclerView rvSongList;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvOnlineSongs;

  /**
   * Bound from R.id.tv_sate. If that id is renamed in the layout, the reference in bind no longer
   * compiles.
   */
  @NonNull
  public final TextView tvSate;

  private DialogAlbumDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull ImageFilterView ivAlbumCover,
      @NonNull RecyclerView rvSongList, @NonNull TextView tvAlbumName,
      @NonNull TextView tvOnlineSongs, @NonNull TextView tvSate) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivAlbumCover = ivAlbumCover;
    this.rvSongList = rvSongList;
    this.tvAlbumName = tvAlbumName;
    this.tvOnlineSongs = tvOnlineSongs;
    this.tvSate = tvSate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only to build LayoutParams for the root. Whether to
    // attach is decided separately below.
    View root = inflater.inflate(R.layout.dialog_album_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup. For example, with img_back and
    // iv_album_cover present but rv_song_list absent, id equals R.id.rv_song_list at the throw and
    // the later three lookups are skipped.
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      ImageFilterView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.rv_song_list;
      RecyclerView rvSongList = ViewBindings.findChildViewById(rootView, id);
      if (rvSongList == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_online_songs;
      TextView tvOnlineSongs = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineSongs == null) {
        break missingId;
      }

      id = R.id.tv_sate;
      TextView tvSate = ViewBindings.findChildViewById(rootView, id);
      if (tvSate == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout or a subclass of it.
      return new DialogAlbumDetailsBinding((LinearLayout) rootView, imgBack, ivAlbumCover,
          rvSongList, tvAlbumName, tvOnlineSongs, tvSate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
