/*
 * Typed access to activity_ed_group_my_nickname: a confirm button, a name input, a clear icon, a
 * rounded head image and a title bar under a LinearLayout root. inflate produces the tree and
 * calls bind. bind resolves the five children by id in field order and either returns the holder
 * or throws naming the first missing id.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityEdGroupMyNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText edGroupName;

  /**
   * The field name ivDelGroupName maps to the snake-case id iv_del_group_name, so renaming the id
   * in the layout means changing the lookup in bind too.
   */
  @NonNull
  public final ImageView ivDelGroupName;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityEdGroupMyNicknameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText edGroupName, @NonNull ImageView ivDelGroupName,
      @NonNull ShapeableImageView ivHead, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.edGroupName = edGroupName;
    this.ivDelGroupName = ivDelGroupName;
    this.ivHead = ivHead;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdGroupMyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdGroupMyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a non-null parent only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_ed_group_my_nickname, parent, false);
    // Attaching calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdGroupMyNicknameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids mix styles: btnSure and ivHead are camelCase, while ed_group_name and iv_del_group_name
    // are snake case. Each lookup must match the id exactly as written in the layout.
    missingId: {
      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // This layout uses ed_group_name, not edGroupName. If this constant is missing or differs,
      // the exception reports "<package>:id/ed_group_name" and the remaining three views are
      // skipped.
      id = R.id.ed_group_name;
      EditText edGroupName = ViewBindings.findChildViewById(rootView, id);
      if (edGroupName == null) {
        break missingId;
      }

      id = R.id.iv_del_group_name;
      ImageView ivDelGroupName = ViewBindings.findChildViewById(rootView, id);
      if (ivDelGroupName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException after
      // all five lookups have passed.
      return new ActivityEdGroupMyNicknameBinding((LinearLayout) rootView, btnSure, edGroupName,
          ivDelGroupName, ivHead, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
