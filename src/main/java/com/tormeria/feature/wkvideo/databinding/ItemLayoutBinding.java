/*
 * Binds the item_layout layout: a LinearLayout root containing a LinearLayout container and two
 * text views. inflate builds the tree and passes it to bind, which resolves all three children by
 * id in a fixed order. It either returns the binding or throws with the name of the first id it
 * could not find.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class ItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so a view with id subListContainer of another type makes the typed
   * lookup in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout subListContainer;

  @NonNull
  public final AppCompatTextView tvExpand;

  @NonNull
  public final AppCompatTextView tvReportName;

  private ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout subListContainer, @NonNull AppCompatTextView tvExpand,
      @NonNull AppCompatTextView tvReportName) {
    this.rootView = rootView;
    this.subListContainer = subListContainer;
    this.tvExpand = tvExpand;
    this.tvReportName = tvReportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the branch below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.subListContainer;
      LinearLayout subListContainer = ViewBindings.findChildViewById(rootView, id);
      if (subListContainer == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_report_name;
      AppCompatTextView tvReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemLayoutBinding((LinearLayout) rootView, subListContainer, tvExpand,
          tvReportName);
    }
    // Example: if subListContainer and tv_expand are present but tv_report_name is not, id still
    // holds R.id.tv_report_name when the break lands here, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
