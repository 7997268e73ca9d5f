/*
 * Gives typed access to the views of the mini_setting_auth_panel layout: a title bar, the authDesc
 * text, the RelativeLayout containers acceptButton, acceptBackgroundButton and rejectButton, each
 * paired with a TextView, and the plain View scopeBluetoothLine. inflate builds the tree from the
 * layout and passes the root to bind. bind resolves nine children by id, one after another, and
 * only then constructs the binding, so a returned instance never has a null field. A missing child
 * ends the lookups and raises a NullPointerException naming that id.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;
import com.prinora.mini.widget.TitleBar;

public final class MiniSettingAuthPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout acceptBackgroundButton;

  @NonNull
  public final TextView acceptBackgroundText;

  @NonNull
  public final RelativeLayout acceptButton;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final TextView authDesc;

  @NonNull
  public final RelativeLayout rejectButton;

  @NonNull
  public final TextView rejectText;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View scopeBluetoothLine;

  @NonNull
  public final TitleBar titleBar;

  private MiniSettingAuthPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout acceptBackgroundButton, @NonNull TextView acceptBackgroundText,
      @NonNull RelativeLayout acceptButton, @NonNull TextView acceptText,
      @NonNull TextView authDesc, @NonNull RelativeLayout rejectButton,
      @NonNull TextView rejectText, @NonNull View scopeBluetoothLine,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.acceptBackgroundButton = acceptBackgroundButton;
    this.acceptBackgroundText = acceptBackgroundText;
    this.acceptButton = acceptButton;
    this.acceptText = acceptText;
    this.authDesc = authDesc;
    this.rejectButton = rejectButton;
    this.rejectText = rejectText;
    this.scopeBluetoothLine = scopeBluetoothLine;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniSettingAuthPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniSettingAuthPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root that bind needs, while
    // a given parent still supplies its layout params. attachToParent may be true only when parent
    // is non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.mini_setting_auth_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniSettingAuthPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it names the view that was not
    // found; if accept_text is missing, the three lookups before it have succeeded and the five
    // after it are skipped.
    missingId: {
      id = R.id.accept_background_button;
      RelativeLayout acceptBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptBackgroundButton == null) {
        break missingId;
      }

      id = R.id.accept_background_text;
      TextView acceptBackgroundText = ViewBindings.findChildViewById(rootView, id);
      if (acceptBackgroundText == null) {
        break missingId;
      }

      id = R.id.accept_button;
      RelativeLayout acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_text;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.auth_desc;
      TextView authDesc = ViewBindings.findChildViewById(rootView, id);
      if (authDesc == null) {
        break missingId;
      }

      id = R.id.reject_button;
      RelativeLayout rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.reject_text;
      TextView rejectText = ViewBindings.findChildViewById(rootView, id);
      if (rejectText == null) {
        break missingId;
      }

      id = R.id.scope_bluetooth_line;
      View scopeBluetoothLine = ViewBindings.findChildViewById(rootView, id);
      if (scopeBluetoothLine == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new MiniSettingAuthPanelBinding((LinearLayout) rootView, acceptBackgroundButton,
          acceptBackgroundText, acceptButton, acceptText, authDesc, rejectButton, rejectText,
          scopeBluetoothLine, titleBar);
    }
    // getResourceName converts the numeric id to its package:type/entry resource name so the
    // message is readable, for example one ending in id/accept_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
