/*
 * Binds the dialog_re_name layout: inflate builds the views and bind looks up the single required
 * edit text. bind returns a holder whose root is the layout's LinearLayoutCompat, and callers read
 * and set its text through dialogEtName.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogReNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText dialogEtName;

  private DialogReNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText dialogEtName) {
    this.rootView = rootView;
    this.dialogEtName = dialogEtName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root itself, while the parent
    // still supplies layout params; the addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.dialog_re_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_et_name;
      AppCompatEditText dialogEtName = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtName == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a view tree whose root is another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new DialogReNameBinding((LinearLayoutCompat) rootView, dialogEtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
