/*
 * Binds a bar with no title: a RelativeLayout root holding a count TextView, a send Button and a
 * return ImageButton. bind finds the three children and then reuses the root as titleBarRl, so
 * four fields are exposed. When a child is absent, bind throws and names the first one missing.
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

public final class BaseBarWithoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final Button pickPictureSendBtn;

  @NonNull
  public final ImageButton returnBtn;

  /**
   * Same object as rootView. bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout titleBarRl;

  private BaseBarWithoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView numberTv,
      @NonNull Button pickPictureSendBtn, @NonNull ImageButton returnBtn,
      @NonNull RelativeLayout titleBarRl) {
    this.rootView = rootView;
    this.numberTv = numberTv;
    this.pickPictureSendBtn = pickPictureSendBtn;
    this.returnBtn = returnBtn;
    this.titleBarRl = titleBarRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBarWithoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBarWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The attach below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_bar_without_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBarWithoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.pick_picture_send_btn;
      Button pickPictureSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickPictureSendBtn == null) {
        break missingId;
      }

      // ActivitySendFileBinding uses the same return_btn id. Each lookup searches only under its
      // own root, so the two bindings do not clash.
      id = R.id.return_btn;
      ImageButton returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      // This field is the root rather than a child, so it is cast instead of looked up;
      // findChildViewById never tests the root itself.
      RelativeLayout titleBarRl = (RelativeLayout) rootView;

      return new BaseBarWithoutTitleBinding((RelativeLayout) rootView, numberTv, pickPictureSendBtn,
          returnBtn, titleBarRl);
    }
    // At this point id names whichever of number_tv, pick_picture_send_btn or return_btn was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
