/*
 * Binds the mini_auth_dialog layout into final typed fields: a FrameLayout root holding accept and
 * reject buttons, an app icon and title, a scope title and a warning icon. Inflation and binding
 * share one path: inflate builds the view tree and hands it to bind, which resolves all six IDs or
 * throws. The resulting object only holds references and keeps no other state.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;
import com.prinora.mini.widget.CircleImageView;

public final class MiniAuthDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final CircleImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final TextView scopeTitle;

  @NonNull
  public final ImageView warnIcon;

  /**
   * Private, so instances come only from bind, which calls it only after every argument was found.
   */
  private MiniAuthDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView acceptButton,
      @NonNull CircleImageView appIcon, @NonNull TextView appTitle,
      @NonNull TextView rejectButton, @NonNull TextView scopeTitle, @NonNull ImageView warnIcon) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.rejectButton = rejectButton;
    this.scopeTitle = scopeTitle;
    this.warnIcon = warnIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params derived from a container, and
   * nothing is attached.
   */
  @NonNull
  public static MiniAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_auth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniAuthDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a null at any step jumps past the constructor to the throw, so a
    // binding is never built with a missing view.
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.app_icon;
      CircleImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.reject_button;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.scope_title;
      TextView scopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (scopeTitle == null) {
        break missingId;
      }

      id = R.id.warn_icon;
      ImageView warnIcon = ViewBindings.findChildViewById(rootView, id);
      if (warnIcon == null) {
        break missingId;
      }

      return new MiniAuthDialogBinding((FrameLayout) rootView, acceptButton, appIcon, appTitle,
          rejectButton, scopeTitle, warnIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so an absent
    // warn_icon, for example, is reported by its resource name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
