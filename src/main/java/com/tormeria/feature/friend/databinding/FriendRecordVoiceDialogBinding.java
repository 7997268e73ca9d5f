/*
 * Inflates or wraps the friend_record_voice_dialog layout, whose root is a ConstraintLayout, and
 * exposes its five required children as typed final fields. Both inflate overloads funnel into
 * bind, which resolves btnVoice, btnWxVoice, ivCancel, tvState and tvState2 in that order. If one
 * is absent, bind throws NullPointerException naming the first missing one. A returned binding
 * therefore holds non-null references that stay fixed for its lifetime.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.WXVoiceButton;

public final class FriendRecordVoiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final WXVoiceButton btnWxVoice;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvState2;

  private FriendRecordVoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnVoice, @NonNull WXVoiceButton btnWxVoice, @NonNull ImageView ivCancel,
      @NonNull TextView tvState, @NonNull TextView tvState2) {
    this.rootView = rootView;
    this.btnVoice = btnVoice;
    this.btnWxVoice = btnWxVoice;
    this.ivCancel = ivCancel;
    this.tvState = tvState;
    this.tvState2 = tvState2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRecordVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the returned root is detached and must be added to
    // a view hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRecordVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout attributes take the
    // parent's LayoutParams type; the separate addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.friend_record_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRecordVoiceDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnVoice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.btnWxVoice;
      WXVoiceButton btnWxVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnWxVoice == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvState2;
      TextView tvState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvState2 == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FriendRecordVoiceDialogBinding((ConstraintLayout) rootView, btnVoice, btnWxVoice,
          ivCancel, tvState, tvState2);
    }
    // The break leaves id set to the lookup that failed, so with ivCancel and tvState2 both
    // missing the message reports ivCancel, formatted as package:id/ivCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
