/*
 * Collects the views of the activity_receipt_message_list layout under a LinearLayout root into
 * final fields. Views are the two tab labels, the line view under each, a ViewPager and a return
 * ImageButton. inflate builds the tree and calls bind, which resolves each child by ID in order.
 * bind returns a complete binding or throws naming the first ID it could not find.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tormeria.feature.friend.R;

public final class ActivityReceiptMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only the base View API is available through this field and the line
   * under tvNoRead.
   */
  @NonNull
  public final View lineAlreadyRead;

  @NonNull
  public final View lineNoRead;

  /**
   * A ViewPager from the androidx viewpager library, not the platform widget package.
   */
  @NonNull
  public final ViewPager receiptMessage;

  @NonNull
  public final ImageButton returnBtn;

  @NonNull
  public final TextView tvAlreadyRead;

  @NonNull
  public final TextView tvNoRead;

  /**
   * Called only from bind, so every argument has already been checked as non-null.
   */
  private ActivityReceiptMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull View lineAlreadyRead, @NonNull View lineNoRead, @NonNull ViewPager receiptMessage,
      @NonNull ImageButton returnBtn, @NonNull TextView tvAlreadyRead,
      @NonNull TextView tvNoRead) {
    this.rootView = rootView;
    this.lineAlreadyRead = lineAlreadyRead;
    this.lineNoRead = lineNoRead;
    this.receiptMessage = receiptMessage;
    this.returnBtn = returnBtn;
    this.tvAlreadyRead = tvAlreadyRead;
    this.tvNoRead = tvNoRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root has no parent-derived layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is invoked on it
    // directly.
    View root = inflater.inflate(R.layout.activity_receipt_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptMessageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups, each writing its ID to id before searching. If line_alreadyRead and line_noRead
    // exist but receipt_message does not, the break leaves id at R.id.receipt_message, and the
    // remaining three are skipped.
    missingId: {
      id = R.id.line_alreadyRead;
      // findChildViewById returns null when no view with this ID exists. That null triggers the
      // break below.
      View lineAlreadyRead = ViewBindings.findChildViewById(rootView, id);
      if (lineAlreadyRead == null) {
        break missingId;
      }

      id = R.id.line_noRead;
      View lineNoRead = ViewBindings.findChildViewById(rootView, id);
      if (lineNoRead == null) {
        break missingId;
      }

      id = R.id.receipt_message;
      ViewPager receiptMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiptMessage == null) {
        break missingId;
      }

      id = R.id.return_btn;
      ImageButton returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.tv_alreadyRead;
      TextView tvAlreadyRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyRead == null) {
        break missingId;
      }

      id = R.id.tv_noRead;
      TextView tvNoRead = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRead == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException before any
      // binding is created.
      return new ActivityReceiptMessageListBinding((LinearLayout) rootView, lineAlreadyRead,
          lineNoRead, receiptMessage, returnBtn, tvAlreadyRead, tvNoRead);
    }
    // Converts the leftover id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
