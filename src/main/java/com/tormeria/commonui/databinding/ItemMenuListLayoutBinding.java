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
 * Binding for R.layout.item_menu_list_layout: a menu wallpaper style, its name, its "more" row and its wallpapers.
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ItemMenuListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvMenuTypeName;

  private ItemMenuListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMore,
      @NonNull RecyclerView rvMenu,
      @NonNull TextView tvMenuTypeName) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.rvMenu = rvMenu;
    this.tvMenuTypeName = tvMenuTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu_type_name;
      TextView tvMenuTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTypeName == null) {
        break missingId;
      }

      return new ItemMenuListLayoutBinding((LinearLayout) rootView, clMore, rvMenu, tvMenuTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
