/*
 * Gives typed access to the three child views of the activity_glasses_settings_key layout under
 * its LinearLayoutCompat root. The inflate overloads create the tree and pass its root to bind.
 * bind looks each child up by ID and either builds the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.glasses.R;

public final class ActivityGlassesSettingsKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llKeyDefine;

  @NonNull
  public final LinearLayoutCompat llTouchpadGestures;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityGlassesSettingsKeyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llKeyDefine, @NonNull LinearLayoutCompat llTouchpadGestures,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.llKeyDefine = llKeyDefine;
    this.llTouchpadGestures = llTouchpadGestures;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlassesSettingsKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params; the caller attaches getRoot()
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlassesSettingsKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's own root, which bind needs.
    // Attaching to parent is done explicitly afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_glasses_settings_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlassesSettingsKeyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.ll_key_define;
      LinearLayoutCompat llKeyDefine = ViewBindings.findChildViewById(rootView, id);
      if (llKeyDefine == null) {
        break missingId;
      }

      id = R.id.ll_touchpad_gestures;
      LinearLayoutCompat llTouchpadGestures = ViewBindings.findChildViewById(rootView, id);
      if (llTouchpadGestures == null) {
        break missingId;
      }

      // Looked up as titleBar, unlike the title_bar ID in the camera and power settings layouts.
      // If the ID is renamed in the layout, this constant must change with it.
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every argument is non-null here because each null result leaves the labeled block first.
      // The cast still requires a LinearLayoutCompat root.
      return new ActivityGlassesSettingsKeyBinding((LinearLayoutCompat) rootView, llKeyDefine,
          llTouchpadGestures, titleBar);
    }
    // id still holds the constant of the lookup that returned null, because each assignment comes
    // before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
