/*
 * Binds the item_app_llm_query_text layout, exposing its ConstraintLayout root both through
 * getRoot and as clQueryText, plus the selection icon and the question text view. bind takes the
 * root directly and finds the two children by ID; if either is absent it throws with that ID's
 * name, so callers get a fully filled binding or none.
 */
package com.tormeria.module.ai.databinding;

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

import com.tormeria.module.ai.R;

public final class ItemAppLlmQueryTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout clQueryText;

  @NonNull
  public final AppCompatImageView ivQueryTextSelect;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemAppLlmQueryTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQueryText, @NonNull AppCompatImageView ivQueryTextSelect,
      @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.clQueryText = clQueryText;
    this.ivQueryTextSelect = ivQueryTextSelect;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLlmQueryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppLlmQueryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; parent, if given, only supplies layout parameters
    // before the optional addView.
    View root = inflater.inflate(R.layout.item_app_llm_query_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLlmQueryTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, since findChildViewById only searches descendants; a wrong
      // root type fails here with ClassCastException, before any missing-view check runs.
      ConstraintLayout clQueryText = (ConstraintLayout) rootView;

      // iv_query_text_select is checked before tv_question, so it is the one reported when both
      // are missing.
      id = R.id.iv_query_text_select;
      AppCompatImageView ivQueryTextSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivQueryTextSelect == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemAppLlmQueryTextBinding((ConstraintLayout) rootView, clQueryText,
          ivQueryTextSelect, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
