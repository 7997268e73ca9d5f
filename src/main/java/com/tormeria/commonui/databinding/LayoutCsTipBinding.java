/*
 * Binds the tip layout, a ConstraintLayout root that holds a text view and an image view, exposed
 * as csTip and icon. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up both children by id and either returns a fully populated binding or throws, naming
 * the first one that is missing.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutCsTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView csTip;

  @NonNull
  public final ImageView icon;

  private LayoutCsTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView csTip,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.csTip = csTip;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_cs_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // csTip is looked up before icon, so if both are absent the message names cs_tip.
    missingId: {
      id = R.id.cs_tip;
      TextView csTip = ViewBindings.findChildViewById(rootView, id);
      if (csTip == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCsTipBinding((ConstraintLayout) rootView, csTip, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
