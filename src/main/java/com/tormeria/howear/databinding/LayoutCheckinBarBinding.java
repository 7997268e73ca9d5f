/*
 * Wraps the layout_checkin_bar layout, whose root is a CardView holding a ConstraintLayout and
 * four text views, and holds those children in public final fields. The inflate methods inflate
 * the layout, attach it to a parent if asked, and then hand the root to bind. bind finds the five
 * children by id in a fixed order and either returns a binding with every field set or throws with
 * the resource name of the first child it could not find.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class LayoutCheckinBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clCheckinBar;

  @NonNull
  public final TextView tvCheckinBtn;

  @NonNull
  public final TextView tvCheckinIcon;

  @NonNull
  public final TextView tvCheckinMain;

  @NonNull
  public final TextView tvCheckinSub;

  /**
   * Private; bind is the only way in, and it calls this only after all five lookups succeed.
   */
  private LayoutCheckinBarBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clCheckinBar, @NonNull TextView tvCheckinBtn,
      @NonNull TextView tvCheckinIcon, @NonNull TextView tvCheckinMain,
      @NonNull TextView tvCheckinSub) {
    this.rootView = rootView;
    this.clCheckinBar = clCheckinBar;
    this.tvCheckinBtn = tvCheckinBtn;
    this.tvCheckinIcon = tvCheckinIcon;
    this.tvCheckinMain = tvCheckinMain;
    this.tvCheckinSub = tvCheckinSub;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckinBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckinBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and parent only serves as the source of layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_checkin_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckinBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_checkin_bar;
      // The inner ConstraintLayout is looked up like any other child, since the root is the
      // CardView.
      ConstraintLayout clCheckinBar = ViewBindings.findChildViewById(rootView, id);
      if (clCheckinBar == null) {
        break missingId;
      }

      id = R.id.tv_checkin_btn;
      TextView tvCheckinBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinBtn == null) {
        break missingId;
      }

      id = R.id.tv_checkin_icon;
      TextView tvCheckinIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinIcon == null) {
        break missingId;
      }

      id = R.id.tv_checkin_main;
      TextView tvCheckinMain = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinMain == null) {
        break missingId;
      }

      id = R.id.tv_checkin_sub;
      TextView tvCheckinSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinSub == null) {
        break missingId;
      }

      // The root is cast to CardView; a root of any other type throws ClassCastException, even
      // when all five children were found.
      return new LayoutCheckinBarBinding((CardView) rootView, clCheckinBar, tvCheckinBtn,
          tvCheckinIcon, tvCheckinMain, tvCheckinSub);
    }
    // Here id still holds the id that broke out of the block; with only tv_checkin_sub missing,
    // the name ends in "id/tv_checkin_sub".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never see a partly bound
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
