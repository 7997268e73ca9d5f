/*
 * Gives typed access to the dialog_glasses_chat_input layout: a ConstraintLayout root that also
 * serves as clContent, an edit text and two frame containers. inflate builds the tree and passes
 * it to bind. bind casts the root first, then requires et_input, fl_retract and fl_send to be
 * present among its descendants. When one of those three is absent, bind throws a
 * NullPointerException naming it and returns no binding.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class DialogGlassesChatInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child view: bind assigns the root itself, so this is the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final FrameLayout flRetract;

  @NonNull
  public final FrameLayout flSend;

  private DialogGlassesChatInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatEditText etInput,
      @NonNull FrameLayout flRetract, @NonNull FrameLayout flSend) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etInput = etInput;
    this.flRetract = flRetract;
    this.flSend = flSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlassesChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root; the optional parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_glasses_chat_input, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesChatInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    missingId: {
      // The cast runs before any id is assigned and has no break, so a root of the wrong type
      // throws ClassCastException instead of reaching the missing-view message.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_retract;
      FrameLayout flRetract = ViewBindings.findChildViewById(rootView, id);
      if (flRetract == null) {
        break missingId;
      }

      id = R.id.fl_send;
      FrameLayout flSend = ViewBindings.findChildViewById(rootView, id);
      if (flSend == null) {
        break missingId;
      }

      return new DialogGlassesChatInputBinding((ConstraintLayout) rootView, clContent, etInput,
          flRetract, flSend);
    }
    // For example, if fl_send is absent, id holds R.id.fl_send here and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
