/*
 * Gives typed access to the views of the activity_heart_ring_setting layout: a card, an image, two
 * text views and a title bar under a LinearLayoutCompat root. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order
 * and throws on the first one it cannot find. An instance therefore exists only when every view
 * was found, and callers read the public fields or getRoot instead of searching the tree again.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHeartRingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView heartRingSettingCv;

  @NonNull
  public final AppCompatImageView heartSettingMore;

  @NonNull
  public final AppCompatTextView heartSettingStateTv;

  @NonNull
  public final AppCompatTextView heartSettingTitle;

  @NonNull
  public final MyTitleBar mTopBar;

  /**
   * Private, so every instance comes from bind, which has already rejected any null view before
   * calling here.
   */
  private ActivityHeartRingSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView heartRingSettingCv, @NonNull AppCompatImageView heartSettingMore,
      @NonNull AppCompatTextView heartSettingStateTv,
      @NonNull AppCompatTextView heartSettingTitle, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.heartRingSettingCv = heartRingSettingCv;
    this.heartSettingMore = heartSettingMore;
    this.heartSettingStateTv = heartSettingStateTv;
    this.heartSettingTitle = heartSettingTitle;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and no parent's LayoutParams are used to read
    // the root element's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root from its XML
    // attributes; attaching is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.activity_heart_ring_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so callers must
      // supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRingSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block and falls through to the throw below;
    // the return inside runs only when all five views were found.
    missingId: {
      id = R.id.heart_ring_setting_cv;
      CardView heartRingSettingCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (heartRingSettingCv == null) {
        break missingId;
      }

      id = R.id.heart_setting_more;
      AppCompatImageView heartSettingMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (heartSettingMore == null) {
        break missingId;
      }

      id = R.id.heart_setting_state_tv;
      AppCompatTextView heartSettingStateTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (heartSettingStateTv == null) {
        break missingId;
      }

      id = R.id.heart_setting_title;
      AppCompatTextView heartSettingTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (heartSettingTitle == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = (MyTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      return new ActivityHeartRingSettingBinding((LinearLayoutCompat) rootView, heartRingSettingCv,
          heartSettingMore, heartSettingStateTv, heartSettingTitle, mTopBar);
    }
    // getResourceName turns the int id into a readable package:type/entry name; for example, with
    // both heart_setting_more and mTopBar absent, the lookups stop at heart_setting_more, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
