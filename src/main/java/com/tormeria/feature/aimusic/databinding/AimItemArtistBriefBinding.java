/*
 * Binds the brief artist item layout, a LinearLayout root with an avatar frame, an avatar image,
 * an initial text and a name, to one object of final fields. inflate builds
 * R.layout.aim_item_artist_brief and passes the root to bind. bind resolves all four children by
 * ID and builds the object, or throws naming the first one it did not find.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimItemArtistBriefBinding implements ViewBinding {
  /**
   * The View handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarBox;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatarInitial;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is its only caller and has already rejected null for each view.
   */
  private AimItemArtistBriefBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarBox,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAvatarInitial, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarBox = avatarBox;
    this.ivAvatar = ivAvatar;
    this.tvAvatarInitial = tvAvatarInitial;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemArtistBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemArtistBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView below attaches it, and fails with
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.aim_item_artist_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and each result is cast to the declared field type, so a view of
   * the wrong class throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public static AimItemArtistBriefBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.avatarBox;
      FrameLayout avatarBox = ViewBindings.findChildViewById(rootView, id);
      if (avatarBox == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvatarInitial;
      TextView tvAvatarInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarInitial == null) {
        break missingId;
      }

      // Last check: with tvName and avatarBox both absent, the error names avatarBox, which is
      // checked first.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new AimItemArtistBriefBinding((LinearLayout) rootView, avatarBox, ivAvatar,
          tvAvatarInitial, tvName);
    }
    // Only reached through break; getResourceName renders the failed id as "package:id/entry" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
