/*
 * Holds typed references to the views of the activity_splash layout, so callers use fields instead
 * of repeated lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * finds each required child, casts the root and builds the holder. Views can also come from a tree
 * inflated elsewhere by calling bind directly.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSplashLogin;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final FrameLayout splashBgClip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSplashLogin, @NonNull RelativeLayout root, @NonNull ImageView splashBg,
      @NonNull FrameLayout splashBgClip) {
    this.rootView = rootView;
    this.btnSplashLogin = btnSplashLogin;
    this.root = root;
    this.splashBg = splashBg;
    this.splashBgClip = splashBgClip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because inflate with true would return the parent rather than
    // the layout root, and bind needs the layout root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_splash_login;
      TextView btnSplashLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSplashLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. Both root
      // and getRoot() then refer to this same view object.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.splash_bg;
      ImageView splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_bg_clip;
      FrameLayout splashBgClip = ViewBindings.findChildViewById(rootView, id);
      if (splashBgClip == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, btnSplashLogin, root, splashBg,
          splashBgClip);
    }
    // Reached only through a break, with id still naming the first view not found. For example, a
    // missing splash_bg gives "Missing required view with ID: <package>:id/splash_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
