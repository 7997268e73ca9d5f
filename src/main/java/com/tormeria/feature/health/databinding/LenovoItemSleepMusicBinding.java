/*
 * Gives typed references to the views of one sleep music list item, built from
 * R.layout.lenovo_item_sleep_music. inflate builds the item and passes it to bind. bind resolves
 * seven required child ids in order and only then constructs the binding through the private
 * constructor. getRoot returns the ConstraintLayout that forms the item, and a missing child stops
 * bind with a NullPointerException naming that id.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LenovoItemSleepMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A RecyclerView inside the item; it shows nothing until a caller gives it an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView labelsView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final CardView vipCardView;

  /**
   * Private, reached only from bind after all seven lookups have succeeded; it stores references
   * and checks nothing.
   */
  private LenovoItemSleepMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlay,
      @NonNull RecyclerView labelsView, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvNum, @NonNull CardView vipCardView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.labelsView = labelsView;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.vipCardView = vipCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LenovoItemSleepMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Resolves the root's layout attributes against parent but never lets the inflater attach it;
   * attachment, when requested, is done by addView and needs a non-null parent.
   */
  @NonNull
  public static LenovoItemSleepMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lenovo_item_sleep_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LenovoItemSleepMusicBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Ids are checked from ivCover first to vip_cardView last; if several are absent, only the
    // first one in that order is reported.
    missingId: {
      id = R.id.ivCover;
      ImageFilterView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.labelsView;
      RecyclerView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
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

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vip_cardView;
      CardView vipCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipCardView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all seven lookups, so a root of another type
      // fails here with ClassCastException.
      return new LenovoItemSleepMusicBinding((ConstraintLayout) rootView, ivCover, ivPlay,
          labelsView, tvDuration, tvName, tvNum, vipCardView);
    }
    // getResourceName gives the full package:id/name form, so the exception message names the
    // absent id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
