/*
 * Binds the layout_mine_vip_expired tree: the root itself plus five views found under it. bind
 * takes the root as llMineVipExpired without a lookup, then searches the five child ids in order.
 * Any absent id ends the search and is reported by resource name in a NullPointerException. Both
 * inflate overloads end in bind, so they share that check.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutMineVipExpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, typed as ConstraintLayout. It is taken from the root and
   * never looked up, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout llMineVipExpired;

  @NonNull
  public final LinearLayout llVipExpiredHead;

  @NonNull
  public final LinearLayout llVipExpiredReminder;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipExpiredCta;

  @NonNull
  public final TextView tvVipExpiredTitle;

  /**
   * Private, so only bind constructs an instance, and only after every lookup has succeeded.
   */
  private LayoutMineVipExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llMineVipExpired, @NonNull LinearLayout llVipExpiredHead,
      @NonNull LinearLayout llVipExpiredReminder, @NonNull TextView tvVipDesc,
      @NonNull TextView tvVipExpiredCta, @NonNull TextView tvVipExpiredTitle) {
    this.rootView = rootView;
    this.llMineVipExpired = llMineVipExpired;
    this.llVipExpiredHead = llVipExpiredHead;
    this.llVipExpiredReminder = llVipExpiredReminder;
    this.tvVipDesc = tvVipDesc;
    this.tvVipExpiredCta = tvVipExpiredCta;
    this.tvVipExpiredTitle = tvVipExpiredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineVipExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineVipExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs. A given parent
    // only supplies layout params until addView attaches the root, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_mine_vip_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineVipExpiredBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any id is checked.
      ConstraintLayout llMineVipExpired = (ConstraintLayout) rootView;
      // From here on, id is set before each lookup, so a break carries the failing id. For
      // example, it holds ll_vip_expired_head if that view is absent.
      id = R.id.ll_vip_expired_head;
      LinearLayout llVipExpiredHead = ViewBindings.findChildViewById(rootView, id);
      if (llVipExpiredHead == null) {
        break missingId;
      }

      id = R.id.ll_vip_expired_reminder;
      LinearLayout llVipExpiredReminder = ViewBindings.findChildViewById(rootView, id);
      if (llVipExpiredReminder == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_expired_cta;
      TextView tvVipExpiredCta = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpiredCta == null) {
        break missingId;
      }

      id = R.id.tv_vip_expired_title;
      TextView tvVipExpiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpiredTitle == null) {
        break missingId;
      }

      return new LayoutMineVipExpiredBinding((ConstraintLayout) rootView, llMineVipExpired,
          llVipExpiredHead, llVipExpiredReminder, tvVipDesc, tvVipExpiredCta, tvVipExpiredTitle);
    }
    // The id is resolved to a resource name, so the message shows the view id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
