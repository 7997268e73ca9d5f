package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.module.gpt.R;

/**
 * Holds the views of view_tv (one text chip: the create page's category tags, the ask pages' template
 * questions), whose root is a LinearLayout.
 */
public final class ViewTvBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView itemTagText;

  private ViewTvBinding(LinearLayout rootView,
      AppCompatTextView itemTagText) {
    this.rootView = rootView;
    this.itemTagText = itemTagText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTvBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTvBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_tag_text;
      AppCompatTextView itemTagText = ViewBindings.findChildViewById(rootView, id);
      if (itemTagText == null) {
        break missingId;
      }

      return new ViewTvBinding((LinearLayout) rootView, itemTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
