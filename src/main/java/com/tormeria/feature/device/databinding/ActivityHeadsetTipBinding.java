/*
 * Wraps the activity_headset_tip layout, exposing its two images, title bar and two text views as
 * typed final fields. Inflation and binding run in one direction: inflate creates the tree, bind
 * looks up the five children in turn, and the private constructor only stores what bind found. A
 * missing child ends binding with an exception, so no instance exists with an unset field.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityHeadsetTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTip1;

  @NonNull
  public final AppCompatImageView ivTip2;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final TextView tvOpenBt;

  private ActivityHeadsetTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTip1, @NonNull AppCompatImageView ivTip2,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvFind, @NonNull TextView tvOpenBt) {
    this.rootView = rootView;
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.titleBar = titleBar;
    this.tvFind = tvFind;
    this.tvOpenBt = tvOpenBt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the top view as LinearLayoutCompat, the type bind cast it to, so callers need no
    // cast of their own.
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout size attributes are dropped and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_headset_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetTipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Children are resolved in a fixed order and the first lookup returning null stops the rest,
    // so with both tv_find and tv_open_bt absent only tv_find is reported.
    missingId: {
      id = R.id.iv_tip1;
      AppCompatImageView ivTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip1 == null) {
        break missingId;
      }

      id = R.id.iv_tip2;
      AppCompatImageView ivTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTip2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_find;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.tv_open_bt;
      TextView tvOpenBt = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBt == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityHeadsetTipBinding((LinearLayoutCompat) rootView, ivTip1, ivTip2, titleBar,
          tvFind, tvOpenBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
