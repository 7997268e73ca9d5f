/*
 * Binds R.layout.dialog_home_top, whose LinearLayout root is also exposed as llMain, and whose
 * RecyclerView is found by id. The inflate overloads inflate the layout and pass it to bind. bind
 * looks up only rv_dialog and throws, naming that id, if it is absent.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogHomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rvDialog;

  private DialogHomeTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull RecyclerView rvDialog) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.rvDialog = rvDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the llMain view
      LinearLayout llMain = (LinearLayout) rootView;
      // The only assignment of id, made before the only break, so id is always set when the error
      // path below runs.
      id = R.id.rv_dialog;
      RecyclerView rvDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvDialog == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as llMain, so getRoot and
      // llMain return the same view.
      return new DialogHomeTopBinding((LinearLayout) rootView, llMain, rvDialog);
    }
    // The only id that can be reported here is rv_dialog, the one lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
