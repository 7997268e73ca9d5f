/*
 * Binds the layout_hd_nav layout: a LinearLayout root, also exposed as navBar, that holds two
 * FrameLayouts (nav_back and nav_action), their TextView icons, and a nav_title TextView. bind
 * looks up nav_action, nav_action_icon, nav_back and nav_back_icon, assigns the root to navBar,
 * and then looks up nav_title. Any null lookup exits the labeled block and throws with that ID's
 * name. inflate only inflates the layout and passes it to bind.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class LayoutHdNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout navAction;

  @NonNull
  public final TextView navActionIcon;

  @NonNull
  public final FrameLayout navBack;

  @NonNull
  public final TextView navBackIcon;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final TextView navTitle;

  private LayoutHdNavBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout navAction,
      @NonNull TextView navActionIcon, @NonNull FrameLayout navBack, @NonNull TextView navBackIcon,
      @NonNull LinearLayout navBar, @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.navAction = navAction;
    this.navActionIcon = navActionIcon;
    this.navBack = navBack;
    this.navBackIcon = navBackIcon;
    this.navBar = navBar;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHdNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHdNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_hd_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHdNavBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // If nav_action is absent, the error names it even when later views are also missing, because
    // the checks stop at the first break.
    missingId: {
      id = R.id.nav_action;
      FrameLayout navAction = ViewBindings.findChildViewById(rootView, id);
      if (navAction == null) {
        break missingId;
      }

      id = R.id.nav_action_icon;
      TextView navActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (navActionIcon == null) {
        break missingId;
      }

      id = R.id.nav_back;
      FrameLayout navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_back_icon;
      TextView navBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (navBackIcon == null) {
        break missingId;
      }

      // Comes between lookups but needs no ID. id still holds nav_back_icon's ID at this point,
      // and nav_title's ID replaces it before the next check reads it.
      LinearLayout navBar = (LinearLayout) rootView;

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      return new LayoutHdNavBinding((LinearLayout) rootView, navAction, navActionIcon, navBack,
          navBackIcon, navBar, navTitle);
    }
    // The resource name of the missing ID becomes the message of a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
