/*
 * Gives typed access to the image view and the text view of the receipt_already_read layout.
 * inflate builds the view tree and hands it to bind, which looks up iv_alreadyRead and then
 * tv_alreadyRead and builds the binding only when both are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ReceiptAlreadyReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlreadyRead;

  @NonNull
  public final TextView tvAlreadyRead;

  private ReceiptAlreadyReadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlreadyRead, @NonNull TextView tvAlreadyRead) {
    this.rootView = rootView;
    this.ivAlreadyRead = ivAlreadyRead;
    this.tvAlreadyRead = tvAlreadyRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptAlreadyReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptAlreadyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.receipt_already_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptAlreadyReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and id is overwritten before each one, so if both views were
      // missing the message names iv_alreadyRead, not tv_alreadyRead.
      id = R.id.iv_alreadyRead;
      ImageView ivAlreadyRead = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreadyRead == null) {
        break missingId;
      }

      id = R.id.tv_alreadyRead;
      TextView tvAlreadyRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyRead == null) {
        break missingId;
      }

      return new ReceiptAlreadyReadBinding((LinearLayout) rootView, ivAlreadyRead, tvAlreadyRead);
    }
    // Converts the numeric id to its full resource name, in the package:type/entry form, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
