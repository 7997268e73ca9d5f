/*
 * Binds a title bar that adds a commit Button and two title TextViews to a return ImageButton, all
 * under a RelativeLayout root. Both inflate overloads feed bind. bind looks up jmui_commit_btn,
 * jmui_title_left and jmui_title_tv, then takes the root as menuTitleBar, then looks up
 * return_btn, throwing a NullPointerException that names the first id not found.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class MenuTitleBarWithButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button jmuiCommitBtn;

  @NonNull
  public final TextView jmuiTitleLeft;

  @NonNull
  public final TextView jmuiTitleTv;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching, since lookups
   * only cover the root's descendants.
   */
  @NonNull
  public final RelativeLayout menuTitleBar;

  @NonNull
  public final ImageButton returnBtn;

  private MenuTitleBarWithButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button jmuiCommitBtn, @NonNull TextView jmuiTitleLeft, @NonNull TextView jmuiTitleTv,
      @NonNull RelativeLayout menuTitleBar, @NonNull ImageButton returnBtn) {
    this.rootView = rootView;
    this.jmuiCommitBtn = jmuiCommitBtn;
    this.jmuiTitleLeft = jmuiTitleLeft;
    this.jmuiTitleTv = jmuiTitleTv;
    this.menuTitleBar = menuTitleBar;
    this.returnBtn = returnBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTitleBarWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTitleBarWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by inflate, so parent is
    // used for layout params either way.
    View root = inflater.inflate(R.layout.menu_title_bar_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTitleBarWithButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break keeps the id of the view that was missing. For example, if jmui_title_tv is absent,
    // the first two lookups succeed and the message names jmui_title_tv.
    missingId: {
      id = R.id.jmui_commit_btn;
      Button jmuiCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiCommitBtn == null) {
        break missingId;
      }

      id = R.id.jmui_title_left;
      TextView jmuiTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (jmuiTitleLeft == null) {
        break missingId;
      }

      id = R.id.jmui_title_tv;
      TextView jmuiTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiTitleTv == null) {
        break missingId;
      }

      // The cast sits between lookups: a wrong root type raises ClassCastException only after the
      // first three views are found, and a missing one of those three reports the missing-view
      // error first.
      RelativeLayout menuTitleBar = (RelativeLayout) rootView;

      id = R.id.return_btn;
      ImageButton returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      return new MenuTitleBarWithButtonBinding((RelativeLayout) rootView, jmuiCommitBtn,
          jmuiTitleLeft, jmuiTitleTv, menuTitleBar, returnBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
