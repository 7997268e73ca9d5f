/*
 * Gives typed access to the music-recommend-list item: a CardView, a text view for the hot label,
 * a SquareImageView and a title text view. They sit under a ConstraintLayout root that is also
 * exposed as llMain. inflate builds the tree and bind resolves the four children by id. The first
 * missing child raises a NullPointerException with its resource name. Otherwise bind creates the
 * binding with each field non-null.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.SquareImageView;
import com.tormeria.feature.device.R;

public final class ItemMusicRecommendListBinding implements ViewBinding {
  /**
   * The item's top-level ConstraintLayout, returned by getRoot and shared with llMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemListCv;

  @NonNull
  public final AppCompatTextView itemMusicHot;

  @NonNull
  public final SquareImageView ivImage;

  /**
   * Same view object as rootView, assigned by a cast in bind with no id lookup.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as llMain.
   */
  private ItemMusicRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView itemListCv, @NonNull AppCompatTextView itemMusicHot,
      @NonNull SquareImageView ivImage, @NonNull ConstraintLayout llMain,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.itemListCv = itemListCv;
    this.itemMusicHot = itemMusicHot;
    this.ivImage = ivImage;
    this.llMain = llMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, whatever parent is.
    View root = inflater.inflate(R.layout.item_music_recommend_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing null together with true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicRecommendListBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      // Lookup order is item_list_cv, item_music_hot, iv_image, tv_title. For example, with
      // item_music_hot missing, the message names it and iv_image is never searched.
      id = R.id.item_list_cv;
      CardView itemListCv = ViewBindings.findChildViewById(rootView, id);
      if (itemListCv == null) {
        break missingId;
      }

      id = R.id.item_music_hot;
      AppCompatTextView itemMusicHot = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicHot == null) {
        break missingId;
      }

      id = R.id.iv_image;
      SquareImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root itself, not a descendant, so nothing can be missing and the cast is the only
      // check.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a ConstraintLayout for both this cast and the
      // one for llMain.
      return new ItemMusicRecommendListBinding((ConstraintLayout) rootView, itemListCv, itemMusicHot,
          ivImage, llMain, tvTitle);
    }
    // id holds the child whose lookup returned null, resolved to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
