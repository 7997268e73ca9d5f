/*
 * Binds the dialog_set_sex layout, a LinearLayout root holding three Buttons: manRl, rlSecrecy and
 * womanRl. inflate builds the tree, and bind resolves the ids man_rl, rl_secrecy and woman_rl in
 * that order. It constructs the binding only when all three are found; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class DialogSetSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind types all three views as Button, so each id must be a Button or a subclass in the layout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button manRl;

  @NonNull
  public final Button rlSecrecy;

  @NonNull
  public final Button womanRl;

  private DialogSetSexBinding(@NonNull LinearLayout rootView, @NonNull Button manRl,
      @NonNull Button rlSecrecy, @NonNull Button womanRl) {
    this.rootView = rootView;
    this.manRl = manRl;
    this.rlSecrecy = rlSecrecy;
    this.womanRl = womanRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must place getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.man_rl;
      Button manRl = ViewBindings.findChildViewById(rootView, id);
      if (manRl == null) {
        break missingId;
      }

      id = R.id.rl_secrecy;
      Button rlSecrecy = ViewBindings.findChildViewById(rootView, id);
      if (rlSecrecy == null) {
        break missingId;
      }

      id = R.id.woman_rl;
      Button womanRl = ViewBindings.findChildViewById(rootView, id);
      if (womanRl == null) {
        break missingId;
      }

      return new DialogSetSexBinding((LinearLayout) rootView, manRl, rlSecrecy, womanRl);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
