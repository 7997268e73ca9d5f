/*
 * Gives typed access to the views of the activity_game layout. inflate builds the view tree and
 * passes its root to bind. bind looks up the close image, the tips layout, the title bar and the
 * WebView by id, then stores them in final fields along with the LinearLayout root. Binding
 * succeeds only when all four views are found; otherwise it throws a NullPointerException naming
 * the first id that was absent.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.weilife.R;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final MyTitleBar titleBarGame;

  @NonNull
  public final WebView webviewGame;

  private ActivityGameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull RelativeLayout rlTips, @NonNull MyTitleBar titleBarGame,
      @NonNull WebView webviewGame) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlTips = rlTips;
    this.titleBarGame = titleBarGame;
    this.webviewGame = webviewGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it. Attaching
    // is done by hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of checks decides what is reported: with rl_tips and webview_game both absent, the
    // block is left at rl_tips and webview_game is never looked up.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.titleBar_game;
      MyTitleBar titleBarGame = ViewBindings.findChildViewById(rootView, id);
      if (titleBarGame == null) {
        break missingId;
      }

      id = R.id.webview_game;
      WebView webviewGame = ViewBindings.findChildViewById(rootView, id);
      if (webviewGame == null) {
        break missingId;
      }

      return new ActivityGameBinding((LinearLayout) rootView, ivClose, rlTips, titleBarGame,
          webviewGame);
    }
    // getResourceName returns the package:type/entry form, so in that case the message reads
    // Missing required view with ID: <package>:id/rl_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
