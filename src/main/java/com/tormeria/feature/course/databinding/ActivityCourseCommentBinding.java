/*
 * Binds the course comment screen's layout: a toolbar and header area, a refreshable RecyclerView,
 * a comment input with a send control, and a menu row of comment, praise and share views. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves eighteen child ids
 * one after another and records each id before its lookup. If all are present it builds an
 * instance whose fields are final. The first absent one ends the method with a
 * NullPointerException naming that id.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.view.thumbsup.ThumbsUpCountView;
import com.tormeria.feature.course.R;
import com.tormeria.feature.course.widget.DrawableCenterTextView;

public final class ActivityCourseCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPush;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayoutCompat llComment;

  @NonNull
  public final LinearLayoutCompat llMenu;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topBg;

  @NonNull
  public final DrawableCenterTextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentTopTitle;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvKacl;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final ThumbsUpCountView tvPraise;

  @NonNull
  public final DrawableCenterTextView tvShare;

  private ActivityCourseCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPush, @NonNull EditText editText,
      @NonNull LinearLayoutCompat llComment, @NonNull LinearLayoutCompat llMenu,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Space space, @NonNull Toolbar toolbar, @NonNull ConstraintLayout topBg,
      @NonNull DrawableCenterTextView tvComment, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentTopTitle, @NonNull TextView tvFinishCount,
      @NonNull TextView tvGrade, @NonNull TextView tvKacl, @NonNull TextView tvMin,
      @NonNull ThumbsUpCountView tvPraise, @NonNull DrawableCenterTextView tvShare) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.editText = editText;
    this.llComment = llComment;
    this.llMenu = llMenu;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.space = space;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentTopTitle = tvCommentTopTitle;
    this.tvFinishCount = tvFinishCount;
    this.tvGrade = tvGrade;
    this.tvKacl = tvKacl;
    this.tvMin = tvMin;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers get
    // the concrete root without a cast. It returns the same object that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityCourseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment. The
    // returned root must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseCommentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if btnPush through
    // tvFinishCount exist but tvGrade does not, id still holds R.id.tvGrade when the break fires,
    // and that is the name reported.
    missingId: {
      id = R.id.btnPush;
      TextView btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayoutCompat llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // Resource ids in this layout mix styles (ll_menu, top_bg, tv_comment, tv_praise, tv_share
      // beside camelCase ones). Fields are always camelCase, so the id in an error message may not
      // match the field name.
      id = R.id.ll_menu;
      LinearLayoutCompat llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.space;
      // findChildViewById returns a generic View type, so a view that exists under this id but is
      // not a Space fails at this assignment with a ClassCastException, not with the missing-view
      // message. The same holds for every typed lookup here.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ConstraintLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      DrawableCenterTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentTopTitle;
      TextView tvCommentTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTopTitle == null) {
        break missingId;
      }

      id = R.id.tvFinishCount;
      TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvKacl;
      TextView tvKacl = ViewBindings.findChildViewById(rootView, id);
      if (tvKacl == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      ThumbsUpCountView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      DrawableCenterTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All eighteen lookups succeeded, so every argument is non-null as the constructor requires.
      // The cast still demands a ConstraintLayout root.
      return new ActivityCourseCommentBinding((ConstraintLayout) rootView, btnPush, editText,
          llComment, llMenu, recyclerview, smartRefreshLayout, space, toolbar, topBg, tvComment,
          tvCommentCount, tvCommentTopTitle, tvFinishCount, tvGrade, tvKacl, tvMin, tvPraise,
          tvShare);
    }
    // getResourceName gives the full package:type/entry form of the recorded id. The exception is
    // a NullPointerException carrying that name rather than a layout-specific type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
