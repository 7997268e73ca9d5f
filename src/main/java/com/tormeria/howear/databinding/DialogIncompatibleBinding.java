/*
 * Exposes the two text views of the dialog_incompatible layout, under a LinearLayout root, as
 * typed fields. The layout is either inflated through the inflate overloads, which then call bind,
 * or bound directly from an existing root. The binding is created only when both views are present
 * below the root.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DialogIncompatibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIncompatibleConfirm;

  @NonNull
  public final TextView tvIncompatibleMessage;

  private DialogIncompatibleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIncompatibleConfirm, @NonNull TextView tvIncompatibleMessage) {
    this.rootView = rootView;
    this.tvIncompatibleConfirm = tvIncompatibleConfirm;
    this.tvIncompatibleMessage = tvIncompatibleMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the layout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.dialog_incompatible, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncompatibleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The confirm view is checked first, so when both views are missing the exception names
    // tvIncompatibleConfirm.
    missingId: {
      id = R.id.tvIncompatibleConfirm;
      TextView tvIncompatibleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvIncompatibleConfirm == null) {
        break missingId;
      }

      id = R.id.tvIncompatibleMessage;
      TextView tvIncompatibleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvIncompatibleMessage == null) {
        break missingId;
      }

      // Needs a LinearLayout root; otherwise the cast throws ClassCastException.
      return new DialogIncompatibleBinding((LinearLayout) rootView, tvIncompatibleConfirm,
          tvIncompatibleMessage);
    }
    // Reached only by a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
