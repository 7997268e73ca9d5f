/*
 * Binds the view_emoticonstoolbar layout, whose root is a HorizontalScrollView exposed both as the
 * root and as hsvToolbar, alongside the LinearLayout ly_tool. bind needs no labeled block because
 * there is only one lookup. It throws directly when ly_tool is absent.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ViewEmoticonstoolbarBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The same instance as rootView: bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final HorizontalScrollView hsvToolbar;

  @NonNull
  public final LinearLayout lyTool;

  private ViewEmoticonstoolbarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView hsvToolbar, @NonNull LinearLayout lyTool) {
    this.rootView = rootView;
    this.hsvToolbar = hsvToolbar;
    this.lyTool = lyTool;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmoticonstoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmoticonstoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_emoticonstoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmoticonstoolbarBinding bind(@NonNull View rootView) {
    int id;
    // The cast throws ClassCastException before any lookup if the layout's root is not a
    // HorizontalScrollView.
    HorizontalScrollView hsvToolbar = (HorizontalScrollView) rootView;

    id = R.id.ly_tool;
    LinearLayout lyTool = ViewBindings.findChildViewById(rootView, id);
    // The only required child; the error is raised right here rather than by a break, with the id
    // turned into its resource name.
    if (lyTool == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewEmoticonstoolbarBinding((HorizontalScrollView) rootView, hsvToolbar, lyTool);
  }
}
