/*
 * Binds the mini_nav_bar layout, a RelativeLayout root with an icon button, a progress bar, a text
 * row and a title, into final typed fields. inflate builds the tree and forwards it to bind, which
 * resolves each child ID in order. bind either returns a complete binding or throws naming the
 * first absent ID.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;
import com.prinora.mini.widget.IconButton;

public final class MiniNavBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as IconButton, so the view under nav_button must be that class or a subclass; a mismatch
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final IconButton navButton;

  @NonNull
  public final ProgressBar navProgress;

  @NonNull
  public final LinearLayout navTextLayout;

  @NonNull
  public final TextView navTitle;

  private MiniNavBarBinding(@NonNull RelativeLayout rootView, @NonNull IconButton navButton,
      @NonNull ProgressBar navProgress, @NonNull LinearLayout navTextLayout,
      @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.navButton = navButton;
    this.navProgress = navProgress;
    this.navTextLayout = navTextLayout;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.mini_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniNavBarBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order nav_button, nav_progress, nav_text_layout, nav_title; with both
    // nav_progress and nav_title absent, only nav_progress is reported.
    missingId: {
      id = R.id.nav_button;
      IconButton navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.nav_progress;
      ProgressBar navProgress = ViewBindings.findChildViewById(rootView, id);
      if (navProgress == null) {
        break missingId;
      }

      id = R.id.nav_text_layout;
      LinearLayout navTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (navTextLayout == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      return new MiniNavBarBinding((RelativeLayout) rootView, navButton, navProgress, navTextLayout,
          navTitle);
    }
    // Only reached via break, with id still holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
