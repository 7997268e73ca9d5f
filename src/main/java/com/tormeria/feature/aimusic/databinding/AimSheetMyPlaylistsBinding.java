/*
 * Binds the aim_sheet_my_playlists layout, whose LinearLayout root holds one RecyclerView looked
 * up by R.id.rvPlaylists. The inflate methods produce the root and hand it to bind. bind throws
 * NullPointerException naming that id if the view is absent, and otherwise stores both views.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimSheetMyPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlaylists;

  private AimSheetMyPlaylistsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPlaylists) {
    this.rootView = rootView;
    this.rvPlaylists = rvPlaylists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimSheetMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimSheetMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the layout root itself; attaching, when asked for, is then
    // done by hand with addView.
    View root = inflater.inflate(R.layout.aim_sheet_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimSheetMyPlaylistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.rvPlaylists;
      RecyclerView rvPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylists == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds; a root that is not a LinearLayout then fails
      // with ClassCastException.
      return new AimSheetMyPlaylistsBinding((LinearLayout) rootView, rvPlaylists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
