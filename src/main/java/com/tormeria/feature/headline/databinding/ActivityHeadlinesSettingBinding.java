/*
 * Binds the two views of the activity_headlines_setting layout, a Switch and a MyTitleBar, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which looks up
 * notify_switch and then title_bar. If either is absent, bind throws a NullPointerException with
 * that id's name, so a returned instance always holds both views.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headline.R;

public final class ActivityHeadlinesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Private, so only bind creates instances, after both lookups have returned non-null views.
   */
  private ActivityHeadlinesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch notifySwitch, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.notifySwitch = notifySwitch;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadlinesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadlinesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned; attaching is done on the
    // next lines, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_headlines_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadlinesSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    // If notify_switch is missing, the block breaks before title_bar is looked up, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.notify_switch;
      Switch notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityHeadlinesSettingBinding((LinearLayout) rootView, notifySwitch, titleBar);
    }
    // Resolves the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
