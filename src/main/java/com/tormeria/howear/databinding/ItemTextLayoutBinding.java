/*
 * Wraps item_text_layout, a ConstraintLayout root with an inner ConstraintLayout and four
 * TextViews for date, content, tv_msg_more and title. It looks up the same cl_msg and tv_msg_* IDs
 * as ItemSingleIconLayoutBinding but has no image. inflate builds the views and calls bind, which
 * returns the binding only when all five lookups succeed and otherwise throws naming the first
 * that failed.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ItemTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested ConstraintLayout with ID cl_msg, not the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final TextView tvMsgCenterDate;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgMore;

  @NonNull
  public final TextView tvMsgTitle;

  private ItemTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsg, @NonNull TextView tvMsgCenterDate,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgMore, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.clMsg = clMsg;
    this.tvMsgCenterDate = tvMsgCenterDate;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgMore = tvMsgMore;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root gets LayoutParams only when it is later
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the item root; the parent, if
    // present, only determines LayoutParams.
    View root = inflater.inflate(R.layout.item_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If tv_msg_more and tv_msg_title are both missing, the fourth check breaks first and the
    // error names tv_msg_more.
    missingId: {
      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_center_date;
      TextView tvMsgCenterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCenterDate == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_more;
      TextView tvMsgMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgMore == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new ItemTextLayoutBinding((ConstraintLayout) rootView, clMsg, tvMsgCenterDate,
          tvMsgContent, tvMsgMore, tvMsgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
