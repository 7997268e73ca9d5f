/*
 * Binds the item_l_m layout to typed fields. inflate creates the view tree from that layout and
 * hands its root to bind. bind finds the two image views and the text view under that root and
 * builds the binding through the private constructor. Callers that already hold an inflated view
 * can call bind directly. A binding is created only after every child is found, so its public
 * fields are never null.
 */
package com.tormeria.feature.device.databinding;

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

import com.tormeria.feature.device.R;

/**
 * Item l m binding.
 */
public final class ItemLMBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLMMore;

  @NonNull
  public final AppCompatImageView ivLMPlay;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Only bind calls this, and only after each argument has passed its null check.
   */
  private ItemLMBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLMMore,
      @NonNull AppCompatImageView ivLMPlay, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivLMMore = ivLMMore;
    this.ivLMPlay = ivLMPlay;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the item's own root instead of the parent. Attaching is then
    // done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_l_m, parent, false);
    if (attachToParent) {
    parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLMBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_l_m_more;
      AppCompatImageView ivLMMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLMMore == null) {
        break missingId;
      }

      id = R.id.iv_l_m_play;
      AppCompatImageView ivLMPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLMPlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemLMBinding((ConstraintLayout) rootView, ivLMMore, ivLMPlay, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
