/*
 * Binds the activity_healthwarning_service_about layout, whose root is a NestedScrollView holding
 * a title bar and the four text views tv1 to tv4. Both inflate paths end in bind. bind checks the
 * five views in a fixed order and constructs the instance only after all are found, so callers can
 * use every field without null checks. A failed lookup ends in a NullPointerException naming the
 * missing resource.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHealthwarningServiceAboutBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, which is also what getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  private ActivityHealthwarningServiceAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthwarningServiceAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthwarningServiceAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the scroll view itself. When requested, it
    // is then added to parent separately.
    View root = inflater.inflate(R.layout.activity_healthwarning_service_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthwarningServiceAboutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go mTopBar, tv1, tv2, tv3, tv4. If tv1 to tv3 exist but tv4 does not, the last check
    // breaks with id equal to R.id.tv4 and no binding is created.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView, or this cast throws ClassCastException.
      return new ActivityHealthwarningServiceAboutBinding((NestedScrollView) rootView, mTopBar, tv1,
          tv2, tv3, tv4);
    }
    // Converts the stored numeric ID into its resource name so the error shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
