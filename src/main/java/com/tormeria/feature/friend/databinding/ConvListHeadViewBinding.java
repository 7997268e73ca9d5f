/*
 * Binds the conv_list_head_view layout, giving typed access to a hint text view and a
 * disconnected-network image. The root view doubles as the convListHeader reference. Inflation
 * runs through bind, which performs both child lookups and throws with the resource name of the
 * first view it cannot find. The constructor is private, so bind is the only way to obtain an
 * instance.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ConvListHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkNetworkHit;

  /**
   * Refers to the root LinearLayout itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout convListHeader;

  @NonNull
  public final ImageView networkDisconnectedIv;

  private ConvListHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkNetworkHit, @NonNull LinearLayout convListHeader,
      @NonNull ImageView networkDisconnectedIv) {
    this.rootView = rootView;
    this.checkNetworkHit = checkNetworkHit;
    this.convListHeader = convListHeader;
    this.networkDisconnectedIv = networkDisconnectedIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvListHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvListHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching. The attach check below
    // then adds the root only on request, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.conv_list_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvListHeadViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The root's cast sits between the two lookups. A missing check_network_hit is reported before
    // the root's type is ever checked, while a wrong root type is caught before
    // network_disconnected_iv is searched.
    missingId: {
      id = R.id.check_network_hit;
      TextView checkNetworkHit = ViewBindings.findChildViewById(rootView, id);
      if (checkNetworkHit == null) {
        break missingId;
      }

      LinearLayout convListHeader = (LinearLayout) rootView;

      id = R.id.network_disconnected_iv;
      ImageView networkDisconnectedIv = ViewBindings.findChildViewById(rootView, id);
      if (networkDisconnectedIv == null) {
        break missingId;
      }

      return new ConvListHeadViewBinding((LinearLayout) rootView, checkNetworkHit, convListHeader,
          networkDisconnectedIv);
    }
    // If network_disconnected_iv is the one absent, id was last set to
    // R.id.network_disconnected_iv, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
