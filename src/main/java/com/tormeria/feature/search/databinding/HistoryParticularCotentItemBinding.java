/*
 * Binds history_particular_cotent_item, a ConstraintLayout holding two LinearLayout rows and a
 * content text view. Both inflate overloads route through bind, so every binding, however it was
 * created, has passed the same three lookups. bind tries the views in a fixed order, stops at the
 * first absent one and throws with that view's resource name; otherwise it returns a binding whose
 * fields are all non-null.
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

import com.tormeria.feature.search.R;

public final class HistoryParticularCotentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHistoryParticularAiTitle;

  @NonNull
  public final LinearLayout llHistoryParticularCopyBtn;

  @NonNull
  public final AppCompatTextView tvHistoryParticularContent;

  private HistoryParticularCotentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHistoryParticularAiTitle,
      @NonNull LinearLayout llHistoryParticularCopyBtn,
      @NonNull AppCompatTextView tvHistoryParticularContent) {
    this.rootView = rootView;
    this.llHistoryParticularAiTitle = llHistoryParticularAiTitle;
    this.llHistoryParticularCopyBtn = llHistoryParticularCopyBtn;
    this.tvHistoryParticularContent = tvHistoryParticularContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryParticularCotentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryParticularCotentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. attachToParent true triggers a manual addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.history_particular_cotent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryParticularCotentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Order matters for the error. With both ll_history_particular_ai_title and
      // tv_history_particular_content missing, only the first is reported, because the first
      // failure breaks out of the block.
      id = R.id.ll_history_particular_ai_title;
      LinearLayout llHistoryParticularAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryParticularAiTitle == null) {
        break missingId;
      }

      id = R.id.ll_history_particular_copy_btn;
      LinearLayout llHistoryParticularCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryParticularCopyBtn == null) {
        break missingId;
      }

      id = R.id.tv_history_particular_content;
      AppCompatTextView tvHistoryParticularContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryParticularContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must stay that type or
      // this throws ClassCastException.
      return new HistoryParticularCotentItemBinding((ConstraintLayout) rootView,
          llHistoryParticularAiTitle, llHistoryParticularCopyBtn, tvHistoryParticularContent);
    }
    // getResourceName converts the stored int into a readable "package:id/name" string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
