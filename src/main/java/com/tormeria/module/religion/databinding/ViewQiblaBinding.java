/*
 * Wraps the view_qibla layout: inflate builds the view tree and passes its root to bind. bind
 * looks up four required children by id and stores them, with the root, in final fields. A caller
 * can also pass an already inflated root straight to bind. In both cases an instance exists only
 * if every lookup succeeds; otherwise bind throws first.
 */
package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.religion.R;

public final class ViewQiblaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivKaaba;

  private ViewQiblaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivKaaba) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivKaaba = ivKaaba;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQiblaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQiblaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still gives the root layout params from the parent, but
    // returns the new root instead of the parent, and bind needs the root; attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.view_qibla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQiblaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, so the
    // exception names the first absent view in lookup order; e.g. if cl_container is found but
    // iv_arrow is not, the message ends in iv_arrow's name.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_kaaba;
      AppCompatImageView ivKaaba = ViewBindings.findChildViewById(rootView, id);
      if (ivKaaba == null) {
        break missingId;
      }

      // This cast requires the layout's outermost view to be a ConstraintLayout.
      return new ViewQiblaBinding((ConstraintLayout) rootView, clContainer, ivArrow, ivBg, ivKaaba);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
