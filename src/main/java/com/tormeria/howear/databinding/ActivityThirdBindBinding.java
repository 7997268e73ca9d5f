/*
 * Binds activity_third_bind, whose root is a LinearLayoutCompat holding a title bar, an exit
 * button, two ConstraintLayout rows (llQQ, llWechat), two arrow images and three TextViews.
 * inflate and bind share one path: inflate builds the tree, then bind looks up all nine children
 * by id. The holder is built only when every one of them is present.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityThirdBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ConstraintLayout llQQ;

  @NonNull
  public final ConstraintLayout llWechat;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvWeChat;

  /**
   * Parameters follow the field order, and bind passes the views by position. Reordering or adding
   * a parameter here needs the same change at the call in bind.
   */
  private ActivityThirdBindBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnExit,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2, @NonNull ConstraintLayout llQQ,
      @NonNull ConstraintLayout llWechat, @NonNull MyTitleBar topBar, @NonNull TextView tvPhone,
      @NonNull TextView tvQQ, @NonNull TextView tvWeChat) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.llQQ = llQQ;
    this.llWechat = llWechat;
    this.topBar = topBar;
    this.tvPhone = tvPhone;
    this.tvQQ = tvQQ;
    this.tvWeChat = tvWeChat;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view as the
    // layout root, which is what bind expects. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_third_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdBindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    // Nine lookups run in sequence, each assigning id before it searches. For example, if btnExit
    // and ivArrow exist but ivArrow2 does not, the block exits at the third check with id set to
    // R.id.ivArrow2. llQQ through tvWeChat are then never searched.
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.llQQ;
      ConstraintLayout llQQ = ViewBindings.findChildViewById(rootView, id);
      if (llQQ == null) {
        break missingId;
      }

      id = R.id.llWechat;
      ConstraintLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // R.id.topBar is a single constant, also used by the other bindings that have a topBar. It
      // only has to match one view within this tree.
      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvWeChat;
      TextView tvWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChat == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after all nine children have been found.
      return new ActivityThirdBindBinding((LinearLayoutCompat) rootView, btnExit, ivArrow, ivArrow2,
          llQQ, llWechat, topBar, tvPhone, tvQQ, tvWeChat);
    }
    // getResourceName turns the int id into a readable name, such as "<package>:id/ivArrow2", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
