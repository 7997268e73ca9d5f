/*
 * Binds a LinearLayout block with a title and a container for recent songs, keeping both children
 * and the root as final fields. inflate builds R.layout.aim_block_home_recent and passes it to
 * bind. The root doubles as cardRecent, so bind searches by ID only for the two inner views.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimBlockHomeRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView: bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout cardRecent;

  @NonNull
  public final LinearLayout llRecentSongs;

  @NonNull
  public final TextView tvRecentTitle;

  private AimBlockHomeRecentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardRecent, @NonNull LinearLayout llRecentSongs,
      @NonNull TextView tvRecentTitle) {
    this.rootView = rootView;
    this.cardRecent = cardRecent;
    this.llRecentSongs = llRecentSongs;
    this.tvRecentTitle = tvRecentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimBlockHomeRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimBlockHomeRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always sees a free-standing root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.aim_block_home_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimBlockHomeRecentBinding bind(@NonNull View rootView) {
    // The root is the card itself, so it needs no lookup and can never be reported missing; the
    // cast throws ClassCastException if the layout's top view is not a LinearLayout.
    LinearLayout cardRecent = (LinearLayout) rootView;

    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.llRecentSongs;
      LinearLayout llRecentSongs = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSongs == null) {
        break missingId;
      }

      // Checked after llRecentSongs, so if both are absent the error names llRecentSongs.
      id = R.id.tvRecentTitle;
      TextView tvRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentTitle == null) {
        break missingId;
      }

      return new AimBlockHomeRecentBinding((LinearLayout) rootView, cardRecent, llRecentSongs,
          tvRecentTitle);
    }
    // Reached only by break; the message carries the resource name of the last ID tried, the one
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
