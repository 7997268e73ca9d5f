package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

/**
 * View binding for R.layout.activity_card_bg_show (the card background picker, CardBgShowActivity), written
 * from the views that screen reads.
 */
@SuppressWarnings({"rawtypes","unchecked","unused"})
public final class ActivityCardBgShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ImageButton ibCardBg1;

  @NonNull
  public final ImageButton ibCardBg2;

  @NonNull
  public final ImageButton ibCardBg3;

  @NonNull
  public final ImageButton ibCardBg4;

  @NonNull
  public final ImageButton ibCardBg5;

  @NonNull
  public final ImageButton ibCardBg6;

  @NonNull
  public final ImageButton ibCardBg7;

  @NonNull
  public final ImageButton ibCardBg8;

  @NonNull
  public final ImageButton ibCardBg9;

  @NonNull
  public final ImageButton ibCardBg10;

  @NonNull
  public final ImageButton ibCardBg11;

  @NonNull
  public final ImageButton ibCardBg12;

  @NonNull
  public final ImageView ivSelect1;

  @NonNull
  public final ImageView ivSelect2;

  @NonNull
  public final ImageView ivSelect3;

  @NonNull
  public final ImageView ivSelect4;

  @NonNull
  public final ImageView ivSelect5;

  @NonNull
  public final ImageView ivSelect6;

  @NonNull
  public final ImageView ivSelect7;

  @NonNull
  public final ImageView ivSelect8;

  @NonNull
  public final ImageView ivSelect9;

  @NonNull
  public final ImageView ivSelect10;

  @NonNull
  public final ImageView ivSelect11;

  @NonNull
  public final ImageView ivSelect12;

  private ActivityCardBgShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTitleBar mTopBar,
      @NonNull ImageButton ibCardBg1,
      @NonNull ImageButton ibCardBg2,
      @NonNull ImageButton ibCardBg3,
      @NonNull ImageButton ibCardBg4,
      @NonNull ImageButton ibCardBg5,
      @NonNull ImageButton ibCardBg6,
      @NonNull ImageButton ibCardBg7,
      @NonNull ImageButton ibCardBg8,
      @NonNull ImageButton ibCardBg9,
      @NonNull ImageButton ibCardBg10,
      @NonNull ImageButton ibCardBg11,
      @NonNull ImageButton ibCardBg12,
      @NonNull ImageView ivSelect1,
      @NonNull ImageView ivSelect2,
      @NonNull ImageView ivSelect3,
      @NonNull ImageView ivSelect4,
      @NonNull ImageView ivSelect5,
      @NonNull ImageView ivSelect6,
      @NonNull ImageView ivSelect7,
      @NonNull ImageView ivSelect8,
      @NonNull ImageView ivSelect9,
      @NonNull ImageView ivSelect10,
      @NonNull ImageView ivSelect11,
      @NonNull ImageView ivSelect12) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.ibCardBg1 = ibCardBg1;
    this.ibCardBg2 = ibCardBg2;
    this.ibCardBg3 = ibCardBg3;
    this.ibCardBg4 = ibCardBg4;
    this.ibCardBg5 = ibCardBg5;
    this.ibCardBg6 = ibCardBg6;
    this.ibCardBg7 = ibCardBg7;
    this.ibCardBg8 = ibCardBg8;
    this.ibCardBg9 = ibCardBg9;
    this.ibCardBg10 = ibCardBg10;
    this.ibCardBg11 = ibCardBg11;
    this.ibCardBg12 = ibCardBg12;
    this.ivSelect1 = ivSelect1;
    this.ivSelect2 = ivSelect2;
    this.ivSelect3 = ivSelect3;
    this.ivSelect4 = ivSelect4;
    this.ivSelect5 = ivSelect5;
    this.ivSelect6 = ivSelect6;
    this.ivSelect7 = ivSelect7;
    this.ivSelect8 = ivSelect8;
    this.ivSelect9 = ivSelect9;
    this.ivSelect10 = ivSelect10;
    this.ivSelect11 = ivSelect11;
    this.ivSelect12 = ivSelect12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardBgShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_bg_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBgShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_1;
      ImageButton ibCardBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg1 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_2;
      ImageButton ibCardBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg2 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_3;
      ImageButton ibCardBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg3 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_4;
      ImageButton ibCardBg4 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg4 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_5;
      ImageButton ibCardBg5 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg5 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_6;
      ImageButton ibCardBg6 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg6 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_7;
      ImageButton ibCardBg7 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg7 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_8;
      ImageButton ibCardBg8 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg8 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_9;
      ImageButton ibCardBg9 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg9 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_10;
      ImageButton ibCardBg10 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg10 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_11;
      ImageButton ibCardBg11 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg11 == null) {
        break missingId;
      }

      id = R.id.ib_card_bg_12;
      ImageButton ibCardBg12 = ViewBindings.findChildViewById(rootView, id);
      if (ibCardBg12 == null) {
        break missingId;
      }

      id = R.id.iv_select_1;
      ImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      id = R.id.iv_select_2;
      ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect2 == null) {
        break missingId;
      }

      id = R.id.iv_select_3;
      ImageView ivSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect3 == null) {
        break missingId;
      }

      id = R.id.iv_select_4;
      ImageView ivSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect4 == null) {
        break missingId;
      }

      id = R.id.iv_select_5;
      ImageView ivSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect5 == null) {
        break missingId;
      }

      id = R.id.iv_select_6;
      ImageView ivSelect6 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect6 == null) {
        break missingId;
      }

      id = R.id.iv_select_7;
      ImageView ivSelect7 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect7 == null) {
        break missingId;
      }

      id = R.id.iv_select_8;
      ImageView ivSelect8 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect8 == null) {
        break missingId;
      }

      id = R.id.iv_select_9;
      ImageView ivSelect9 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect9 == null) {
        break missingId;
      }

      id = R.id.iv_select_10;
      ImageView ivSelect10 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect10 == null) {
        break missingId;
      }

      id = R.id.iv_select_11;
      ImageView ivSelect11 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect11 == null) {
        break missingId;
      }

      id = R.id.iv_select_12;
      ImageView ivSelect12 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect12 == null) {
        break missingId;
      }

      return new ActivityCardBgShowBinding((ConstraintLayout) rootView, mTopBar, ibCardBg1, ibCardBg2, ibCardBg3, ibCardBg4, ibCardBg5, ibCardBg6, ibCardBg7, ibCardBg8, ibCardBg9, ibCardBg10, ibCardBg11, ibCardBg12, ivSelect1, ivSelect2, ivSelect3, ivSelect4, ivSelect5, ivSelect6, ivSelect7, ivSelect8, ivSelect9, ivSelect10, ivSelect11, ivSelect12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
