/*
 * Holds typed references to a close image, a RelativeLayout and a WebView found inside the
 * fragment_game layout, whose root is a LinearLayout. The inflate overloads produce the root view
 * and hand it to bind. bind resolves the three children in field order and builds the binding only
 * when all are present; otherwise it throws NullPointerException naming the first missing id.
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

import com.tormeria.feature.weilife.R;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final WebView webviewGame;

  private FragmentGameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull RelativeLayout rlTips, @NonNull WebView webviewGame) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlTips = rlTips;
    this.webviewGame = webviewGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attaching happens below, so bind
    // always receives the layout's own root rather than the parent that inflate would return with
    // attach set to true.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.webview_game;
      // The generic result is cast to WebView, so if webview_game exists but is another view
      // class, this line throws ClassCastException before the null check is reached.
      WebView webviewGame = ViewBindings.findChildViewById(rootView, id);
      if (webviewGame == null) {
        break missingId;
      }

      // rootView must be the LinearLayout at the top of fragment_game; another root type throws
      // ClassCastException here even after all three lookups succeed.
      return new FragmentGameBinding((LinearLayout) rootView, ivClose, rlTips, webviewGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
