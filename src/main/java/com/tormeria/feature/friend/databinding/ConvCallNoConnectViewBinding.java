/*
 * Wraps the conv_call_no_connect_view layout and exposes its point image and tip text. The root
 * view itself also serves as the convListHeader reference. The inflate overloads build the layout
 * and delegate to bind. bind checks for the two child views and throws an exception that names the
 * first one missing, so a returned binding never holds a null.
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

public final class ConvCallNoConnectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind assigns it straight from the cast root and does not search
   * for it.
   */
  @NonNull
  public final LinearLayout convListHeader;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvTip;

  private ConvCallNoConnectViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout convListHeader, @NonNull ImageView ivPoint, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.convListHeader = convListHeader;
    this.ivPoint = ivPoint;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvCallNoConnectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvCallNoConnectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout parameters. Attachment happens
    // in the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.conv_call_no_connect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvCallNoConnectViewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout therefore fails here
      // with a ClassCastException, not with the missing-view error.
      LinearLayout convListHeader = (LinearLayout) rootView;

      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ConvCallNoConnectViewBinding((LinearLayout) rootView, convListHeader, ivPoint,
          tvTip);
    }
    // Reached only through a break, so id holds R.id.ivPoint or R.id.tvTip, whichever was checked
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
