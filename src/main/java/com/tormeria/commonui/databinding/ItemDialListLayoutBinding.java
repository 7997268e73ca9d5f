package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

/**
 * Binding for R.layout.item_dial_list_layout: a dial market group, its name, its "more" row and its dial grid.
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ItemDialListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final RecyclerView rvDial;

  @NonNull
  public final TextView tvDialTypeName;

  private ItemDialListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMore,
      @NonNull RecyclerView rvDial,
      @NonNull TextView tvDialTypeName) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.rvDial = rvDial;
    this.tvDialTypeName = tvDialTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.rv_dial;
      RecyclerView rvDial = ViewBindings.findChildViewById(rootView, id);
      if (rvDial == null) {
        break missingId;
      }

      id = R.id.tv_dial_type_name;
      TextView tvDialTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialTypeName == null) {
        break missingId;
      }

      return new ItemDialListLayoutBinding((LinearLayout) rootView, clMore, rvDial, tvDialTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
