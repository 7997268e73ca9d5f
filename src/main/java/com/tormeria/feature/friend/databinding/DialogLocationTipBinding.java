/*
 * Binds the dialog_location_tip layout, a LinearLayout root with a single TextView, tvBlue.
 * inflate creates the tree, and bind resolves tvBlue by id, throwing a NullPointerException with
 * the resource name when it is absent.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class DialogLocationTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlue;

  private DialogLocationTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlue) {
    this.rootView = rootView;
    this.tvBlue = tvBlue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationTipBinding bind(@NonNull View rootView) {
    // With only one view to find, the check throws directly instead of using a labelled block to
    // carry the failing id.
    int id = R.id.tvBlue;
    TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
    if (tvBlue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout; a root of a different class fails here with
    // ClassCastException.
    return new DialogLocationTipBinding((LinearLayout) rootView, tvBlue);
  }
}
