/*
 * Binds the activity_selectcountry layout to ten typed view fields under a LinearLayout root.
 * Either inflate overload creates the layout and sends its root to bind. bind searches for the
 * views by id in field order and calls the private constructor only when all ten exist. A missing
 * view makes bind throw and name that id, so a constructed instance has no null fields. Instances
 * share no state and never change after construction.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.WaveSideBar;
import com.tormeria.howear.R;

public final class ActivitySelectcountryBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Found by id like the others; the assignment in bind requires this view to be a
   * ShapeableImageView.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llCurrent;

  /**
   * Its id is R.id.mTopBar.
   */
  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  @NonNull
  public final WaveSideBar waveSideBar;

  /**
   * Private, so instances come only from bind, with all ten views already present.
   */
  private ActivitySelectcountryBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ShapeableImageView ivImage, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llCurrent, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTip, @NonNull WaveSideBar waveSideBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.llCurrent = llCurrent;
    this.mTopBar = mTopBar;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
    this.waveSideBar = waveSideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectcountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent-based LayoutParams are made for the root, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectcountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams, and false keeps the layout root as the return
    // value; addView then attaches only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_selectcountry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectcountryBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    // A failed lookup breaks out with id still naming that view, so if ivSelect and tvName are
    // both absent, only ivSelect is reported.
    missingId: {
      id = R.id.btnNext;
      // The search covers only rootView's descendants; if rootView has no children, this first
      // lookup fails and R.id.btnNext is reported.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.waveSideBar;
      // WaveSideBar is the last lookup, so it is reported only when the nine views before it were
      // all found.
      WaveSideBar waveSideBar = ViewBindings.findChildViewById(rootView, id);
      if (waveSideBar == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only for the layout's root, not for a view nested inside
      // it.
      return new ActivitySelectcountryBinding((LinearLayout) rootView, btnNext, ivImage, ivSelect,
          llCurrent, mTopBar, recyclerView, tvName, tvTitle, tvTitleTip, waveSideBar);
    }
    // Resolves the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
