/*
 * Wraps the dialog_voice_end layout, binding its root ConstraintLayout and three text views by id.
 * It is created through the two inflate overloads or through bind on an existing tree, and bind
 * throws on the first child it cannot find.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class DialogVoiceEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogCommonContent;

  @NonNull
  public final AppCompatTextView dialogVoiceCancel;

  @NonNull
  public final AppCompatTextView dialogVoiceEnd;

  /**
   * Only bind calls this, so the three text views are always present.
   */
  private DialogVoiceEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogCommonContent, @NonNull AppCompatTextView dialogVoiceCancel,
      @NonNull AppCompatTextView dialogVoiceEnd) {
    this.rootView = rootView;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogVoiceCancel = dialogVoiceCancel;
    this.dialogVoiceEnd = dialogVoiceEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens by hand below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // On break, id still holds the lookup that failed, so the throw below names that view.
    missingId: {
      id = R.id.dialog_common_content;
      AppCompatTextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_voice_cancel;
      AppCompatTextView dialogVoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoiceCancel == null) {
        break missingId;
      }

      id = R.id.dialog_voice_end;
      AppCompatTextView dialogVoiceEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoiceEnd == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type fails here even after all
      // three children were found.
      return new DialogVoiceEndBinding((ConstraintLayout) rootView, dialogCommonContent,
          dialogVoiceCancel, dialogVoiceEnd);
    }
    // For example, if dialog_voice_cancel is missing, id holds R.id.dialog_voice_cancel at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
