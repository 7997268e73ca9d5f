/*
 * Binds the fragment_medal layout. inflate builds the tree, then bind finds three required
 * children by id and wraps them with the ConstraintLayout root. bind throws, naming the first
 * missing id, when any lookup returns null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * The root here is a ConstraintLayout, so getRoot returns that type.
 */
public final class FragmentMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final TextView tvMedalCount;

  @NonNull
  public final TextView tvMedalTitle;

  private FragmentMedalBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMedal,
      @NonNull TextView tvMedalCount, @NonNull TextView tvMedalTitle) {
    this.rootView = rootView;
    this.rvMedal = rvMedal;
    this.tvMedalCount = tvMedalCount;
    this.tvMedalTitle = tvMedalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind to search. attachToParent true then
    // adds it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that a break leaves the failing id for the error
    // message.
    int id;
    missingId: {
      id = R.id.rv_medal;
      RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      // This id mixes snake_case and camel case, tv_medalCount, while the field is tvMedalCount.
      // Renaming the id in the layout means changing this reference too.
      id = R.id.tv_medalCount;
      TextView tvMedalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalCount == null) {
        break missingId;
      }

      id = R.id.tv_medal_title;
      TextView tvMedalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A different root class throws
      // ClassCastException here.
      return new FragmentMedalBinding((ConstraintLayout) rootView, rvMedal, tvMedalCount,
          tvMedalTitle);
    }
    // For example, a missing rv_medal stops at the first lookup, and the message names the
    // resource ending in id/rv_medal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
