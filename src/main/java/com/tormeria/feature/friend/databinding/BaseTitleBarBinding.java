/*
 * Binds the shared title bar: a LinearLayout root, also exposed as titleBarContainer, holding left
 * and right FrameLayout slots plus title and subtitle TextViews. inflate builds the layout and
 * hands it to bind. bind resolves the four children and throws with the name of the first one
 * absent, so a returned binding has every field set.
 */
package com.tormeria.feature.friend.databinding;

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

import com.tormeria.feature.friend.R;

public final class BaseTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot's result. bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout titleBarContainer;

  @NonNull
  public final FrameLayout titleBarLeftLayout;

  @NonNull
  public final FrameLayout titleBarRightLayout;

  @NonNull
  public final TextView titleBarSubtitle;

  @NonNull
  public final TextView titleBarTitle;

  private BaseTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleBarContainer, @NonNull FrameLayout titleBarLeftLayout,
      @NonNull FrameLayout titleBarRightLayout, @NonNull TextView titleBarSubtitle,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.titleBarContainer = titleBarContainer;
    this.titleBarLeftLayout = titleBarLeftLayout;
    this.titleBarRightLayout = titleBarRightLayout;
    this.titleBarSubtitle = titleBarSubtitle;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The bar comes back detached, with layout params
   * not tied to any parent.
   */
  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. The manual attach below throws NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.base_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs inside the labeled block before any lookup. A root that is not a
      // LinearLayout throws ClassCastException before a missing child could be reported.
      LinearLayout titleBarContainer = (LinearLayout) rootView;

      // Lookups go left layout, right layout, subtitle, then title. The first one absent decides
      // the message; if both text views are missing, it names title_bar_subtitle.
      id = R.id.title_bar_left_layout;
      FrameLayout titleBarLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLeftLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_right_layout;
      FrameLayout titleBarRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRightLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_subtitle;
      TextView titleBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubtitle == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same instance already held in
      // titleBarContainer.
      return new BaseTitleBarBinding((LinearLayout) rootView, titleBarContainer, titleBarLeftLayout,
          titleBarRightLayout, titleBarSubtitle, titleBarTitle);
    }
    // getResourceName makes the message name the missing view. For an id with no resource entry,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
