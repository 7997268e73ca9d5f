/*
 * Binds the aim_item_home_reco_songs layout: a LinearLayout root that is also exposed as
 * llRecoExpanded, holding four FrameLayout slots recoSong0 to recoSong3. bind checks the four
 * slots in index order and throws on the first absent one; otherwise it wraps them with the root
 * in a new instance. The inflate overloads only inflate the layout and delegate to bind.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimItemHomeRecoSongsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecoExpanded;

  @NonNull
  public final FrameLayout recoSong0;

  @NonNull
  public final FrameLayout recoSong1;

  @NonNull
  public final FrameLayout recoSong2;

  @NonNull
  public final FrameLayout recoSong3;

  private AimItemHomeRecoSongsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecoExpanded, @NonNull FrameLayout recoSong0,
      @NonNull FrameLayout recoSong1, @NonNull FrameLayout recoSong2,
      @NonNull FrameLayout recoSong3) {
    this.rootView = rootView;
    this.llRecoExpanded = llRecoExpanded;
    this.recoSong0 = recoSong0;
    this.recoSong1 = recoSong1;
    this.recoSong2 = recoSong2;
    this.recoSong3 = recoSong3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemHomeRecoSongsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemHomeRecoSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aim_item_home_reco_songs, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemHomeRecoSongsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llRecoExpanded is the root itself, taken by cast rather than by id lookup, because
      // findChildViewById searches the root's children and would not match the root. Both fields
      // therefore refer to the same view, and the cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      LinearLayout llRecoExpanded = (LinearLayout) rootView;

      id = R.id.recoSong0;
      FrameLayout recoSong0 = ViewBindings.findChildViewById(rootView, id);
      if (recoSong0 == null) {
        break missingId;
      }

      id = R.id.recoSong1;
      FrameLayout recoSong1 = ViewBindings.findChildViewById(rootView, id);
      if (recoSong1 == null) {
        break missingId;
      }

      id = R.id.recoSong2;
      FrameLayout recoSong2 = ViewBindings.findChildViewById(rootView, id);
      if (recoSong2 == null) {
        break missingId;
      }

      id = R.id.recoSong3;
      FrameLayout recoSong3 = ViewBindings.findChildViewById(rootView, id);
      if (recoSong3 == null) {
        break missingId;
      }

      return new AimItemHomeRecoSongsBinding((LinearLayout) rootView, llRecoExpanded, recoSong0,
          recoSong1, recoSong2, recoSong3);
    }
    // For a layout lacking recoSong2, id holds recoSong2's id here and the message names it;
    // recoSong3 is never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
