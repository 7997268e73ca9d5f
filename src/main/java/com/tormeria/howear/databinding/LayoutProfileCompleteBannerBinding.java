/*
 * Binds the layout_profile_complete_banner tree, a LinearLayout root with a close image and two
 * text views. bind searches the three ids in order and returns a binding only when all of them
 * exist. The first absent id is reported by resource name in a NullPointerException. inflate
 * creates the tree and then defers to bind.
 */
package com.tormeria.howear.databinding;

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

import com.tormeria.howear.R;

public final class LayoutProfileCompleteBannerBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileGuideClose;

  @NonNull
  public final TextView profileGuideSubtitle;

  @NonNull
  public final TextView profileGuideText;

  /**
   * Private, so every instance comes from bind with all three fields filled.
   */
  private LayoutProfileCompleteBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView profileGuideClose, @NonNull TextView profileGuideSubtitle,
      @NonNull TextView profileGuideText) {
    this.rootView = rootView;
    this.profileGuideClose = profileGuideClose;
    this.profileGuideSubtitle = profileGuideSubtitle;
    this.profileGuideText = profileGuideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileCompleteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileCompleteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind. A given parent only shapes the root's
    // layout params, and attachToParent true requires that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.layout_profile_complete_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileCompleteBannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // If both the subtitle and the text are absent, profile_guide_subtitle is reported, since it
    // is checked first.
    missingId: {
      id = R.id.profile_guide_close;
      ImageView profileGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (profileGuideClose == null) {
        break missingId;
      }

      id = R.id.profile_guide_subtitle;
      TextView profileGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileGuideSubtitle == null) {
        break missingId;
      }

      id = R.id.profile_guide_text;
      TextView profileGuideText = ViewBindings.findChildViewById(rootView, id);
      if (profileGuideText == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, and only after all lookups
      // have passed.
      return new LayoutProfileCompleteBannerBinding((LinearLayout) rootView, profileGuideClose,
          profileGuideSubtitle, profileGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
