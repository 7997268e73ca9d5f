/*
 * Binds the activity_push_h5 layout. inflate creates the tree, and bind finds its WebView and
 * MyTitleBar by ID. The binding is built only when both exist; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityPushH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView pushH5WebView;

  @NonNull
  public final MyTitleBar titleBarPushH5;

  private ActivityPushH5Binding(@NonNull LinearLayoutCompat rootView, @NonNull WebView pushH5WebView,
      @NonNull MyTitleBar titleBarPushH5) {
    this.rootView = rootView;
    this.pushH5WebView = pushH5WebView;
    this.titleBarPushH5 = titleBarPushH5;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed to false, so the layout root is what bind receives; with attachToParent
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static ActivityPushH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushH5Binding bind(@NonNull View rootView) {
    // The web view is checked before the title bar, so if both are absent the message names
    // push_h5_web_view.
    int id;
    missingId: {
      id = R.id.push_h5_web_view;
      WebView pushH5WebView = ViewBindings.findChildViewById(rootView, id);
      if (pushH5WebView == null) {
        break missingId;
      }

      id = R.id.titleBar_push_h5;
      MyTitleBar titleBarPushH5 = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPushH5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; anything else throws
      // ClassCastException.
      return new ActivityPushH5Binding((LinearLayoutCompat) rootView, pushH5WebView,
          titleBarPushH5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
