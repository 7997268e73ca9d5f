/*
 * Wraps the player screen's layout in one object whose final fields hold fifteen named child views
 * plus the ConstraintLayout root. Both inflate overloads build the tree from
 * R.layout.aim_activity_player and pass it to bind. bind looks up every child by ID before it
 * calls the private constructor, so a returned instance has no null fields. getRoot hands back the
 * same root that bind was given, so fields and root always belong to one tree.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimActivityPlayerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMode;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final LinearLayout controlRow;

  @NonNull
  public final FrameLayout coverBox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvLrc;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoLyrics;

  /**
   * Private, so bind is the only way to make an instance, and bind has already rejected every null
   * view before it gets here.
   */
  private AimActivityPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMode,
      @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrev,
      @NonNull LinearLayout controlRow, @NonNull FrameLayout coverBox, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull RecyclerView rvLrc, @NonNull SeekBar seekBar,
      @NonNull TextView tvArtist, @NonNull TextView tvCurrent, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView tvNoLyrics) {
    this.rootView = rootView;
    this.btnMode = btnMode;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.controlRow = controlRow;
    this.coverBox = coverBox;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.rvLrc = rvLrc;
    this.seekBar = seekBar;
    this.tvArtist = tvArtist;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvNoLyrics = tvNoLyrics;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-layout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching, so the root gets no
   * parent layout params and nothing adds it to a hierarchy.
   */
  @NonNull
  public static AimActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is always false here and done below instead, so bind sees an unattached root
    // whichever flag was given.
    View root = inflater.inflate(R.layout.aim_activity_player, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order and stops at the first absent one; once all are found, the
   * root is cast to ConstraintLayout, which throws ClassCastException if the layout's top view is
   * another type.
   */
  @NonNull
  public static AimActivityPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btnMode;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment and
      // fails with ClassCastException if the view with this ID is not an ImageView.
      ImageView btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.controlRow;
      LinearLayout controlRow = ViewBindings.findChildViewById(rootView, id);
      if (controlRow == null) {
        break missingId;
      }

      id = R.id.coverBox;
      FrameLayout coverBox = ViewBindings.findChildViewById(rootView, id);
      if (coverBox == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rvLrc;
      RecyclerView rvLrc = ViewBindings.findChildViewById(rootView, id);
      if (rvLrc == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last in the chain, so if tvNoLyrics and an earlier view such as btnMode are both absent,
      // the error names btnMode, not tvNoLyrics.
      id = R.id.tvNoLyrics;
      TextView tvNoLyrics = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLyrics == null) {
        break missingId;
      }

      return new AimActivityPlayerBinding((ConstraintLayout) rootView, btnMode, btnNext,
          btnPlayPause, btnPrev, controlRow, coverBox, ivBack, ivCover, rvLrc, seekBar, tvArtist,
          tvCurrent, tvDuration, tvName, tvNoLyrics);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null;
    // getResourceName turns that int into a "package:id/entry" name so the message names the view,
    // not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
