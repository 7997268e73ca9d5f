/*
 * Holds the single text view of the dialog_chat_delete layout together with its ConstraintLayout
 * root. inflate builds the view and passes it to bind, which returns the holder or throws a
 * NullPointerException naming the missing text view's ID.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.gpt.R;

public final class DialogChatDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogChatDeleteTv;

  private DialogChatDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogChatDeleteTv) {
    this.rootView = rootView;
    this.dialogChatDeleteTv = dialogChatDeleteTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when attachToParent is true, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_chat_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The text view is looked up before the root is cast, so a missing view is reported first. A
    // root that is not a ConstraintLayout fails later, at the constructor call.
    missingId: {
      id = R.id.dialog_chat_delete_tv;
      TextView dialogChatDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatDeleteTv == null) {
        break missingId;
      }

      return new DialogChatDeleteBinding((ConstraintLayout) rootView, dialogChatDeleteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
