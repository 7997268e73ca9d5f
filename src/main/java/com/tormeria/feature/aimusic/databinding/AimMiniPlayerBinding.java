/*
 * Binds the views of the mini player layout, whose root is a FrameLayout, to typed references.
 * inflate builds the tree from R.layout.aim_mini_player, and bind searches it for five children by
 * id. bind throws a NullPointerException naming the first child it cannot find. The miniRoot field
 * is not searched for: bind fills it with the root itself, so miniRoot and getRoot return the same
 * object.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimMiniPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. It holds the same object as miniRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout miniBall;

  @NonNull
  public final ImageView miniClose;

  @NonNull
  public final ImageView miniCover;

  @NonNull
  public final LinearLayout miniPill;

  @NonNull
  public final FrameLayout miniRoot;

  @NonNull
  public final ImageView miniState;

  private AimMiniPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout miniBall,
      @NonNull ImageView miniClose, @NonNull ImageView miniCover, @NonNull LinearLayout miniPill,
      @NonNull FrameLayout miniRoot, @NonNull ImageView miniState) {
    this.rootView = rootView;
    this.miniBall = miniBall;
    this.miniClose = miniClose;
    this.miniCover = miniCover;
    this.miniPill = miniPill;
    this.miniRoot = miniRoot;
    this.miniState = miniState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate here; the addView below does it, and bind still receives
    // the player root.
    View root = inflater.inflate(R.layout.aim_mini_player, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimMiniPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The checks run in a fixed order and record their id first, so the thrown message names the
    // earliest missing view. For example, if miniClose is absent, id is R.id.miniClose.
    missingId: {
      id = R.id.miniBall;
      FrameLayout miniBall = ViewBindings.findChildViewById(rootView, id);
      if (miniBall == null) {
        break missingId;
      }

      id = R.id.miniClose;
      ImageView miniClose = ViewBindings.findChildViewById(rootView, id);
      if (miniClose == null) {
        break missingId;
      }

      id = R.id.miniCover;
      ImageView miniCover = ViewBindings.findChildViewById(rootView, id);
      if (miniCover == null) {
        break missingId;
      }

      id = R.id.miniPill;
      LinearLayout miniPill = ViewBindings.findChildViewById(rootView, id);
      if (miniPill == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it cannot be reported missing. id still holds
      // R.id.miniPill at this point, but no break can occur until the miniState check writes a new
      // id.
      FrameLayout miniRoot = (FrameLayout) rootView;

      id = R.id.miniState;
      ImageView miniState = ViewBindings.findChildViewById(rootView, id);
      if (miniState == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as miniRoot.
      return new AimMiniPlayerBinding((FrameLayout) rootView, miniBall, miniClose, miniCover,
          miniPill, miniRoot, miniState);
    }
    // Turns the id from the failed check into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
