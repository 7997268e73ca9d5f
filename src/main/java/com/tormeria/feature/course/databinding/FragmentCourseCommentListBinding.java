/*
 * Binds the fragment_course_comment_list layout, a RelativeLayout root with eight required views.
 * These include a RecyclerView inside a SmartRefreshLayout, an EditText with a TextView beside it,
 * and two LinearLayoutCompat containers. Both inflate paths end in bind, which looks the views up
 * in a fixed order. bind either returns a binding whose final fields are all non-null or throws
 * for the first id it cannot find.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.feature.course.R;

public final class FragmentCourseCommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPush;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayoutCompat llComment;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatImageView sheetNormal;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final TextView tvCommentCount;

  private FragmentCourseCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPush, @NonNull EditText editText, @NonNull LinearLayoutCompat llComment,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatImageView sheetNormal,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayoutCompat topLayout,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.editText = editText;
    this.llComment = llComment;
    this.recyclerview = recyclerview;
    this.sheetNormal = sheetNormal;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLayout = topLayout;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the RelativeLayout root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself, which bind casts
    // below.
    View root = inflater.inflate(R.layout.fragment_course_comment_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseCommentListBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Eight lookups run from btnPush to tvCommentCount, and the first null stops the rest. For
    // example, if sheet_normal and tvCommentCount were both absent, only sheet_normal is reported.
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The field name sheetNormal differs from the resource id sheet_normal, so code that finds
      // this view by id must use R.id.sheet_normal.
      id = R.id.sheet_normal;
      AppCompatImageView sheetNormal = ViewBindings.findChildViewById(rootView, id);
      if (sheetNormal == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The resource id here is top_layout, while the field is topLayout.
      id = R.id.top_layout;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // Reaching this line means all eight views were found. The cast throws ClassCastException
      // unless the root element is a RelativeLayout.
      return new FragmentCourseCommentListBinding((RelativeLayout) rootView, btnPush, editText,
          llComment, recyclerview, sheetNormal, smartRefreshLayout, topLayout, tvCommentCount);
    }
    // The message uses the resource name of whichever id broke out of the block, giving its
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
