/*
 * Binds item_user_medal, whose ConstraintLayout root contains a single AppCompatImageView; bind
 * looks it up by iv_medal and throws with that resource name if it is absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemUserMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMedal;

  private ItemUserMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMedal) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; the add happens below, and attaching
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_user_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMedalBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: the check throws directly, naming iv_medal
    // via getResourceName.
    int id = R.id.iv_medal;
    AppCompatImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
    if (ivMedal == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the bound view is not a ConstraintLayout.
    return new ItemUserMedalBinding((ConstraintLayout) rootView, ivMedal);
  }
}
