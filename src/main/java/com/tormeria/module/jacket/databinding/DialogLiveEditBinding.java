/*
 * Binds the eleven child views of the dialog_live_edit layout, whose root is a LinearLayoutCompat,
 * to typed final fields. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each view by ID in field order and returns a binding only when none is missing.
 * Otherwise it throws a NullPointerException with the first missing view's resource name.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class DialogLiveEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivCloseAdv;

  @NonNull
  public final LinearLayoutCompat llIv;

  /**
   * Typed as a plain View, so only View methods such as visibility and layout params are available
   * without casting.
   */
  @NonNull
  public final View space;

  /**
   * An EditText despite the tv prefix, so its content is editable text.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, once every view has been found, so no field is ever null.
   */
  private DialogLiveEditBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView ivCloseAdv, @NonNull LinearLayoutCompat llIv, @NonNull View space,
      @NonNull EditText tvContent, @NonNull AppCompatTextView tvLimit, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivCloseAdv = ivCloseAdv;
    this.llIv = llIv;
    this.space = space;
    this.tvContent = tvContent;
    this.tvLimit = tvLimit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayoutCompat that bind received as rootView.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Example: if btn_left and btn_right resolve but iv_1 does not, id is R.id.iv_1 when the block
    // exits, and the remaining lookups never run.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_close_adv;
      ImageView ivCloseAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAdv == null) {
        break missingId;
      }

      id = R.id.ll_iv;
      LinearLayoutCompat llIv = ViewBindings.findChildViewById(rootView, id);
      if (llIv == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayoutCompat. A root of another type throws
      // ClassCastException here even after all eleven lookups succeed.
      return new DialogLiveEditBinding((LinearLayoutCompat) rootView, btnLeft, btnRight, iv1, iv2,
          ivCloseAdv, llIv, space, tvContent, tvLimit, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
