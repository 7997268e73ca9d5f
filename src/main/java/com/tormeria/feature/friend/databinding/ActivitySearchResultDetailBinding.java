/*
 * Holds typed references to ten views of the activity_search_result_detail layout: agree and
 * refuse buttons, a photo image and seven text fields, all under a LinearLayout root. The inflate
 * overloads build the view tree and hand it to bind. bind checks each id in a fixed order and
 * either constructs the binding or throws with the first missing id's name. Every field is final
 * and non-null once the binding exists, so callers can use them without null checks.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivitySearchResultDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both button fields are typed as Button, so the layout must place a Button or subclass under
   * btn_agree and btn_refusal.
   */
  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnRefusal;

  @NonNull
  public final ImageView ivFriendPhoto;

  @NonNull
  public final TextView tvAdditionalMsg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserName;

  /**
   * Called only from bind, after every one of the ten lookups has returned non-null.
   */
  private ActivitySearchResultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgree, @NonNull Button btnRefusal, @NonNull ImageView ivFriendPhoto,
      @NonNull TextView tvAdditionalMsg, @NonNull TextView tvAddress, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender, @NonNull TextView tvNickName, @NonNull TextView tvSign,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefusal = btnRefusal;
    this.ivFriendPhoto = ivFriendPhoto;
    this.tvAdditionalMsg = tvAdditionalMsg;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
    this.tvUserName = tvUserName;
  }

  /**
   * The return type is LinearLayout, narrower than the View the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only decides the root's layout params, and
    // attaching happens below if requested.
    View root = inflater.inflate(R.layout.activity_search_result_detail, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps out of this block with id unchanged. If both tv_address and tv_sign are
    // absent, the error names tv_address, because it is checked first.
    missingId: {
      id = R.id.btn_agree;
      // The generic lookup casts on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refusal;
      Button btnRefusal = ViewBindings.findChildViewById(rootView, id);
      if (btnRefusal == null) {
        break missingId;
      }

      id = R.id.iv_friendPhoto;
      ImageView ivFriendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendPhoto == null) {
        break missingId;
      }

      // The lookup uses tv_additionalMsg, mixed-case as declared in the layout's ids, and the
      // field name is derived differently.
      id = R.id.tv_additionalMsg;
      TextView tvAdditionalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalMsg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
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

      // Requires the root given to bind to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivitySearchResultDetailBinding((LinearLayout) rootView, btnAgree, btnRefusal,
          ivFriendPhoto, tvAdditionalMsg, tvAddress, tvBirthday, tvGender, tvNickName, tvSign,
          tvUserName);
    }
    // Reached only through a break. getResourceName gives the full resource name of the failing id
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
