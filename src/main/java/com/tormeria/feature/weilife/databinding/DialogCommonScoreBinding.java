/*
 * Binds the dialog_common_score layout: inflate builds it, and bind finds the content text view
 * and the button text view by id. It keeps both, along with the LinearLayoutCompat root, in final
 * fields. If either view is absent, a NullPointerException names the first id missing.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class DialogCommonScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView dialogCommonContent;

  /**
   * An AppCompatTextView rather than a Button; any click handling has to be attached to it by the
   * caller.
   */
  @NonNull
  public final AppCompatTextView dialogSignInBtn;

  private DialogCommonScoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView dialogCommonContent, @NonNull AppCompatTextView dialogSignInBtn) {
    this.rootView = rootView;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogSignInBtn = dialogSignInBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_common_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Content is checked before the button, so with both absent the message names
      // dialog_common_content.
      id = R.id.dialog_common_content;
      AppCompatTextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_sign_in_btn;
      AppCompatTextView dialogSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat and throws ClassCastException
      // otherwise.
      return new DialogCommonScoreBinding((LinearLayoutCompat) rootView, dialogCommonContent,
          dialogSignInBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
