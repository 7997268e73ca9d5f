/*
 * Binds the activity_phone_system_settings layout, whose root is a LinearLayoutCompat holding two
 * text views and a MyTitleBar. inflate creates the tree and passes it to bind. bind resolves
 * bt_complete, bt_setting and title_bar in that order and throws at the first id it cannot find.
 * Otherwise the private constructor stores the three views, which callers then read through public
 * final fields.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityPhoneSystemSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayoutCompat, which is the type the cast in bind requires
   * of the root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btComplete;

  @NonNull
  public final AppCompatTextView btSetting;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityPhoneSystemSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btComplete, @NonNull AppCompatTextView btSetting,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.btComplete = btComplete;
    this.btSetting = btSetting;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_system_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSystemSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the missing one.
    int id;
    missingId: {
      // If bt_setting is absent, id stays R.id.bt_setting when the block is left, so the exception
      // names bt_setting and title_bar is never looked up.
      id = R.id.bt_complete;
      AppCompatTextView btComplete = ViewBindings.findChildViewById(rootView, id);
      if (btComplete == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      AppCompatTextView btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayoutCompat, even when all
      // three children are found.
      return new ActivityPhoneSystemSettingsBinding((LinearLayoutCompat) rootView, btComplete,
          btSetting, titleBar);
    }
    // Turns the numeric id into its resource name so the message reads as an id from the layout
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
