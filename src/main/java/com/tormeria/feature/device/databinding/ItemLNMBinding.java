/*
 * Binds the item_l_n_m layout, which holds two image views, a progress bar and a text view, to
 * typed public fields. Both inflate overloads lead to bind, which looks up the four children under
 * the root. bind then passes them, with the root, to the private constructor. No binding is built
 * unless all four are present, so every field is non-null once the binding is returned.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

/**
 * Item l n m binding.
 */
public final class ItemLNMBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLMDown;

  @NonNull
  public final AppCompatImageView ivLMPlay;

  @NonNull
  public final ProgressBar pbDownState;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemLNMBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLMDown,
      @NonNull AppCompatImageView ivLMPlay, @NonNull ProgressBar pbDownState,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivLMDown = ivLMDown;
    this.ivLMPlay = ivLMPlay;
    this.pbDownState = pbDownState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLNMBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLNMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself. When attachToParent is
    // true, the root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.item_l_n_m, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLNMBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_l_m_down;
      AppCompatImageView ivLMDown = ViewBindings.findChildViewById(rootView, id);
      if (ivLMDown == null) {
        break missingId;
      }

      id = R.id.iv_l_m_play;
      AppCompatImageView ivLMPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLMPlay == null) {
        break missingId;
      }

      // Lookups run in the order down, play, progress, name. For example, if both pb_down_state
      // and tv_name are absent, the error names pb_down_state, because the break happens there
      // first.
      id = R.id.pb_down_state;
      ProgressBar pbDownState = ViewBindings.findChildViewById(rootView, id);
      if (pbDownState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLNMBinding((ConstraintLayout) rootView, ivLMDown, ivLMPlay, pbDownState,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
