/*
 * Gives typed access to the dialog_glasses_film layout: a ConstraintLayout root with a close
 * image, a Lottie animation, two tip text views and a divider view. inflate builds the tree and
 * passes it to bind. bind looks up the five children by id, stopping at the first that is missing,
 * and returns a binding only when all five are found. A failed lookup raises a
 * NullPointerException whose message carries the resource name of that view.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.glasses.R;

public final class DialogGlassesFilmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LottieAnimationView lavFilm;

  @NonNull
  public final AppCompatTextView tvFilmTip1;

  @NonNull
  public final AppCompatTextView tvFilmTip2;

  /**
   * Declared only as View, so any view type with the view_line id is accepted.
   */
  @NonNull
  public final View viewLine;

  private DialogGlassesFilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LottieAnimationView lavFilm,
      @NonNull AppCompatTextView tvFilmTip1, @NonNull AppCompatTextView tvFilmTip2,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lavFilm = lavFilm;
    this.tvFilmTip1 = tvFilmTip1;
    this.tvFilmTip2 = tvFilmTip2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlassesFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_glasses_film, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesFilmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    // A break from any check skips the return and lands on the throw below. At that point id still
    // holds the id of the lookup that returned null.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_film;
      LottieAnimationView lavFilm = ViewBindings.findChildViewById(rootView, id);
      if (lavFilm == null) {
        break missingId;
      }

      id = R.id.tv_film_tip1;
      AppCompatTextView tvFilmTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTip1 == null) {
        break missingId;
      }

      id = R.id.tv_film_tip2;
      AppCompatTextView tvFilmTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmTip2 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // here, after all children have been found.
      return new DialogGlassesFilmBinding((ConstraintLayout) rootView, ivClose, lavFilm,
          tvFilmTip1, tvFilmTip2, viewLine);
    }
    // For example, if tv_film_tip2 is absent, id equals R.id.tv_film_tip2 here and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
