/*
 * Binds the music-recommend layout: two ConstraintLayouts, an ImageView, a RecyclerView and a
 * TextView. recommendParent is the root view itself rather than a child. inflate creates the tree
 * and calls bind. bind looks up four children by id and throws a NullPointerException naming the
 * first missing one. Since recommendParent is taken straight from the root, it adds no lookup and
 * cannot cause that failure.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ItemMusicRecommendLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the same object is also stored in recommendParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView ivMoreDial;

  /**
   * Refers to the same view as rootView, so changes made through either field affect one object.
   */
  @NonNull
  public final ConstraintLayout recommendParent;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvMusicTypeName;

  /**
   * Private and reached only from bind; rootView and recommendParent arrive here as one and the
   * same view.
   */
  private ItemMusicRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull ImageView ivMoreDial,
      @NonNull ConstraintLayout recommendParent, @NonNull RecyclerView rvRecommend,
      @NonNull TextView tvMusicTypeName) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivMoreDial = ivMoreDial;
    this.recommendParent = recommendParent;
    this.rvRecommend = rvRecommend;
    this.tvMusicTypeName = tvMusicTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_music_recommend_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicRecommendLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so a break leaves id at the child that was not
      // found. cl_more is checked first, then iv_more_dial, rv_recommend and tv_music_type_name.
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_more_dial;
      ImageView ivMoreDial = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDial == null) {
        break missingId;
      }

      // No lookup is done for this field, because the view it names is rootView itself, so the
      // cast is its only requirement.
      ConstraintLayout recommendParent = (ConstraintLayout) rootView;

      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_music_type_name;
      TextView tvMusicTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTypeName == null) {
        break missingId;
      }

      // rootView is cast a second time here; both this and recommendParent point at the same
      // ConstraintLayout.
      return new ItemMusicRecommendLayoutBinding((ConstraintLayout) rootView, clMore, ivMoreDial,
          recommendParent, rvRecommend, tvMusicTypeName);
    }
    // Only reached after a break, so the message names one of the four looked-up children and
    // never recommendParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
