package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.gpt.R;

/**
 * Holds the views of item_gpt_create (one writing kind of the create page: its icon, title and description),
 * whose root is a LinearLayout.
 */
public final class ItemCreateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView ivCreateIcon;

  public final AppCompatTextView tvCreateTitle;

  public final AppCompatTextView tvCreateDes;

  private ItemCreateBinding(LinearLayout rootView,
      AppCompatImageView ivCreateIcon,
      AppCompatTextView tvCreateTitle,
      AppCompatTextView tvCreateDes) {
    this.rootView = rootView;
    this.ivCreateIcon = ivCreateIcon;
    this.tvCreateTitle = tvCreateTitle;
    this.tvCreateDes = tvCreateDes;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCreateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCreateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gpt_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCreateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_create_icon;
      AppCompatImageView ivCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateIcon == null) {
        break missingId;
      }

      id = R.id.tv_create_title;
      AppCompatTextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tv_create_des;
      AppCompatTextView tvCreateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDes == null) {
        break missingId;
      }

      return new ItemCreateBinding((LinearLayout) rootView, ivCreateIcon, tvCreateTitle, tvCreateDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
