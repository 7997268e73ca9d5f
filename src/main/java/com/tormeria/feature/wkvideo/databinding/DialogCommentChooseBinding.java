/*
 * Binds the dialog_comment_choose layout, a LinearLayout root with three AppCompatTextViews, to
 * final fields. inflate creates the view and bind looks up the three children in order, returning
 * the holder only when all exist.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogCommentChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvReport;

  /**
   * Private; bind is the only caller, after checking each view.
   */
  private DialogCommentChooseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvReport) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller has to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_comment_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // tv_comment, tv_delete and tv_report are checked in that order. The first one missing breaks
    // to the throw below with id set to it.
    missingId: {
      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new DialogCommentChooseBinding((LinearLayout) rootView, tvComment, tvDelete, tvReport);
    }
    // Turns the numeric id into its resource name so the message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
