/*
 * Binds the popup text layout. Its LinearLayoutCompat root is exposed both through getRoot and as
 * llMain, together with a RecyclerView, rvPop. inflate builds the tree and calls bind, which takes
 * the root as llMain without any lookup and searches only for rv_pop.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutPopupTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RecyclerView rvPop;

  private LayoutPopupTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvPop) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rvPop = rvPop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. With attachToParent true, it is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupTextBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw below can name it. Only rv_pop can ever reach the
    // throw.
    int id;
    missingId: {
      // llMain is the root itself, so llMain and getRoot() return the same object. A root of
      // another class throws ClassCastException here, before any lookup.
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView;

      id = R.id.rv_pop;
      RecyclerView rvPop = ViewBindings.findChildViewById(rootView, id);
      if (rvPop == null) {
        break missingId;
      }

      return new LayoutPopupTextBinding((LinearLayoutCompat) rootView, llMain, rvPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
