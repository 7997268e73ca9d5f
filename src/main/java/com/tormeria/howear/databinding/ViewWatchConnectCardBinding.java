/*
 * Gives typed access to the view_watch_connect_card layout, which is rooted in a ConstraintLayout.
 * Both inflate overloads route into bind, which looks up twenty-two child views by id in a fixed
 * order. The three metric rows among them are not stored as raw views; each is passed to
 * ViewWatchConnectMetricRowBinding.bind, so the card exposes nested bindings whose own children
 * are searched only inside that row. The private constructor runs only once every lookup and every
 * nested bind has succeeded, so no public field is ever null.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewWatchConnectCardBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as its concrete ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout connectLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  public final View connectingImage;

  public final LinearLayout deviceConnected;

  public final LinearLayout deviceConnecting;

  public final TextView deviceReconnect;

  public final ImageView ivBattery;

  public final ImageView ivWatchFace;

  public final LinearLayout llDailySport;

  public final LinearLayout llDeviceNameRow;

  public final LinearLayout llMetrics;

  public final LinearLayout llRecoveryScore;

  /**
   * A nested binding for the row_kcal view; its children are reached through it, for example
   * rowKcal.tvValue.
   */
  public final ViewWatchConnectMetricRowBinding rowKcal;

  public final ViewWatchConnectMetricRowBinding rowSport;

  public final ViewWatchConnectMetricRowBinding rowStep;

  /**
   * Space draws nothing, but it is looked up like the others and its absence fails bind just the
   * same.
   */
  public final Space spaceDialTag;

  public final TextView tvBattery;

  public final TextView tvConnected;

  public final TextView tvDeviceName;

  public final TextView tvDialMarket;

  public final TextView tvDialSlogan;

  public final TextView tvRecoveryLabel;

  public final TextView tvRecoveryScore;

  private ViewWatchConnectCardBinding(ConstraintLayout rootView, FrameLayout connectLayout,
      View connectingImage, LinearLayout deviceConnected, LinearLayout deviceConnecting,
      TextView deviceReconnect, ImageView ivBattery, ImageView ivWatchFace,
      LinearLayout llDailySport, LinearLayout llDeviceNameRow, LinearLayout llMetrics,
      LinearLayout llRecoveryScore, ViewWatchConnectMetricRowBinding rowKcal,
      ViewWatchConnectMetricRowBinding rowSport, ViewWatchConnectMetricRowBinding rowStep,
      Space spaceDialTag, TextView tvBattery, TextView tvConnected, TextView tvDeviceName,
      TextView tvDialMarket, TextView tvDialSlogan, TextView tvRecoveryLabel,
      TextView tvRecoveryScore) {
    this.rootView = rootView;
    this.connectLayout = connectLayout;
    this.connectingImage = connectingImage;
    this.deviceConnected = deviceConnected;
    this.deviceConnecting = deviceConnecting;
    this.deviceReconnect = deviceReconnect;
    this.ivBattery = ivBattery;
    this.ivWatchFace = ivWatchFace;
    this.llDailySport = llDailySport;
    this.llDeviceNameRow = llDeviceNameRow;
    this.llMetrics = llMetrics;
    this.llRecoveryScore = llRecoveryScore;
    this.rowKcal = rowKcal;
    this.rowSport = rowSport;
    this.rowStep = rowStep;
    this.spaceDialTag = spaceDialTag;
    this.tvBattery = tvBattery;
    this.tvConnected = tvConnected;
    this.tvDeviceName = tvDeviceName;
    this.tvDialMarket = tvDialMarket;
    this.tvDialSlogan = tvDialSlogan;
    this.tvRecoveryLabel = tvRecoveryLabel;
    this.tvRecoveryScore = tvRecoveryScore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewWatchConnectCardBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ViewWatchConnectCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false so it returns the ConstraintLayout root itself; parent only
    // supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.view_watch_connect_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding is attempted.
      parent.addView(root);
    }
    // Attachment precedes bind, so a missing view throws while the root stays added to parent.
    return bind(root);
  }

  public static ViewWatchConnectCardBinding bind(View rootView) {
    // The first missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // The lookup order decides what gets reported: with both device_reconnect and tv_battery
      // missing, the exception names device_reconnect.
      id = R.id.connect_layout;
      FrameLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.connecting_image;
      View connectingImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingImage == null) {
        break missingId;
      }

      id = R.id.device_connected;
      LinearLayout deviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnected == null) {
        break missingId;
      }

      id = R.id.device_connecting;
      LinearLayout deviceConnecting = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnecting == null) {
        break missingId;
      }

      id = R.id.device_reconnect;
      TextView deviceReconnect = ViewBindings.findChildViewById(rootView, id);
      if (deviceReconnect == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_watch_face;
      ImageView ivWatchFace = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchFace == null) {
        break missingId;
      }

      id = R.id.ll_daily_sport;
      LinearLayout llDailySport = ViewBindings.findChildViewById(rootView, id);
      if (llDailySport == null) {
        break missingId;
      }

      id = R.id.ll_device_name_row;
      LinearLayout llDeviceNameRow = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNameRow == null) {
        break missingId;
      }

      id = R.id.ll_metrics;
      LinearLayout llMetrics = ViewBindings.findChildViewById(rootView, id);
      if (llMetrics == null) {
        break missingId;
      }

      id = R.id.ll_recovery_score;
      LinearLayout llRecoveryScore = ViewBindings.findChildViewById(rootView, id);
      if (llRecoveryScore == null) {
        break missingId;
      }

      id = R.id.row_kcal;
      // Fetched as a plain View because only the nested row binding needs its concrete type.
      View rowKcal = ViewBindings.findChildViewById(rootView, id);
      if (rowKcal == null) {
        break missingId;
      }
      // The nested bind casts the row to LinearLayout and checks its five children; if one is
      // missing it throws directly with the row's missing id, bypassing the card's break and its
      // message.
      ViewWatchConnectMetricRowBinding binding_rowKcal = ViewWatchConnectMetricRowBinding.bind(rowKcal);

      id = R.id.row_sport;
      View rowSport = ViewBindings.findChildViewById(rootView, id);
      if (rowSport == null) {
        break missingId;
      }
      // Each row is bound on its own, so the same child ids inside row_kcal, row_sport and
      // row_step resolve to that row's views without clashing.
      ViewWatchConnectMetricRowBinding binding_rowSport = ViewWatchConnectMetricRowBinding.bind(rowSport);

      id = R.id.row_step;
      View rowStep = ViewBindings.findChildViewById(rootView, id);
      if (rowStep == null) {
        break missingId;
      }
      // Nested failures follow the lookup order too: a missing child in row_step is only found
      // after row_kcal and row_sport have bound successfully.
      ViewWatchConnectMetricRowBinding binding_rowStep = ViewWatchConnectMetricRowBinding.bind(rowStep);

      id = R.id.space_dial_tag;
      Space spaceDialTag = ViewBindings.findChildViewById(rootView, id);
      if (spaceDialTag == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_dial_market;
      TextView tvDialMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvDialMarket == null) {
        break missingId;
      }

      id = R.id.tv_dial_slogan;
      TextView tvDialSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvDialSlogan == null) {
        break missingId;
      }

      id = R.id.tv_recovery_label;
      TextView tvRecoveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryLabel == null) {
        break missingId;
      }

      id = R.id.tv_recovery_score;
      TextView tvRecoveryScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryScore == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new ViewWatchConnectCardBinding((ConstraintLayout) rootView, connectLayout,
          connectingImage, deviceConnected, deviceConnecting, deviceReconnect, ivBattery,
          ivWatchFace, llDailySport, llDeviceNameRow, llMetrics, llRecoveryScore, binding_rowKcal,
          binding_rowSport, binding_rowStep, spaceDialTag, tvBattery, tvConnected, tvDeviceName,
          tvDialMarket, tvDialSlogan, tvRecoveryLabel, tvRecoveryScore);
    }
    // Reached only by a break in the card's own lookups, so id still holds the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
