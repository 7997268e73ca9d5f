/*
 * Binds the fragment_receipt_already_read layout, a LinearLayout root holding one ListView with
 * the ID receipt_alreadyRead. inflate inflates the layout and passes the root to bind. bind looks
 * up the list and throws a NullPointerException naming the ID if the list is absent. It builds the
 * binding only after the lookup succeeds.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class FragmentReceiptAlreadyReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID receipt_alreadyRead. It must be a ListView or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ListView receiptAlreadyRead;

  private FragmentReceiptAlreadyReadBinding(@NonNull LinearLayout rootView,
      @NonNull ListView receiptAlreadyRead) {
    this.rootView = rootView;
    this.receiptAlreadyRead = receiptAlreadyRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptAlreadyReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptAlreadyReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so the layout's root is what bind
    // receives; attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_receipt_already_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptAlreadyReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is missing, id still holds this value when the code breaks
      // out of the block, so the error message names it.
      id = R.id.receipt_alreadyRead;
      ListView receiptAlreadyRead = ViewBindings.findChildViewById(rootView, id);
      if (receiptAlreadyRead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list lookup succeeds. A root of another
      // class fails here with ClassCastException rather than the missing-ID error.
      return new FragmentReceiptAlreadyReadBinding((LinearLayout) rootView, receiptAlreadyRead);
    }
    // Converts the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
