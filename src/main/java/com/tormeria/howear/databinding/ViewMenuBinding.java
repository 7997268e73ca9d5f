/*
 * Binds the view_menu layout. bind finds ll_del, ll_edit and v_line under the root, casts them and
 * stores them in final fields; getRoot exposes the LinearLayout root. Any missing id throws a
 * NullPointerException naming the first one absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * View binding for the view_menu.xml layout file.
 * It provides direct references to views in the layout,
 * eliminating the need for findViewById() calls.
 */
public final class ViewMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayoutCompat llDel;

  public final LinearLayoutCompat llEdit;

  /**
   * Plain View, so v_line is stored with no cast and may be any view type.
   */
  public final View vLine;

  private ViewMenuBinding(LinearLayout rootView, LinearLayoutCompat llDel,
      LinearLayoutCompat llEdit, View vLine) {
    this.rootView = rootView;
    this.llDel = llDel;
    this.llEdit = llEdit;
    this.vLine = vLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only provides layout params here. Attaching happens after inflation
    // and fails with a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.view_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewMenuBinding bind(View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A failed lookup breaks to the throw below; falling through the block is impossible because
    // it ends in a return.
    missingId: {
      id = R.id.ll_del;
      LinearLayoutCompat llDel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayoutCompat llEdit = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casts the root to LinearLayout last, so a root of another type throws a ClassCastException
      // only once every child is present.
      return new ViewMenuBinding((LinearLayout) rootView, llDel, llEdit, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
