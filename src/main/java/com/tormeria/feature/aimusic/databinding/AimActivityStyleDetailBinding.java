/*
 * Binds the style-detail layout, a ConstraintLayout root plus eight named children, to an object
 * with one final field per view. inflate builds the tree from R.layout.aim_activity_style_detail
 * and hands it to bind. bind resolves each child by ID, then either builds the object or throws an
 * error naming the first ID it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimActivityStyleDetailBinding implements ViewBinding {
  /**
   * Same View that bind was handed, kept as ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so whatever the layout puts under btnPlayAll must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnPlayAll;

  @NonNull
  public final FrameLayout coverBox;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvSongs;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCoverInitial;

  @NonNull
  public final TextView tvStyleName;

  /**
   * Only bind calls this, so every field is set once to a view already known to be non-null.
   */
  private AimActivityStyleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPlayAll, @NonNull FrameLayout coverBox, @NonNull LinearLayout header,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvSongs, @NonNull TextView tvCount,
      @NonNull TextView tvCoverInitial, @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.btnPlayAll = btnPlayAll;
    this.coverBox = coverBox;
    this.header = header;
    this.ivBack = ivBack;
    this.rvSongs = rvSongs;
    this.tvCount = tvCount;
    this.tvCoverInitial = tvCoverInitial;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller places getRoot() in a hierarchy
   * later.
   */
  @NonNull
  public static AimActivityStyleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimActivityStyleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.aim_activity_style_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in field order; a null result breaks out of the block with id
   * naming that child.
   */
  @NonNull
  public static AimActivityStyleDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btnPlayAll;
      TextView btnPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAll == null) {
        break missingId;
      }

      id = R.id.coverBox;
      FrameLayout coverBox = ViewBindings.findChildViewById(rootView, id);
      if (coverBox == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvSongs;
      RecyclerView rvSongs = ViewBindings.findChildViewById(rootView, id);
      if (rvSongs == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCoverInitial;
      TextView tvCoverInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverInitial == null) {
        break missingId;
      }

      // Last check: if tvStyleName and btnPlayAll were both absent, the error would name
      // btnPlayAll because it is checked first.
      id = R.id.tvStyleName;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's top view is
      // another type.
      return new AimActivityStyleDetailBinding((ConstraintLayout) rootView, btnPlayAll, coverBox,
          header, ivBack, rvSongs, tvCount, tvCoverInitial, tvStyleName);
    }
    // id still holds the ID that failed; getResourceName renders it as "package:id/entry" for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
