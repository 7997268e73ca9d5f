/*
 * Wraps the view tree of the scene confirmation screen. It inflates fragment_hd_scene_confirm,
 * looks up each required child by id and returns an object whose final fields hold direct
 * references to those views. Callers use one of the two inflate overloads, or bind when the view
 * tree already exists. Both inflate paths end in bind, which either returns a fully populated
 * instance or throws on the first absent view. The navigation include is exposed as its own
 * LayoutHdNavBinding rather than as a raw view, and pageRoot is the root view itself.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.feature.health.R;

public final class FragmentHdSceneConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind sets pageRoot to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView confirmDesc;

  @NonNull
  public final TextView confirmIcon;

  @NonNull
  public final TextView confirmName;

  @NonNull
  public final FlexboxLayout dimWrap;

  @NonNull
  public final TextView features;

  /**
   * Binding for the included navigation layout, built by LayoutHdNavBinding.bind on the container
   * found under R.id.nav.
   */
  @NonNull
  public final LayoutHdNavBinding nav;

  /**
   * Not looked up by id: bind casts the root view to LinearLayout, so this always refers to the
   * same object as rootView.
   */
  @NonNull
  public final LinearLayout pageRoot;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * lookup has returned non-null.
   */
  private FragmentHdSceneConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmBtn, @NonNull TextView confirmDesc, @NonNull TextView confirmIcon,
      @NonNull TextView confirmName, @NonNull FlexboxLayout dimWrap, @NonNull TextView features,
      @NonNull LayoutHdNavBinding nav, @NonNull LinearLayout pageRoot,
      @NonNull NestedScrollView scroll, @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.confirmDesc = confirmDesc;
    this.confirmIcon = confirmIcon;
    this.confirmName = confirmName;
    this.dimWrap = dimWrap;
    this.features = features;
    this.nav = nav;
    this.pageRoot = pageRoot;
    this.scroll = scroll;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHdSceneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so a non-null parent only supplies layout params.
   * When attachToParent is true, the view is added afterwards, which needs a non-null parent, or
   * addView on null throws NullPointerException.
   */
  @NonNull
  public static FragmentHdSceneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hd_scene_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView but not rootView itself,
   * and returns null when rootView is not a ViewGroup. A root that is not a container therefore
   * fails at the first lookup.
   */
  @NonNull
  public static FragmentHdSceneConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view. Leaving the
    // labeled block by break is the only way to reach the throw below.
    missingId: {
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_desc;
      TextView confirmDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmDesc == null) {
        break missingId;
      }

      id = R.id.confirm_icon;
      TextView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.confirm_name;
      TextView confirmName = ViewBindings.findChildViewById(rootView, id);
      if (confirmName == null) {
        break missingId;
      }

      id = R.id.dim_wrap;
      FlexboxLayout dimWrap = ViewBindings.findChildViewById(rootView, id);
      if (dimWrap == null) {
        break missingId;
      }

      id = R.id.features;
      TextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.nav;
      View navView;
      LayoutHdNavBinding nav;
      navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and reaches the caller.
      nav = LayoutHdNavBinding.bind(navView);

      // The root cannot be found by findChildViewById, so it is cast directly. Lookups before this
      // point have succeeded, so rootView is a ViewGroup here, but a ViewGroup that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout pageRoot = (LinearLayout) rootView;

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      return new FragmentHdSceneConfirmBinding((LinearLayout) rootView, confirmBtn, confirmDesc,
          confirmIcon, confirmName, dimWrap, features, nav, pageRoot, scroll, viewScenarioBanner);
    }
    // Turns the numeric id into a readable resource name. For example, if everything through
    // features is found but the nav child is absent, id is R.id.nav and the message ends with a
    // name of the form package:id/nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
