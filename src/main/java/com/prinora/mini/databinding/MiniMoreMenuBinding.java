/*
 * Binds the mini_more_menu layout into typed fields: a FrameLayout root holding an app icon and
 * title, a cancel text, and relaunch and setting buttons, each with its own icon. inflate builds
 * the tree and forwards it to bind, which resolves seven child IDs in order and throws on the
 * first absent one. The binding only holds references and sets no listeners or content itself.
 */
package com.prinora.mini.databinding;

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

import com.prinora.mini.R;
import com.prinora.mini.widget.CircleImageView;

public final class MiniMoreMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView cancel;

  /**
   * relaunchButton and relaunchIcon are looked up by separate IDs, so both must exist under the
   * root for bind to succeed.
   */
  @NonNull
  public final RelativeLayout relaunchButton;

  @NonNull
  public final ImageView relaunchIcon;

  @NonNull
  public final RelativeLayout settingButton;

  @NonNull
  public final ImageView settingIcon;

  private MiniMoreMenuBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView appIcon,
      @NonNull TextView appTitle, @NonNull TextView cancel,
      @NonNull RelativeLayout relaunchButton, @NonNull ImageView relaunchIcon,
      @NonNull RelativeLayout settingButton, @NonNull ImageView settingIcon) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.cancel = cancel;
    this.relaunchButton = relaunchButton;
    this.relaunchIcon = relaunchIcon;
    this.settingButton = settingButton;
    this.settingIcon = settingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a break leaves the block, id names the view
    // that failed; checks run from app_icon to setting_icon in field order.
    missingId: {
      id = R.id.app_icon;
      CircleImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.relaunch_button;
      RelativeLayout relaunchButton = ViewBindings.findChildViewById(rootView, id);
      if (relaunchButton == null) {
        break missingId;
      }

      id = R.id.relaunch_icon;
      ImageView relaunchIcon = ViewBindings.findChildViewById(rootView, id);
      if (relaunchIcon == null) {
        break missingId;
      }

      id = R.id.setting_button;
      RelativeLayout settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast assumes the given view is the
      // layout's FrameLayout root and throws ClassCastException otherwise.
      return new MiniMoreMenuBinding((FrameLayout) rootView, appIcon, appTitle, cancel,
          relaunchButton, relaunchIcon, settingButton, settingIcon);
    }
    // Converts the ID to its resource name for the message, so a layout lacking setting_icon
    // yields an exception naming that entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
