/*
 * Gives typed access to the four named children of the dialog_base_share layout, whose root is a
 * LinearLayoutCompat. inflate builds the view tree from that layout and delegates to bind. bind
 * looks up each child in a fixed order and either returns the finished binding or throws for the
 * first ID it cannot find. The binding only holds the views; it adds no listeners and keeps no
 * other state.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogBaseShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a dialog sets as its content.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBaseShareDialogClose;

  @NonNull
  public final LinearLayoutCompat layoutBaseShareDialogFirst;

  @NonNull
  public final LinearLayoutCompat layoutBaseShareDialogSecond;

  @NonNull
  public final View viewBaseShareDialogDivide;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private DialogBaseShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivBaseShareDialogClose,
      @NonNull LinearLayoutCompat layoutBaseShareDialogFirst,
      @NonNull LinearLayoutCompat layoutBaseShareDialogSecond,
      @NonNull View viewBaseShareDialogDivide) {
    this.rootView = rootView;
    this.ivBaseShareDialogClose = ivBaseShareDialogClose;
    this.layoutBaseShareDialogFirst = layoutBaseShareDialogFirst;
    this.layoutBaseShareDialogSecond = layoutBaseShareDialogSecond;
    this.viewBaseShareDialogDivide = viewBaseShareDialogDivide;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_base_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookup order is close button, first layout, second layout, divider. If both layouts are
    // absent, id ends as R.id.layout_base_share_dialog_first, because the search stops at the
    // first failure.
    missingId: {
      id = R.id.iv_base_share_dialog_close;
      ImageView ivBaseShareDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseShareDialogClose == null) {
        break missingId;
      }

      id = R.id.layout_base_share_dialog_first;
      LinearLayoutCompat layoutBaseShareDialogFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseShareDialogFirst == null) {
        break missingId;
      }

      id = R.id.layout_base_share_dialog_second;
      LinearLayoutCompat layoutBaseShareDialogSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseShareDialogSecond == null) {
        break missingId;
      }

      id = R.id.view_base_share_dialog_divide;
      View viewBaseShareDialogDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseShareDialogDivide == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayoutCompat, even when all
      // four children exist.
      return new DialogBaseShareBinding((LinearLayoutCompat) rootView, ivBaseShareDialogClose,
          layoutBaseShareDialogFirst, layoutBaseShareDialogSecond, viewBaseShareDialogDivide);
    }
    // Runs only after a break, when id still holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
