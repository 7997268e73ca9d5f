/*
 * Binds the views of one style row layout to typed references. Inflation of
 * R.layout.aim_item_style leads into bind, which searches the root for six required children by
 * id. bind throws a NullPointerException naming the first child it cannot find. A successful bind
 * fills the final fields through the private constructor, so callers can use every field without
 * null checks.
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

public final class AimItemStyleBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, which is the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout coverBox;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCoverInitial;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSongCount;

  @NonNull
  public final TextView tvStyleName;

  private AimItemStyleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout coverBox,
      @NonNull ImageView ivCover, @NonNull TextView tvCoverInitial, @NonNull TextView tvHint,
      @NonNull TextView tvSongCount, @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.coverBox = coverBox;
    this.ivCover = ivCover;
    this.tvCoverInitial = tvCoverInitial;
    this.tvHint = tvHint;
    this.tvSongCount = tvSongCount;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false defers attaching to the addView below. A non-null parent still lends its
    // layout params type to the root.
    View root = inflater.inflate(R.layout.aim_item_style, parent, false);
    // Attaching with a null parent is not possible here, because addView would be called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each check writes id before its search, so the value present at a break is the id of the
    // view just found missing. For example, if tvHint is absent, the checks for coverBox, ivCover
    // and tvCoverInitial have passed and id is R.id.tvHint.
    missingId: {
      id = R.id.coverBox;
      FrameLayout coverBox = ViewBindings.findChildViewById(rootView, id);
      if (coverBox == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCoverInitial;
      TextView tvCoverInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverInitial == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSongCount;
      TextView tvSongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCount == null) {
        break missingId;
      }

      id = R.id.tvStyleName;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Runs only once all six views are found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new AimItemStyleBinding((LinearLayout) rootView, coverBox, ivCover, tvCoverInitial,
          tvHint, tvSongCount, tvStyleName);
    }
    // Converts the id kept from the failed step into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
