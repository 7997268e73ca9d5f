/*
 * Binds the course detail share layout, whose parts include a user avatar and name, course
 * figures, a QR image, a logo, a RecyclerView inside a NestedScrollView and a share button. Both
 * inflate overloads hand the inflated root to bind. bind resolves fifteen child ids in declaration
 * order and stops at the first absent one with a NullPointerException naming it. When all are
 * found, it builds an instance that keeps them in final fields next to the ConstraintLayout root.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityCourseDetailShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView shareLogo;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvCommentTopTitle;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private ActivityCourseDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull TextView btnShare,
      @NonNull AppCompatImageView ivAvatar, @NonNull ImageView ivQr,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerview,
      @NonNull ImageView shareLogo, @NonNull MyTitleBar topBar,
      @NonNull TextView tvCommentTopTitle, @NonNull TextView tvGrade, @NonNull TextView tvKcal,
      @NonNull TextView tvMin, @NonNull TextView tvReadCount, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.btnShare = btnShare;
    this.ivAvatar = ivAvatar;
    this.ivQr = ivQr;
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
    this.shareLogo = shareLogo;
    this.topBar = topBar;
    this.tvCommentTopTitle = tvCommentTopTitle;
    this.tvGrade = tvGrade;
    this.tvKcal = tvKcal;
    this.tvMin = tvMin;
    this.tvReadCount = tvReadCount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must place getRoot()
    // into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater derive the root's layout params from it, while
    // attachToRoot false keeps attachment under this method's control. attachToParent true with a
    // null parent cannot reach addView.
    View root = inflater.inflate(R.layout.activity_course_detail_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailShareBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labeled block separates success, which returns inside it, from failure, which breaks out
    // to build the error. Because id is reassigned before each lookup, a break always reports the
    // lookup that failed.
    missingId: {
      // This id is snake_case while the field is avatarLayout, so error messages show
      // avatar_layout. share_logo below behaves the same way.
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The lookup is typed, so the layout must declare this view as an AppCompatImageView or a
      // subclass. A different view under the same id throws ClassCastException at this assignment.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.share_logo;
      ImageView shareLogo = ViewBindings.findChildViewById(rootView, id);
      if (shareLogo == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCommentTopTitle;
      TextView tvCommentTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTopTitle == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView tvKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcal == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views. The cast requires the
      // layout's top-level element to be a ConstraintLayout.
      return new ActivityCourseDetailShareBinding((ConstraintLayout) rootView, avatarLayout,
          btnShare, ivAvatar, ivQr, nestedScrollView, recyclerview, shareLogo, topBar,
          tvCommentTopTitle, tvGrade, tvKcal, tvMin, tvReadCount, tvTime, tvUserName);
    }
    // For example, if tvReadCount is absent, the fourteen earlier ids resolved and id holds
    // R.id.tvReadCount. The message then ends with that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
