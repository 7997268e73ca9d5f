/*
 * Gives typed access to the dialog_glasses_film_checkout layout, a ConstraintLayout root holding
 * one Lottie animation view. inflate builds the tree and passes it to bind, which looks up the
 * animation by id and then wraps it together with the root. If the animation view is absent, bind
 * throws a NullPointerException naming its resource.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.glasses.R;

public final class DialogGlassesFilmCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavFilm;

  private DialogGlassesFilmCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavFilm) {
    this.rootView = rootView;
    this.lavFilm = lavFilm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlassesFilmCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesFilmCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is always what inflate returns, because attachToRoot is false; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_glasses_film_checkout, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesFilmCheckoutBinding bind(@NonNull View rootView) {
    // With only one required view, a direct check replaces the labeled-block pattern used by the
    // larger bindings; the failure is reported the same way.
    int id = R.id.lav_film;
    LottieAnimationView lavFilm = ViewBindings.findChildViewById(rootView, id);
    if (lavFilm == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after the animation is found; a root that is not a ConstraintLayout
    // throws ClassCastException here.
    return new DialogGlassesFilmCheckoutBinding((ConstraintLayout) rootView, lavFilm);
  }
}
