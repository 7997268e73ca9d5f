/*
 * Binds the receipt_no_read layout, exposing its image view and text view as non-null fields on
 * top of a LinearLayout root. Callers either inflate through the overloads or pass an existing
 * tree to bind. In both cases bind checks iv_noRead and then tv_noRead and builds the binding only
 * when both are found.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ReceiptNoReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoRead;

  @NonNull
  public final TextView tvNoRead;

  private ReceiptNoReadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoRead,
      @NonNull TextView tvNoRead) {
    this.rootView = rootView;
    this.ivNoRead = ivNoRead;
    this.tvNoRead = tvNoRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptNoReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptNoReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that addView below is the single point where the root joins
    // the parent; a null parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.receipt_no_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptNoReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup keeps the missing-id message correct: if iv_noRead is
      // found but tv_noRead is not, id equals R.id.tv_noRead at the break.
      id = R.id.iv_noRead;
      ImageView ivNoRead = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRead == null) {
        break missingId;
      }

      id = R.id.tv_noRead;
      TextView tvNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRead == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the cast throws ClassCastException if the layout's
      // root is another type.
      return new ReceiptNoReadBinding((LinearLayout) rootView, ivNoRead, tvNoRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
