/*
 * Binds the activity_message_center layout to typed fields. inflate builds the tree and calls
 * bind, which resolves seven required children in a fixed order: activity_message_subtitle,
 * ll_none, message_selected_bar, rv_msg_center, smartRefreshLayout, system_message_subtitle, then
 * topBar. bind passes them, with the LinearLayoutCompat root, to the private constructor. Only the
 * first missing child is reported, so a layout lacking several ids shows them one at a time.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

/**
 * 消息中心
 */
public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView activityMessageSubtitle;

  @NonNull
  public final LinearLayoutCompat llNone;

  /**
   * Typed as plain View, so this lookup succeeds for a view of any class that carries this id.
   */
  @NonNull
  public final View messageSelectedBar;

  @NonNull
  public final RecyclerView rvMsgCenter;

  /**
   * The declared class must match the view in the layout; findChildViewById returns a generic
   * type, so a different class fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView systemMessageSubtitle;

  @NonNull
  public final MyTitleBar topBar;

  /**
   * Field order here matches the argument order used in bind; swapping two same-typed arguments,
   * such as the two TextViews, would compile and silently mix up the fields.
   */
  private ActivityMessageCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView activityMessageSubtitle, @NonNull LinearLayoutCompat llNone,
      @NonNull View messageSelectedBar, @NonNull RecyclerView rvMsgCenter,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView systemMessageSubtitle,
      @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.activityMessageSubtitle = activityMessageSubtitle;
    this.llNone = llNone;
    this.messageSelectedBar = messageSelectedBar;
    this.rvMsgCenter = rvMsgCenter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.systemMessageSubtitle = systemMessageSubtitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root keeps no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching is done by addView below; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.activity_message_subtitle;
      TextView activityMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activityMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_none;
      LinearLayoutCompat llNone = ViewBindings.findChildViewById(rootView, id);
      if (llNone == null) {
        break missingId;
      }

      id = R.id.message_selected_bar;
      View messageSelectedBar = ViewBindings.findChildViewById(rootView, id);
      if (messageSelectedBar == null) {
        break missingId;
      }

      id = R.id.rv_msg_center;
      RecyclerView rvMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgCenter == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.system_message_subtitle;
      TextView systemMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ActivityMessageCenterBinding((LinearLayoutCompat) rootView,
          activityMessageSubtitle, llNone, messageSelectedBar, rvMsgCenter, smartRefreshLayout,
          systemMessageSubtitle, topBar);
    }
    // Example: if only system_message_subtitle is absent, five lookups succeed, id keeps its
    // value, and getResourceName turns it into the package:id/system_message_subtitle name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
