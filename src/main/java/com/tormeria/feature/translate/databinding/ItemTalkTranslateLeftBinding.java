package com.tormeria.feature.translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.feature.translate.R;

/**
 * Binding for the item_talk_translate_left layout. All child views are looked up once in bind, so
 * callers read the fields directly.
 */
public final class ItemTalkTranslateLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTalkLeft;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final AppCompatImageView ivTalkPlay;

  @NonNull
  public final LinearLayoutCompat llError;

  @NonNull
  public final AppCompatTextView tvAfter;

  @NonNull
  public final AppCompatTextView tvBefore;

  private ItemTalkTranslateLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTalkLeft, @NonNull LottieAnimationView ivLoading,
      @NonNull AppCompatImageView ivTalkPlay, @NonNull LinearLayoutCompat llError,
      @NonNull AppCompatTextView tvAfter, @NonNull AppCompatTextView tvBefore) {
    this.rootView = rootView;
    this.clTalkLeft = clTalkLeft;
    this.ivLoading = ivLoading;
    this.ivTalkPlay = ivTalkPlay;
    this.llError = llError;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkTranslateLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalkTranslateLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. When attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_talk_translate_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkTranslateLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view
    int id;
    missingId: {
      // The root view also serves as clTalkLeft. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout clTalkLeft = (ConstraintLayout) rootView;

      // Lookups run in this order, and only the first missing id is reported.
      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_talk_play;
      AppCompatImageView ivTalkPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkPlay == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayoutCompat llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.tv_after;
      AppCompatTextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tv_before;
      AppCompatTextView tvBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvBefore == null) {
        break missingId;
      }

      return new ItemTalkTranslateLeftBinding((ConstraintLayout) rootView, clTalkLeft, ivLoading,
          ivTalkPlay, llError, tvAfter, tvBefore);
    }
    // Converts the numeric id into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
