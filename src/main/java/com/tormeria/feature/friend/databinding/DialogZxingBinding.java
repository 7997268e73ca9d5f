/*
 * Gives typed access to the dialog_zxing layout: two ImageViews and a TextView under a
 * LinearLayout root. Both inflate overloads build the tree and hand it to bind. bind looks up each
 * required child by id and builds the holder only if all three are found; otherwise it throws,
 * naming the first missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class DialogZxingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivErWeiMa;

  @NonNull
  public final TextView tvNickName;

  private DialogZxingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivErWeiMa, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivErWeiMa = ivErWeiMa;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogZxingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies the root's layout params.
    // Attaching happens only through addView below, so when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_zxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZxingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break leaves id holding the first lookup that returned null, so lookup order decides
    // which name is reported when several views are missing.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_erWeiMa;
      ImageView ivErWeiMa = ViewBindings.findChildViewById(rootView, id);
      if (ivErWeiMa == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new DialogZxingBinding((LinearLayout) rootView, ivAvatar, ivErWeiMa, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
