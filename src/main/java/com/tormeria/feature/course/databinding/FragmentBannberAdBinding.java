/*
 * Binds the fragment_bannber_ad layout, a CardView root holding a single Banner, so callers get
 * the Banner without their own lookup. bind throws if the banner id is not found under the root.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.course.R;
import com.youth.banner.Banner;

public final class FragmentBannberAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Banner banner;

  private FragmentBannberAdBinding(@NonNull CardView rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannberAdBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent and no attachment, so the CardView root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannberAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params, while attachment is handled by the check
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_bannber_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannberAdBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // With only one lookup, the error path can report nothing but banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new FragmentBannberAdBinding((CardView) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
