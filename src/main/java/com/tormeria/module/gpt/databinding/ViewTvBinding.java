package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.tormeria.module.gpt.R;

/**
 * Holds the views of view_tv (one text chip: the create page's category tags, the ask pages' template
 * questions), whose root is the chip's text view itself (the create pages inflate view_tv and take its
 * root as a TextView).
 */
public final class ViewTvBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView itemTagText;

  private ViewTvBinding(AppCompatTextView rootView,
      AppCompatTextView itemTagText) {
    this.rootView = rootView;
    this.itemTagText = itemTagText;
  }

  @Override
  public AppCompatTextView getRoot() {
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
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView itemTagText = (AppCompatTextView) rootView;

    return new ViewTvBinding((AppCompatTextView) rootView, itemTagText);
  }
}
