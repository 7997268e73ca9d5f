/*
 * Binds the item_baidu_navi_footer_view layout: an AppCompatTextView clear and a plain View line
 * under a ConstraintLayout root. inflate builds the tree and calls bind, or bind is used on a tree
 * that already exists. bind builds the object only once both children are found. Otherwise it
 * throws a NullPointerException with the missing id's name.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class ItemBaiduNaviFooterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView clear;

  /**
   * A plain View field, so the line lookup matches any view type with that id.
   */
  @NonNull
  public final View line;

  private ItemBaiduNaviFooterViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView clear, @NonNull View line) {
    this.rootView = rootView;
    this.clear = clear;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaiduNaviFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaiduNaviFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while attach stays false, so the root is added at most once,
    // below.
    View root = inflater.inflate(R.layout.item_baidu_navi_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaiduNaviFooterViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // clear is looked up before line, so when both are absent, the message names clear.
      id = R.id.clear;
      AppCompatTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed and throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ItemBaiduNaviFooterViewBinding((ConstraintLayout) rootView, clear, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
