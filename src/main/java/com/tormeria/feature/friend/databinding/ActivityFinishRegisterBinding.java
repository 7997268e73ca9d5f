/*
 * Exposes the views of activity_finish_register, a screen with a finish button, a delete frame, a
 * back icon, a relative layout, a rounded header image, a nickname input and a count label under a
 * LinearLayout root. inflate creates the view tree and passes the root to bind. bind resolves the
 * seven children by id in field order, then either builds the holder or throws naming the first
 * missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.utils.ClearWriteEditText;
import jiguang.chat.utils.photochoose.SelectableRoundedImageView;

public final class ActivityFinishRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final FrameLayout frUsernameDelete;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout liner1;

  @NonNull
  public final SelectableRoundedImageView mineHeader;

  /**
   * This field uses the custom ClearWriteEditText type, so the layout element with id nick_name_et
   * must be that class or a subclass for the typed lookup to hold.
   */
  @NonNull
  public final ClearWriteEditText nickNameEt;

  @NonNull
  public final TextView tvNickCount;

  private ActivityFinishRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button finishBtn,
      @NonNull FrameLayout frUsernameDelete, @NonNull ImageView ivBack,
      @NonNull RelativeLayout liner1, @NonNull SelectableRoundedImageView mineHeader,
      @NonNull ClearWriteEditText nickNameEt, @NonNull TextView tvNickCount) {
    this.rootView = rootView;
    this.finishBtn = finishBtn;
    this.frUsernameDelete = frUsernameDelete;
    this.ivBack = ivBack;
    this.liner1 = liner1;
    this.mineHeader = mineHeader;
    this.nickNameEt = nickNameEt;
    this.tvNickCount = tvNickCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent contributes only layout params.
    View root = inflater.inflate(R.layout.activity_finish_register, parent, false);
    // With attachToParent true, parent must not be null, because addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each snake-case id maps to a camelCase field, for example tv_nickCount to tvNickCount. A
    // layout id rename must also be made in the matching lookup here.
    missingId: {
      id = R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.fr_username_delete;
      FrameLayout frUsernameDelete = ViewBindings.findChildViewById(rootView, id);
      if (frUsernameDelete == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.liner1;
      RelativeLayout liner1 = ViewBindings.findChildViewById(rootView, id);
      if (liner1 == null) {
        break missingId;
      }

      // If the first four lookups succeed but mine_header is absent, id equals R.id.mine_header at
      // the break, and nick_name_et and tv_nickCount are never searched.
      id = R.id.mine_header;
      SelectableRoundedImageView mineHeader = ViewBindings.findChildViewById(rootView, id);
      if (mineHeader == null) {
        break missingId;
      }

      id = R.id.nick_name_et;
      ClearWriteEditText nickNameEt = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEt == null) {
        break missingId;
      }

      id = R.id.tv_nickCount;
      TextView tvNickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNickCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException even
      // after all seven lookups succeed.
      return new ActivityFinishRegisterBinding((LinearLayout) rootView, finishBtn, frUsernameDelete,
          ivBack, liner1, mineHeader, nickNameEt, tvNickCount);
    }
    // The message carries the package:type/entry name, such as "Missing required view with ID:
    // <package>:id/mine_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
