/*
 * Binds the item_top_normal layout, exposing its root ConstraintLayout and the single TextView
 * tv_item_top. Both inflate overloads end in bind, which needs no labelled block because only one
 * child is looked up.
 */
package com.tormeria.module.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.ai.R;

public final class ItemTopNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemTop;

  private ItemTopNormalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemTop) {
    this.rootView = rootView;
    this.tvItemTop = tvItemTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. It supplies layout parameters during
   * inflation, and addView is then called on it.
   */
  @NonNull
  public static ItemTopNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopNormalBinding bind(@NonNull View rootView) {
    int id = R.id.tv_item_top;
    TextView tvItemTop = ViewBindings.findChildViewById(rootView, id);
    // A missing child is reported with its full resource name instead of returning a binding with
    // a null field.
    if (tvItemTop == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTopNormalBinding((ConstraintLayout) rootView, tvItemTop);
  }
}
