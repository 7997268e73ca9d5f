/*
 * Gives typed access to the single RecyclerView of the dialog_help_ad_reason layout, whose root is
 * a LinearLayout. It is created through inflate or by calling bind on a root that is already
 * inflated.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DialogHelpAdReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAdReason;

  private DialogHelpAdReasonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAdReason) {
    this.rootView = rootView;
    this.rvAdReason = rvAdReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpAdReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpAdReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is always false here; a non-null parent is needed
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_help_ad_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpAdReasonBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the check and the throw sit inline.
    int id = R.id.rv_ad_reason;
    RecyclerView rvAdReason = ViewBindings.findChildViewById(rootView, id);
    // A null result means no descendant below the root carries this ID. The message then gives the
    // ID's resource name.
    if (rvAdReason == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires a LinearLayout root; any other type throws ClassCastException.
    return new DialogHelpAdReasonBinding((LinearLayout) rootView, rvAdReason);
  }
}
