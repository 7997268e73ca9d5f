/*
 * Gives typed access to the views of the item_horizontal_last layout: a CardView root containing
 * eight text views, two image views, two ConstraintLayouts and a LinearLayoutCompat. inflate
 * builds the tree and hands the root to bind, which looks up thirteen children by id in a fixed
 * order. Only if all of them are present does bind create the binding; the root itself fills
 * itemLastHorizontalLayout. A missing view ends in an exception that names the first id not found.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemHorizontalLastBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to CardView. It is also stored as
   * itemLastHorizontalLayout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView itemHorizontalLastDesTv;

  @NonNull
  public final AppCompatTextView itemHorizontalLastDesTv2;

  @NonNull
  public final AppCompatImageView itemHorizontalLastIv;

  @NonNull
  public final AppCompatImageView itemHorizontalLastIv2;

  @NonNull
  public final ConstraintLayout itemHorizontalLastLayout;

  @NonNull
  public final ConstraintLayout itemHorizontalLastLayout2;

  @NonNull
  public final AppCompatTextView itemHorizontalLastLine;

  @NonNull
  public final AppCompatTextView itemHorizontalLastMore;

  @NonNull
  public final AppCompatTextView itemHorizontalLastTv;

  @NonNull
  public final AppCompatTextView itemHorizontalLastTv2;

  /**
   * Not looked up: bind sets this to the root itself, so it is always the same object as getRoot.
   */
  @NonNull
  public final CardView itemLastHorizontalLayout;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatTextView itemSelectSubTitle;

  @NonNull
  public final AppCompatTextView itemSelectTitle;

  /**
   * Private, so only bind creates instances. Many parameters share a type, so swapping two
   * arguments in bind's call would still compile but would bind the wrong views; the order here
   * must match that call.
   */
  private ItemHorizontalLastBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView itemHorizontalLastDesTv,
      @NonNull AppCompatTextView itemHorizontalLastDesTv2,
      @NonNull AppCompatImageView itemHorizontalLastIv,
      @NonNull AppCompatImageView itemHorizontalLastIv2,
      @NonNull ConstraintLayout itemHorizontalLastLayout,
      @NonNull ConstraintLayout itemHorizontalLastLayout2,
      @NonNull AppCompatTextView itemHorizontalLastLine,
      @NonNull AppCompatTextView itemHorizontalLastMore,
      @NonNull AppCompatTextView itemHorizontalLastTv,
      @NonNull AppCompatTextView itemHorizontalLastTv2, @NonNull CardView itemLastHorizontalLayout,
      @NonNull LinearLayoutCompat itemLayout, @NonNull AppCompatTextView itemSelectSubTitle,
      @NonNull AppCompatTextView itemSelectTitle) {
    this.rootView = rootView;
    this.itemHorizontalLastDesTv = itemHorizontalLastDesTv;
    this.itemHorizontalLastDesTv2 = itemHorizontalLastDesTv2;
    this.itemHorizontalLastIv = itemHorizontalLastIv;
    this.itemHorizontalLastIv2 = itemHorizontalLastIv2;
    this.itemHorizontalLastLayout = itemHorizontalLastLayout;
    this.itemHorizontalLastLayout2 = itemHorizontalLastLayout2;
    this.itemHorizontalLastLine = itemHorizontalLastLine;
    this.itemHorizontalLastMore = itemHorizontalLastMore;
    this.itemHorizontalLastTv = itemHorizontalLastTv;
    this.itemHorizontalLastTv2 = itemHorizontalLastTv2;
    this.itemLastHorizontalLayout = itemLastHorizontalLayout;
    this.itemLayout = itemLayout;
    this.itemSelectSubTitle = itemSelectSubTitle;
    this.itemSelectTitle = itemSelectTitle;
  }

  /**
   * Returns the stored root as a CardView, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent only for layout params; the root is added to parent by addView
   * when attachToParent is true, and that step requires parent to be non-null.
   */
  @NonNull
  public static ItemHorizontalLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a layout lacking a required id throws with the root already
    // attached.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has these ids. The root must be a CardView, which is checked by
   * the casts at the root assignment and in the final return.
   */
  @NonNull
  public static ItemHorizontalLastBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first failure and id keeps that value. For example, with both
    // item_horizontal_last_iv2 and item_layout absent, the error names item_horizontal_last_iv2,
    // because it is checked first.
    missingId: {
      id = R.id.item_horizontal_last_des_tv;
      // findChildViewById searches below rootView and returns null on no match. A view with this
      // id but a class other than AppCompatTextView fails here with ClassCastException instead.
      AppCompatTextView itemHorizontalLastDesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastDesTv == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_des_tv2;
      AppCompatTextView itemHorizontalLastDesTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastDesTv2 == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_iv;
      AppCompatImageView itemHorizontalLastIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastIv == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_iv2;
      AppCompatImageView itemHorizontalLastIv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastIv2 == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_layout;
      ConstraintLayout itemHorizontalLastLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastLayout == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_layout2;
      ConstraintLayout itemHorizontalLastLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastLayout2 == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_line;
      AppCompatTextView itemHorizontalLastLine = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastLine == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_more;
      AppCompatTextView itemHorizontalLastMore = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastMore == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_tv;
      AppCompatTextView itemHorizontalLastTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastTv == null) {
        break missingId;
      }

      id = R.id.item_horizontal_last_tv2;
      AppCompatTextView itemHorizontalLastTv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalLastTv2 == null) {
        break missingId;
      }

      // The root carries this id, and the child search skips rootView itself, so a cast is used
      // here instead of a lookup; this step can never take the failure path.
      CardView itemLastHorizontalLayout = (CardView) rootView;

      id = R.id.item_layout;
      LinearLayoutCompat itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_select_sub_title;
      AppCompatTextView itemSelectSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectSubTitle == null) {
        break missingId;
      }

      id = R.id.item_select_title;
      AppCompatTextView itemSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded.
      return new ItemHorizontalLastBinding((CardView) rootView, itemHorizontalLastDesTv,
          itemHorizontalLastDesTv2, itemHorizontalLastIv, itemHorizontalLastIv2,
          itemHorizontalLastLayout, itemHorizontalLastLayout2, itemHorizontalLastLine,
          itemHorizontalLastMore, itemHorizontalLastTv, itemHorizontalLastTv2,
          itemLastHorizontalLayout, itemLayout, itemSelectSubTitle, itemSelectTitle);
    }
    // getResourceName turns the failing numeric id into its package:id/entry form for the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
