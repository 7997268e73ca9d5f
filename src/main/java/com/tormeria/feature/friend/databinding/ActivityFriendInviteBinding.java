/*
 * Binds the activity_friend_invite layout: a LinearLayoutCompat root holding three
 * ConstraintLayout rows, three Guidelines, image views, a title bar and two text views. Either
 * inflate method inflates the layout without attaching it, adds it to the parent only on request,
 * and passes the root to bind. bind searches the root's descendants for fifteen ids in a fixed
 * order. It throws NullPointerException naming the first id not found, or builds the one binding
 * whose public fields then hold the views for its lifetime.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityFriendInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout clScan;

  @NonNull
  public final ConstraintLayout clThirdPlat;

  /**
   * The Guideline fields are found and null-checked like every other view, so removing a guideline
   * from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline02;

  @NonNull
  public final Guideline guideline03;

  @NonNull
  public final AppCompatImageView iv01;

  @NonNull
  public final AppCompatImageView iv02;

  @NonNull
  public final AppCompatImageView iv03;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

  @NonNull
  public final ImageView right3;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvRvCode;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * Private, so instances are only made by bind, after each view has passed its null check.
   */
  private ActivityFriendInviteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clBook, @NonNull ConstraintLayout clScan,
      @NonNull ConstraintLayout clThirdPlat, @NonNull Guideline guideline,
      @NonNull Guideline guideline02, @NonNull Guideline guideline03,
      @NonNull AppCompatImageView iv01, @NonNull AppCompatImageView iv02,
      @NonNull AppCompatImageView iv03, @NonNull ImageView right1, @NonNull ImageView right2,
      @NonNull ImageView right3, @NonNull MyTitleBar titleBar, @NonNull AppCompatTextView tvRvCode,
      @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.clBook = clBook;
    this.clScan = clScan;
    this.clThirdPlat = clThirdPlat;
    this.guideline = guideline;
    this.guideline02 = guideline02;
    this.guideline03 = guideline03;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.titleBar = titleBar;
    this.tvRvCode = tvRvCode;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches and gives the root no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value equal to the layout root, which bind
    // expects. If attach were true, inflate would return the parent instead. A null parent is fine
    // unless attachToParent is true, when addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_friend_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing each id before its search lets the labeled break leave the failing id in place for
      // the message. Lookups run top to bottom and stop at the first miss. For example, if
      // guideline02 is absent, clBook, clScan, clThirdPlat and guideline have been found, and
      // guideline03 onward are skipped.
      id = R.id.clBook;
      ConstraintLayout clBook = ViewBindings.findChildViewById(rootView, id);
      if (clBook == null) {
        break missingId;
      }

      id = R.id.clScan;
      ConstraintLayout clScan = ViewBindings.findChildViewById(rootView, id);
      if (clScan == null) {
        break missingId;
      }

      id = R.id.clThirdPlat;
      ConstraintLayout clThirdPlat = ViewBindings.findChildViewById(rootView, id);
      if (clThirdPlat == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline02;
      Guideline guideline02 = ViewBindings.findChildViewById(rootView, id);
      if (guideline02 == null) {
        break missingId;
      }

      id = R.id.guideline03;
      Guideline guideline03 = ViewBindings.findChildViewById(rootView, id);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.iv01;
      AppCompatImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv02;
      AppCompatImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv03;
      AppCompatImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case fields: right_1 becomes right1, and the same holds
      // for right_2 and right_3.
      id = R.id.right_1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right_2;
      ImageView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right_3;
      ImageView right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvRvCode;
      AppCompatTextView tvRvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRvCode == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new ActivityFriendInviteBinding((LinearLayoutCompat) rootView, clBook, clScan,
          clThirdPlat, guideline, guideline02, guideline03, iv01, iv02, iv03, right1, right2,
          right3, titleBar, tvRvCode, tvSearch);
    }
    // getResourceName yields a package:type/name string, so the error names the view rather than
    // printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
