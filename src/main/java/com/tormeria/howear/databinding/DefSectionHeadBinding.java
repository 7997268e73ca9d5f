/*
 * Binds the header and more TextViews of the section-head layout, whose root is a CardView. bind
 * casts the root first, then resolves header and more by id. It builds the binding with the root
 * stored twice: privately for getRoot and in the public cardView field.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class DefSectionHeadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  public final CardView cardView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView more;

  private DefSectionHeadBinding(@NonNull CardView rootView, CardView cardView,
      @NonNull TextView header, @NonNull TextView more) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.header = header;
    this.more = more;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.def_section_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefSectionHeadBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView throws ClassCastException
    // even when header or more is also missing.
    CardView cardView = (CardView) rootView;

    // On a missing view, break out with its id for the error message.
    int id;
    // If header is absent, the message names header and more is not checked.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The root argument and cardView are the same CardView instance.
      return new DefSectionHeadBinding((CardView) rootView, cardView, header, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
