/*
 * Wraps a CardView menu holding two LinearLayoutCompat entries and a divider view. inflate creates
 * the views and passes the root to bind, which finds the three children by id in the order ll_del,
 * ll_edit, v_line and builds the binding only when all exist.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ViewCloneMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat llDel;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final View vLine;

  private ViewCloneMenuBinding(@NonNull CardView rootView, @NonNull LinearLayoutCompat llDel,
      @NonNull LinearLayoutCompat llEdit, @NonNull View vLine) {
    this.rootView = rootView;
    this.llDel = llDel;
    this.llEdit = llEdit;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCloneMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCloneMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so the view is attached
    // at most once; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_clone_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloneMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ll_del;
      LinearLayoutCompat llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.v_line;
      // vLine is typed as plain View, so any view carrying the v_line id satisfies this lookup.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires a CardView root; otherwise ClassCastException is thrown after all three
      // lookups succeed.
      return new ViewCloneMenuBinding((CardView) rootView, llDel, llEdit, vLine);
    }
    // id names the first of the three children found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
