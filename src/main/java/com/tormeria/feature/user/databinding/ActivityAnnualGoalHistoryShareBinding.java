/*
 * Gives typed, final references to the eight child views of the annual goal history share layout
 * plus its LinearLayoutCompat root. Either inflate overload builds the tree and passes the root to
 * bind, which finds the children by ID one after another and constructs the binding only when
 * every lookup succeeds. Lookup stops at the first missing ID and that ID's resource name is put
 * into a NullPointerException, so later views are not searched. Fields are set once in the private
 * constructor and never change.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityAnnualGoalHistoryShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivShareHeader;

  @NonNull
  public final LinearLayoutCompat llShareContain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MyTitleBar viewTitleBar;

  private ActivityAnnualGoalHistoryShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivShareHeader, @NonNull LinearLayoutCompat llShareContain,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvShareTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull MyTitleBar viewTitleBar) {
    this.rootView = rootView;
    this.ivShareHeader = ivShareHeader;
    this.llShareContain = llShareContain;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvShareTitle = tvShareTitle;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnualGoalHistoryShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualGoalHistoryShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachment happens only through addView
    // below, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_annual_goal_history_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualGoalHistoryShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups fixes which ID is reported: if both tv_date and tv_title are absent,
    // the break at tv_date comes first, so id holds R.id.tv_date.
    missingId: {
      id = R.id.iv_share_header;
      AppCompatImageView ivShareHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivShareHeader == null) {
        break missingId;
      }

      id = R.id.ll_share_contain;
      LinearLayoutCompat llShareContain = ViewBindings.findChildViewById(rootView, id);
      if (llShareContain == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      // findChildViewById is generic, so its result is cast to the declared type; a view under
      // tv_share_title of an incompatible class throws ClassCastException here rather than
      // breaking out.
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title_bar;
      MyTitleBar viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // All eight children were found by this point; only the cast of the root to
      // LinearLayoutCompat can still fail.
      return new ActivityAnnualGoalHistoryShareBinding((LinearLayoutCompat) rootView, ivShareHeader,
          llShareContain, recyclerView, tvDate, tvDesc, tvShareTitle, tvTitle, viewTitleBar);
    }
    // getResourceName turns the stored integer back into a name of the form package:type/entry,
    // which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
