/*
 * Wraps the item_album_content2 layout, a CardView root with two AppCompat image views and one
 * AppCompat text view, in typed fields. Both inflate methods build the view tree and pass it to
 * bind, which can also be called directly on an existing tree. bind returns an instance only when
 * all three child views are found, so the public fields are never null.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ItemAlbumContent2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivSelectStatus;

  @NonNull
  public final AppCompatTextView tvVideoDuration;

  private ItemAlbumContent2Binding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAlbum,
      @NonNull AppCompatImageView ivSelectStatus, @NonNull AppCompatTextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivSelectStatus = ivSelectStatus;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets this layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_album_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumContent2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view.
    // For example, with iv_select_status absent, the tv_video_duration lookup never runs and the
    // message names iv_select_status.
    missingId: {
      id = R.id.iv_album;
      AppCompatImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_select_status;
      AppCompatImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      AppCompatTextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // rootView must itself be a CardView; otherwise this cast throws ClassCastException.
      return new ItemAlbumContent2Binding((CardView) rootView, ivAlbum, ivSelectStatus,
          tvVideoDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
