/*
 * Gives typed access to the views of the activity_headset_user_setting layout: five LinearLayout
 * rows, five TextViews and a MyTitleBar under a LinearLayout root. inflate builds the view tree
 * and passes it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * each required id in turn. It either hands all the views to the private constructor or throws,
 * naming the first id it could not find.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.headset.R;

public final class ActivityHeadsetUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClean;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llSafe;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSafe;

  /**
   * Only bind calls this, after checking every view for null, so each field holds a real view.
   */
  private ActivityHeadsetUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClean, @NonNull LinearLayout llEmail, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llSafe,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tvClean, @NonNull TextView tvEmail,
      @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol, @NonNull TextView tvSafe) {
    this.rootView = rootView;
    this.llClean = llClean;
    this.llEmail = llEmail;
    this.llPrivacy = llPrivacy;
    this.llProtocol = llProtocol;
    this.llSafe = llSafe;
    this.mTopBar = mTopBar;
    this.tvClean = tvClean;
    this.tvEmail = tvEmail;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvSafe = tvSafe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to take layout params from and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true inflate would return parent, and bind would then
    // cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_headset_user_setting, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetUserSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null, so only one id is reported: if ll_email and tv_safe were
    // both missing, the message names ll_email.
    missingId: {
      id = R.id.ll_clean;
      LinearLayout llClean = ViewBindings.findChildViewById(rootView, id);
      if (llClean == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_safe;
      LinearLayout llSafe = ViewBindings.findChildViewById(rootView, id);
      if (llSafe == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvSafe == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityHeadsetUserSettingBinding((LinearLayout) rootView, llClean, llEmail,
          llPrivacy, llProtocol, llSafe, mTopBar, tvClean, tvEmail, tvPrivacy, tvProtocol, tvSafe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so callers never get a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
