/*
 * Binds the media search history layout, a ConstraintLayout root holding a title, a
 * HistoryTagContainer and a set of delete controls: an icon, its container, a container for the
 * after-delete-click controls, and the delete-all and delete-complete texts. The inflate overloads
 * build the tree from R.layout.media_search_history_view, attach it only on request, and then call
 * bind. bind resolves all seven children by ID in declaration order and throws
 * NullPointerException naming the first one it cannot find. The binding keeps nothing besides
 * these final view references.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.search.history.historytag.HistoryTagContainer;

public final class MediaSearchHistoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final TextView deleteComplete;

  @NonNull
  public final LinearLayout historyAfterDeleteClickContainer;

  @NonNull
  public final ImageView historyDelete;

  @NonNull
  public final FrameLayout historyDeleteContainer;

  @NonNull
  public final HistoryTagContainer historyTagContianer;

  @NonNull
  public final TextView title;

  private MediaSearchHistoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteAll, @NonNull TextView deleteComplete,
      @NonNull LinearLayout historyAfterDeleteClickContainer, @NonNull ImageView historyDelete,
      @NonNull FrameLayout historyDeleteContainer, @NonNull HistoryTagContainer historyTagContianer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteAll = deleteAll;
    this.deleteComplete = deleteComplete;
    this.historyAfterDeleteClickContainer = historyAfterDeleteClickContainer;
    this.historyDelete = historyDelete;
    this.historyDeleteContainer = historyDeleteContainer;
    this.historyTagContianer = historyTagContianer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSearchHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root proper layout params, while false keeps the inflater from
    // attaching it; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.media_search_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSearchHistoryViewBinding bind(@NonNull View rootView) {
    // Each step writes its ID to id before searching, so a null result breaks out with id still
    // naming that view. If both history_delete and title are missing, only history_delete is
    // reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.delete_all;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.delete_complete;
      TextView deleteComplete = ViewBindings.findChildViewById(rootView, id);
      if (deleteComplete == null) {
        break missingId;
      }

      id = R.id.history_after_delete_click_container;
      LinearLayout historyAfterDeleteClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyAfterDeleteClickContainer == null) {
        break missingId;
      }

      id = R.id.history_delete;
      ImageView historyDelete = ViewBindings.findChildViewById(rootView, id);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_delete_container;
      FrameLayout historyDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyDeleteContainer == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the assignment asks for, so a view with this ID
      // that is not a HistoryTagContainer fails with ClassCastException here rather than returning
      // null.
      id = R.id.history_tag_contianer;
      HistoryTagContainer historyTagContianer = ViewBindings.findChildViewById(rootView, id);
      if (historyTagContianer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MediaSearchHistoryViewBinding((ConstraintLayout) rootView, deleteAll,
          deleteComplete, historyAfterDeleteClickContainer, historyDelete, historyDeleteContainer,
          historyTagContianer, title);
    }
    // Converts the ID left by the failed step into its resource name so the exception states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
