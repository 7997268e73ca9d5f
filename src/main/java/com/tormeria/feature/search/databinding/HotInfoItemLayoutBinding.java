/*
 * Binds hot_info_item_layout, a ConstraintLayout item with a ShapeableImageView, a LinearLayout
 * row and three text views. inflate creates the tree and passes it to bind, which looks up all
 * five children in the listed order. The first one not found ends the block and its id becomes the
 * exception message, so a returned binding has all five fields set.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.feature.search.R;

public final class HotInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup below must return a ShapeableImageView for iv_hot_info_img. A view of another type
   * fails with ClassCastException when it is assigned to the typed local.
   */
  @NonNull
  public final ShapeableImageView ivHotInfoImg;

  @NonNull
  public final LinearLayout llAiSearchNewOne;

  @NonNull
  public final AppCompatTextView tvHotInfoSource;

  @NonNull
  public final AppCompatTextView tvHotInfoTime;

  @NonNull
  public final AppCompatTextView tvHotInfoTitle;

  private HotInfoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivHotInfoImg, @NonNull LinearLayout llAiSearchNewOne,
      @NonNull AppCompatTextView tvHotInfoSource, @NonNull AppCompatTextView tvHotInfoTime,
      @NonNull AppCompatTextView tvHotInfoTitle) {
    this.rootView = rootView;
    this.ivHotInfoImg = ivHotInfoImg;
    this.llAiSearchNewOne = llAiSearchNewOne;
    this.tvHotInfoSource = tvHotInfoSource;
    this.tvHotInfoTime = tvHotInfoTime;
    this.tvHotInfoTitle = tvHotInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, and calling addView only when asked, lets parent supply layout
    // params either way. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hot_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotInfoItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Example: if only tv_hot_info_time were missing, the first three lookups succeed and id
      // becomes R.id.tv_hot_info_time. The break then fires and the message names
      // tv_hot_info_time, while tv_hot_info_title is never checked.
      id = R.id.iv_hot_info_img;
      ShapeableImageView ivHotInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHotInfoImg == null) {
        break missingId;
      }

      id = R.id.ll_ai_search_new_one;
      LinearLayout llAiSearchNewOne = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchNewOne == null) {
        break missingId;
      }

      id = R.id.tv_hot_info_source;
      AppCompatTextView tvHotInfoSource = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfoSource == null) {
        break missingId;
      }

      id = R.id.tv_hot_info_time;
      AppCompatTextView tvHotInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfoTime == null) {
        break missingId;
      }

      id = R.id.tv_hot_info_title;
      AppCompatTextView tvHotInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotInfoTitle == null) {
        break missingId;
      }

      // Each argument comes from a successful lookup, so none of the @NonNull fields can be null.
      // The root cast expects a ConstraintLayout.
      return new HotInfoItemLayoutBinding((ConstraintLayout) rootView, ivHotInfoImg,
          llAiSearchNewOne, tvHotInfoSource, tvHotInfoTime, tvHotInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
