/*
 * Exposes the item_album_content layout, a CardView root with two AppCompat image views, a Lottie
 * animation view and an AppCompat text view, as typed fields. It has the same fields as
 * ItemAlbumContent2Binding plus ivUpgradeAnim. inflate passes the new tree to bind, and bind
 * resolves all four children by id. It either returns a fully populated instance or throws, so a
 * caller never gets a half-filled binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.glasses.R;

public final class ItemAlbumContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivSelectStatus;

  @NonNull
  public final LottieAnimationView ivUpgradeAnim;

  @NonNull
  public final AppCompatTextView tvVideoDuration;

  private ItemAlbumContentBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAlbum,
      @NonNull AppCompatImageView ivSelectStatus, @NonNull LottieAnimationView ivUpgradeAnim,
      @NonNull AppCompatTextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivSelectStatus = ivSelectStatus;
    this.ivUpgradeAnim = ivUpgradeAnim;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached root with
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, which bind needs;
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_album_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumContentBinding bind(@NonNull View rootView) {
    // Set before every lookup and read after the labeled block, where it names the view that was
    // not found.
    int id;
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

      id = R.id.iv_upgrade_anim;
      LottieAnimationView ivUpgradeAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeAnim == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      AppCompatTextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new ItemAlbumContentBinding((CardView) rootView, ivAlbum, ivSelectStatus, ivUpgradeAnim,
          tvVideoDuration);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if only tv_video_duration is missing, the first three lookups succeed and the message names
    // tv_video_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
