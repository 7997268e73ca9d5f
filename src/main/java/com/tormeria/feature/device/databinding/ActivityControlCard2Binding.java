/*
 * Binds the activity_control_card2 layout, rooted in a ConstraintLayout, to thirteen typed public
 * fields: a button, a switch, two images, containers, a title bar and several text views. inflate
 * creates the view tree from the layout resource and passes its root to bind. bind resolves each
 * ID in a fixed order and calls the private constructor only after every lookup succeeds. The
 * first ID that cannot be found ends the search with a NullPointerException naming it, so any
 * returned binding holds thirteen non-null views found under its own root.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityControlCard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final Switch cbOk;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView ivControlCard1;

  @NonNull
  public final ImageView ivControlCard2;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind; the constructor itself checks nothing and relies on
   * bind's null tests.
   */
  private ActivityControlCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGenerate, @NonNull Switch cbOk, @NonNull ConstraintLayout cl1,
      @NonNull ImageView ivControlCard1, @NonNull ImageView ivControlCard2,
      @NonNull LinearLayout llSelect, @NonNull MyTitleBar mTopBar, @NonNull TextView tv1,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.cbOk = cbOk;
    this.cl1 = cl1;
    this.ivControlCard1 = ivControlCard1;
    this.ivControlCard2 = ivControlCard2;
    this.llSelect = llSelect;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind searched, typed as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityControlCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout parameters but not attached; when
    // attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_control_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlCard2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still set, and control falls
    // through to the throw. For example, if ll_select is missing, btn_generate through
    // iv_control_card2 resolve, the sixth lookup breaks out, and the message names ll_select;
    // mTopBar and the text views after it are never searched.
    missingId: {
      id = R.id.btn_generate;
      Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.cbOk;
      // findChildViewById is generic, so the type comes from this assignment; a view with this ID
      // that is not a Switch throws ClassCastException here instead of giving null.
      Switch cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        break missingId;
      }

      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.iv_control_card1;
      ImageView ivControlCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlCard1 == null) {
        break missingId;
      }

      id = R.id.iv_control_card2;
      ImageView ivControlCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivControlCard2 == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      // The resource ID is tv_Tip with a capital T, while the field is tvTip; the lookup has to
      // match the layout's exact ID name.
      id = R.id.tv_Tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or bind throws
      // ClassCastException after every lookup has succeeded.
      return new ActivityControlCard2Binding((ConstraintLayout) rootView, btnGenerate, cbOk, cl1,
          ivControlCard1, ivControlCard2, llSelect, mTopBar, tv1, tvContent1, tvContent2, tvContent3,
          tvContent4, tvTip);
    }
    // getResourceName gives a package:id/name string for the last ID tried, so the exception names
    // the one view that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
