/*
 * Binds the dialog_remind_sign_in layout to its two AppCompatImageView children, dialogSignInClose
 * and dialogSignInGo, held beside the LinearLayoutCompat root. Either inflate overload inflates
 * the layout without attaching it, optionally adds it to the parent, then calls bind. bind looks
 * both views up by id and throws if either is absent.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class DialogRemindSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView dialogSignInClose;

  @NonNull
  public final AppCompatImageView dialogSignInGo;

  private DialogRemindSignInBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView dialogSignInClose, @NonNull AppCompatImageView dialogSignInGo) {
    this.rootView = rootView;
    this.dialogSignInClose = dialogSignInClose;
    this.dialogSignInGo = dialogSignInGo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout width and height attributes are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remind_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_sign_in_close;
      AppCompatImageView dialogSignInClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInClose == null) {
        break missingId;
      }

      id = R.id.dialog_sign_in_go;
      // If dialog_sign_in_close is found but dialog_sign_in_go is not, id still holds
      // dialog_sign_in_go at the break, so that is the name the exception reports.
      AppCompatImageView dialogSignInGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInGo == null) {
        break missingId;
      }

      // Throws ClassCastException if both children were found but rootView is not a
      // LinearLayoutCompat, for example when bind is handed a view from another layout.
      return new DialogRemindSignInBinding((LinearLayoutCompat) rootView, dialogSignInClose,
          dialogSignInGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
