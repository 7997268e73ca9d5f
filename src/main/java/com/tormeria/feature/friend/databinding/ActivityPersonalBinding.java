/*
 * Exposes the sixteen views of the activity_personal layout, a LinearLayout root plus fifteen
 * children, as final typed fields. inflate creates the tree from the layout resource and delegates
 * to bind. bind looks up the fifteen children by ID in a fixed order and aborts on the first one
 * it cannot find. A binding therefore exists only when every listed view is present. Callers read
 * the public fields directly and use getRoot for the top-level view.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlCityChoose;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlZxing;

  /**
   * Unlike its siblings this field has no type prefix, because its name mirrors the view ID sign,
   * which has none. The other fields follow the same rule, for example rl_cityChoose becomes
   * rlCityChoose.
   */
  @NonNull
  public final RelativeLayout sign;

  /**
   * Typed as MyTitleBar from the common UI module, so its own API is usable without a cast.
   */
  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind after all fifteen lookups have succeeded, so no field of an instance is
   * ever null.
   */
  private ActivityPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivPhoto, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlCityChoose, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlNickName, @NonNull RelativeLayout rlZxing,
      @NonNull RelativeLayout sign, @NonNull MyTitleBar titleBar, @NonNull TextView tvBirthday,
      @NonNull TextView tvCity, @NonNull TextView tvGender, @NonNull TextView tvNickName,
      @NonNull TextView tvSign, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivPhoto = ivPhoto;
    this.rlBirthday = rlBirthday;
    this.rlCityChoose = rlCityChoose;
    this.rlGender = rlGender;
    this.rlNickName = rlNickName;
    this.rlZxing = rlZxing;
    this.sign = sign;
    this.titleBar = titleBar;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself rather than a plain View, narrowing the return type declared
    // by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches, so the caller is responsible
    // for placing getRoot into the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params. Attaching, when asked
    // for, is done explicitly next, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fifteen lookups run in the order shown, and each overwrites id first. If the first fourteen
    // succeed and tv_userName is absent, the break leaves id equal to R.id.tv_userName. That one
    // name is then reported, even if several views are missing.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_cityChoose;
      RelativeLayout rlCityChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlCityChoose == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_nickName;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_zxing;
      RelativeLayout rlZxing = ViewBindings.findChildViewById(rootView, id);
      if (rlZxing == null) {
        break missingId;
      }

      id = R.id.sign;
      RelativeLayout sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // findChildViewById is generic, so its result is assigned straight to MyTitleBar. A view
      // with this ID of another class gives a ClassCastException here, not a null and not the
      // missing-view exception.
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a LinearLayout fails
      // with ClassCastException at this point.
      return new ActivityPersonalBinding((LinearLayout) rootView, ivArrow, ivPhoto, rlBirthday,
          rlCityChoose, rlGender, rlNickName, rlZxing, sign, titleBar, tvBirthday, tvCity, tvGender,
          tvNickName, tvSign, tvUserName);
    }
    // Only reached through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
