/*
 * Binds the dialog_rv_select layout: bind looks up the ivClose text view, a RecyclerView and a
 * title text view by id and wraps them with the ConstraintLayout root. Both inflate overloads end
 * in bind, so the holder a caller gets has all three views resolved; otherwise an exception is
 * thrown. Adapter and list content are left to the code that uses the rvSelect field.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class DialogRvSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view under iv_close in the layout must be a text view for
   * bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView ivClose;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRvSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivClose, @NonNull RecyclerView rvSelect,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSelect = rvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRvSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRvSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; the optional parent provides layout params and the
    // addView below attaches, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_rv_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRvSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing id, in the order iv_close, rv_select, tv_title, ends the block; e.g. a
    // missing rv_select leaves id at R.id.rv_select and tv_title is never searched.
    missingId: {
      id = R.id.iv_close;
      AppCompatTextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRvSelectBinding((ConstraintLayout) rootView, ivClose, rvSelect, tvTitle);
    }
    // Runs only after a break; converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
