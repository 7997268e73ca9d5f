/*
 * Binds the layout R.layout.activity_apply_group_info to a LinearLayout root and thirteen child
 * views: two buttons, two LinearLayouts, one ImageView and eight TextViews, each held in a public
 * final field. Both inflate overloads end in bind, and bind can also be called directly on a view
 * that is already inflated. bind is the only code that calls the private constructor, and it does
 * so only after every lookup has found its view. So a binding object either exists with all fields
 * non-null, or bind throws.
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

public final class ActivityApplyGroupInfoBinding implements ViewBinding {
  /**
   * Private, but getRoot() returns it. It is the same View object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnRefusal;

  @NonNull
  public final LinearLayout btnRefuseAgree;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llState;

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
  public final TextView tvState;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so callers cannot supply views by hand. Every field is final, so a binding keeps the
   * same views for its whole life.
   */
  private ActivityApplyGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnRefusal, @NonNull LinearLayout btnRefuseAgree,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llState, @NonNull TextView tvAdditionalMsg,
      @NonNull TextView tvAddress, @NonNull TextView tvBirthday, @NonNull TextView tvGender,
      @NonNull TextView tvNickName, @NonNull TextView tvSign, @NonNull TextView tvState,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefusal = btnRefusal;
    this.btnRefuseAgree = btnRefuseAgree;
    this.ivAvatar = ivAvatar;
    this.llState = llState;
    this.tvAdditionalMsg = tvAdditionalMsg;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
    this.tvSign = tvSign;
    this.tvState = tvState;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the XML root have no parent to resolve against, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static ActivityApplyGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root. attachToRoot
    // stays false because inflating with true returns the parent, and bind would then receive the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_apply_group_info, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyGroupInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id and then breaks out of this block if the view is
    // missing. The code after the block therefore runs only on failure, with id naming the first
    // missing view. Example: if btn_agree is found but btn_refusal is not, the break leaves id =
    // R.id.btn_refusal, and the exception message names that resource. The lookup order decides
    // which view is reported when several are missing.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refusal;
      Button btnRefusal = ViewBindings.findChildViewById(rootView, id);
      if (btnRefusal == null) {
        break missingId;
      }

      id = R.id.btn_refuseAgree;
      LinearLayout btnRefuseAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuseAgree == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout. Any other root type throws ClassCastException
      // here rather than the missing-view exception.
      return new ActivityApplyGroupInfoBinding((LinearLayout) rootView, btnAgree, btnRefusal,
          btnRefuseAgree, ivAvatar, llState, tvAdditionalMsg, tvAddress, tvBirthday, tvGender,
          tvNickName, tvSign, tvState, tvUserName);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view to a
    // reader of the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
