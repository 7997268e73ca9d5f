/*
 * Binds history_news_item_layout, a LinearLayout row holding an AppCompatButton and a text view.
 * inflate produces the view tree and passes it to bind, which checks the button first and the text
 * view second. The binding is built only after both exist; otherwise a NullPointerException
 * carries the resource name of the first absent id.
 */
package com.tormeria.feature.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.search.R;

public final class HistoryNewsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton tvHistoryNewsDelete;

  @NonNull
  public final AppCompatTextView tvHistoryNewsName;

  private HistoryNewsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton tvHistoryNewsDelete, @NonNull AppCompatTextView tvHistoryNewsName) {
    this.rootView = rootView;
    this.tvHistoryNewsDelete = tvHistoryNewsDelete;
    this.tvHistoryNewsName = tvHistoryNewsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only reads layout params from parent. Attaching is a
    // separate addView call, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.history_news_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryNewsItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.tv_history_news_delete;
      AppCompatButton tvHistoryNewsDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNewsDelete == null) {
        break missingId;
      }

      // If this view is absent, id has already been reassigned here, so the message names
      // tv_history_news_name rather than tv_history_news_delete.
      id = R.id.tv_history_news_name;
      AppCompatTextView tvHistoryNewsName = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNewsName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout, matching getRoot's
      // return type.
      return new HistoryNewsItemLayoutBinding((LinearLayout) rootView, tvHistoryNewsDelete,
          tvHistoryNewsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
