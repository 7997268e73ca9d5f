/*
 * Binds a LinearLayout chip holding an arrow icon and a line of text, keeping both children and
 * the root as final fields. Either inflate overload builds R.layout.aim_block_home_reco_chip and
 * passes it to bind. The root view is also the chipReco field, so bind resolves only the two inner
 * views by ID.
 */
package com.tormeria.feature.aimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.aimusic.R;

public final class AimBlockHomeRecoChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout chipReco;

  @NonNull
  public final ImageView ivRecoArrow;

  @NonNull
  public final TextView tvRecoCopy;

  private AimBlockHomeRecoChipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chipReco, @NonNull ImageView ivRecoArrow,
      @NonNull TextView tvRecoCopy) {
    this.rootView = rootView;
    this.chipReco = chipReco;
    this.ivRecoArrow = ivRecoArrow;
    this.tvRecoCopy = tvRecoCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimBlockHomeRecoChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimBlockHomeRecoChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.aim_block_home_reco_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimBlockHomeRecoChipBinding bind(@NonNull View rootView) {
    // The root is the chip, so it is cast rather than looked up and lies outside the missing-view
    // check; a non-LinearLayout root throws ClassCastException.
    LinearLayout chipReco = (LinearLayout) rootView;

    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.ivRecoArrow;
      ImageView ivRecoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRecoArrow == null) {
        break missingId;
      }

      // Second and final lookup: with both children absent, the error names ivRecoArrow, the first
      // checked.
      id = R.id.tvRecoCopy;
      TextView tvRecoCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoCopy == null) {
        break missingId;
      }

      return new AimBlockHomeRecoChipBinding((LinearLayout) rootView, chipReco, ivRecoArrow,
          tvRecoCopy);
    }
    // id holds the ID whose lookup failed; getResourceName turns it into "package:id/entry" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
